/*
 * Wraps one scanned BluetoothDevice; connect uses the address of the first one found.
 */
package printer.session;

import android.bluetooth.BluetoothDevice;

/** A Bluetooth LE printer found by ScanThread. */
public class ScannedDevice {
    public final BluetoothDevice device;

    public ScannedDevice(BluetoothDevice device) {
        this.device = device;
    }
}
