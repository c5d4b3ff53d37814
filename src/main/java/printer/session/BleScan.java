/*
 * Holds the adapter a Bluetooth LE scan runs on and the callback that starts and later stops it,
 * shared by ScanThread and PrinterSession.connect.
 */
package printer.session;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;

/** The adapter and scan callback of one Bluetooth LE search; ScanThread sets the callback. */
public class BleScan {
    public final BluetoothAdapter adapter;
    public ScanCallback scanCallback;

    public BleScan(BluetoothAdapter adapter) {
        this.adapter = adapter;
    }
}
