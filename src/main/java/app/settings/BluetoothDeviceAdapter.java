/*
 * Lists Bluetooth devices as rows that show a name and an address, each with a select button.
 * setDevices replaces the contents from a Set and refreshes the list. bind sizes the labels and
 * button from the guest registration text-size preference, then fills in the values. A tap on the
 * select button reaches the listener given at construction through DeviceClickListener, which
 * finds the adapter via its holder.
 */
package app.settings;

import android.bluetooth.BluetoothDevice;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ValueCallback;
import app.company.AppPrefs;
import app.databinding.BluetoothPrinterBindingBase;

import hu.peltafen.tablogreg.R;

import java.util.ArrayList;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class BluetoothDeviceAdapter extends RecyclerView.Adapter {

    public final ArrayList<BluetoothDevice> devices;
    public final AppCompatActivity activity;
    public final ValueCallback listener;
    /**
     * The inflater is created on first use in onCreateViewHolder and reused for later rows.
     */
    public final Lazy<LayoutInflater> inflater;

    public BluetoothDeviceAdapter(AppCompatActivity activity, ValueCallback listener) {
        super();
        this.activity = activity;
        this.listener = listener;
        this.inflater = LazyKt.lazy(() ->
                LayoutInflater.from(this.activity));
        this.devices = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        final ViewDataBinding binding = DataBindingUtil.inflate(
                inflater.getValue(), R.layout.item_bl_device, parent, false);

        // The cast relies on item_bl_device generating a binding of this type; any other binding
        // would throw ClassCastException.
        final BluetoothPrinterBindingBase rowBinding = (BluetoothPrinterBindingBase) binding;

        return new DeviceViewHolder(rowBinding);
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        DeviceViewHolder deviceHolder = (DeviceViewHolder) holder;
        BluetoothDevice blDevice = devices.get(position);

        deviceHolder.bind(blDevice);
    }

    public final class DeviceViewHolder extends RecyclerView.ViewHolder {

        public final BluetoothPrinterBindingBase binding;
        final BluetoothDeviceAdapter adapter = BluetoothDeviceAdapter.this;

        public DeviceViewHolder(@NotNull BluetoothPrinterBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(@NotNull BluetoothDevice blDevice) {
            // The preference is read on each bind, so a changed size reaches a row the next time
            // it is bound. It is applied in scaled pixels, so it follows the user's font scale.
            float textSize = AppPrefs.getGuestRegTextSize();
            binding.blDeviceNameLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize * 1.0f);
            binding.blDeviceSerialLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize * 1.0f);
            binding.blDeviceNameValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize * 1.0f);
            binding.blDeviceSerialValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize * 1.0f);
            binding.printerSelectAction.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize * 1.0f);

            TextView name = binding.blDeviceNameValue;
            name.setText(blDevice.getName());

            TextView serial = binding.blDeviceSerialValue;
            serial.setText(blDevice.getAddress());

            // A fresh listener on each bind ties the button to the device now shown, not to one
            // bound earlier to this recycled row.
            binding.printerSelectAction.setOnClickListener(new DeviceClickListener(this, blDevice));
        }
    }

    @SuppressWarnings("NullableProblems")
    public final void setDevices(Set<BluetoothDevice> devices) {
        // Clearing first makes this a full replacement; a null set and an empty set both leave the
        // list empty. Row order follows the set's iteration order.
        this.devices.clear();

        if (!(devices == null || devices.isEmpty()))
            this.devices.addAll(devices);

        notifyDataSetChanged();
    }

    /**
     * Sent to the listener with the chosen BluetoothDevice as the value.
     */
    public enum DeviceEvent {DEVICE_SELECTED}
}
