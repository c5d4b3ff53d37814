/*
 * Carries what BluetoothTransport needs: open() looks the address up on the adapter, and GATT
 * calls run on the context's main looper.
 */
package printer.connection;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

public class BluetoothTarget {
    public final BluetoothAdapter adapter;
    public final String address;
    public final Context context;

    public BluetoothTarget(Context context, BluetoothAdapter adapter, String address) {
        this.context = context;
        this.adapter = adapter;
        this.address = address;
    }
}
