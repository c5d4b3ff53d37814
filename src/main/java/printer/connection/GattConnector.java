/*
 * Posted by BluetoothTransport.open() when it runs off the main thread; it starts the GATT
 * connection there and stores the handle in transport.gatt, which open() checks after its wait.
 */
package printer.connection;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

public class GattConnector implements Runnable {
    public final BluetoothTransport transport;
    public final BluetoothDevice device;
    public final Context context;

    public GattConnector(BluetoothTransport transport, BluetoothDevice device, Context context) {
        this.transport = transport;
        this.device = device;
        this.context = context;
    }

    @Override
    public void run() {
        this.transport.gatt = this.device.connectGatt(this.context, false, this.transport.gattCallback);
    }
}
