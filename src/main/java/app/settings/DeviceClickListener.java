/*
 * Passes a tap on a device row's select button to the adapter's listener as DEVICE_SELECTED,
 * together with the device captured when the row was bound.
 */
package app.settings;

import android.bluetooth.BluetoothDevice;
import android.view.View;

public final class DeviceClickListener implements View.OnClickListener {

    public final BluetoothDeviceAdapter.DeviceViewHolder holder;
    public final BluetoothDevice device;

    public DeviceClickListener(BluetoothDeviceAdapter.DeviceViewHolder holder, BluetoothDevice device) {
        this.holder = holder;
        this.device = device;
    }

    @Override
    public final void onClick(View view) {
        holder.adapter.listener.accept(BluetoothDeviceAdapter.DeviceEvent.DEVICE_SELECTED, device);
    }
}
