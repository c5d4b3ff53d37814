package printer.session;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;

/** The adapter and scan callback of one Bluetooth LE search; ScanThread sets the callback. */
public class Delays {
    public final BluetoothAdapter adapter;
    public ScanCallback scanCallback;

    public Delays(BluetoothAdapter adapter) {
        this.adapter = adapter;
    }
}
