/*
 * Requests a 512-byte MTU on the main thread, posted by onConnectionStateChange when it runs
 * elsewhere.
 */
package printer.connection;

import android.bluetooth.BluetoothGatt;

public class MtuRequest implements Runnable {
    public final BluetoothGatt gatt;

    public MtuRequest(BluetoothTransport transport, BluetoothGatt gatt) {
        this.gatt = gatt;
    }

    @Override
    public void run() {
        this.gatt.requestMtu(512);
    }
}
