/*
 * Starts service discovery on the main thread, posted by onMtuChanged when it runs elsewhere;
 * discovery ends in onServicesDiscovered.
 */
package printer.connection;

import android.bluetooth.BluetoothGatt;

public class ServiceDiscovery implements Runnable {
    public final BluetoothGatt gatt;

    public ServiceDiscovery(BluetoothTransport transport, BluetoothGatt gatt) {
        this.gatt = gatt;
    }

    @Override
    public void run() {
        this.gatt.discoverServices();
    }
}
