/*
 * Connects to a printer over Bluetooth LE GATT. open() resolves the device, calls connectGatt and
 * waits on a latch while the callbacks chain, each GATT call made on the main looper: the
 * connected state requests a 512-byte MTU, the MTU reply starts service discovery, and discovery
 * releases the latch. An attempt succeeds only if SERVICE_INTERFACE_UUID is then present; there
 * are up to three attempts, with close() between them. Both open() and close() post MessageCode
 * progress events on EventBus.
 */
package printer.connection;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import printer.session.ConnectionSettings;
import printer.session.PrinterInfo;
import printer.session.PrinterStatus;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class BluetoothTransport extends AbstractTransport {
    /**
     * Its presence after discovery is the only test open() uses for a working link.
     */
    public static final UUID SERVICE_INTERFACE_UUID = UUID.fromString("A76EB9E0-F3AC-4990-84CF-3A94D2426B2B");
    private static final UUID SERVICE_INTERFACE_UUID_TRANSMIT = UUID.fromString("A76EB9E1-F3AC-4990-84CF-3A94D2426B2B");
    private static final UUID SERVICE_INTERFACE_UUID_RECEIVE = UUID.fromString("A76EB9E2-F3AC-4990-84CF-3A94D2426B2B");

    /**
     * Set by connectGatt, in open() or later by GattConnector on the main thread; close() clears
     * it.
     */
    public BluetoothGatt gatt;
    /**
     * Null makes open() resolve target.address again and makes close() return early.
     */
    public BluetoothDevice device;
    public final BluetoothTarget target;
    /**
     * A fresh latch for each attempt in open(); onServicesDiscovered counts it down.
     */
    public CountDownLatch servicesLatch;

    public BluetoothTransport.TransportState state;
    public BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            if (status == 128) {
                BluetoothTransport.this.gatt.readCharacteristic(characteristic);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            // Other states are ignored, so a dropped link reaches open() only as its wait timing
            // out.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                Context ctx = BluetoothTransport.this.target.context;
                // Off the main thread the request is posted, and this callback returns before it
                // runs.
                if (BluetoothTransport.this.isMainThread(ctx)) {
                    gatt.requestMtu(512);
                } else {
                    BluetoothTransport.this.runOnMainThread(ctx, new MtuRequest(BluetoothTransport.this, gatt));
                }
            }

        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            Context ctx = BluetoothTransport.this.target.context;
            if (BluetoothTransport.this.isMainThread(ctx)) {
                // Discovery starts whatever status the MTU change reports, so a refused MTU still
                // continues the chain.
                gatt.discoverServices();
            } else {
                BluetoothTransport.this.runOnMainThread(ctx, new ServiceDiscovery(BluetoothTransport.this, gatt));
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            // The latch is null outside open()'s wait, so late callbacks are ignored.
            // Read once, as open() may clear the field between the check and the call.
            CountDownLatch latch = BluetoothTransport.this.servicesLatch;
            if (latch != null) {
                latch.countDown();
            }

        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
        }
    };

    public final boolean isMainThread(Context context) {
        return Thread.currentThread().equals(context.getMainLooper().getThread());
    }

    /**
     * Posts without waiting; callers learn the outcome through later GATT callbacks, not through
     * this call.
     */
    public final void runOnMainThread(Context context, Runnable runnable) {
        (new Handler(context.getMainLooper())).post(runnable);
    }

    @Override
    public boolean close() {
        // The start event is posted even with nothing to close; the end event only when a device
        // was held.
        EventBus.getDefault().post(PrinterInfo.MessageCode.MESSAGE_START_SOCKET_CLOSE);
        if (this.device == null) {
            return true;
        } else {
            // Nulling both fields makes the next open() attempt resolve the device and connect
            // from scratch.
            if (this.gatt != null) {
                this.gatt.disconnect();
                this.gatt.close();
                this.gatt = null;
            }

            this.device = null;
            EventBus.getDefault().post(PrinterInfo.MessageCode.MESSAGE_END_SOCKET_CLOSE);
            return true;
        }
    }

    @Override
    public boolean open() {
        EventBus.getDefault().post(PrinterInfo.MessageCode.MESSAGE_START_CONNECT);
        // Each failed attempt ends in close(), which nulls device, so the next attempt starts by
        // resolving it again.
        int retry = 0;
        boolean connected = false;

        for(; retry < 3; ++retry) {
            if (this.device == null) {
                this.device = this.target.adapter.getRemoteDevice(this.target.address);
                if (this.device == null) {
                    this.close();
                    continue;
                }
            } else if (this.gatt != null && this.gatt.getService(SERVICE_INTERFACE_UUID) != null) {
                connected = true;
                break;
            }

            // With the default retryDelayMillis of 500 this gives 5000 ms, so three failed
            // attempts take about 15 s.
            int timeout = Math.max(5000, this.settings.retryDelayMillis);
            Context context = this.target.context;
            BluetoothDevice bluetoothDevice = this.device;
            // Created before connectGatt so an early onServicesDiscovered still finds it.
            this.servicesLatch = new CountDownLatch(1);
            if (this.isMainThread(context)) {
                this.gatt = bluetoothDevice.connectGatt(context, false, this.gattCallback);
            } else {
                // Here gatt is assigned later by GattConnector, so it may still be null when the
                // wait ends.
                this.runOnMainThread(context, new GattConnector(this, bluetoothDevice, context));
            }

            try {
                // The await result is unused: release and timeout both lead to the same service
                // check.
                this.servicesLatch.await(timeout, TimeUnit.MILLISECONDS);
                connected = this.gatt != null && this.gatt.getService(SERVICE_INTERFACE_UUID) != null;
            } catch (InterruptedException e) {
                connected = false;
            } finally {
                this.servicesLatch = null;
            }

            if (connected) {
                break;
            }

            this.close();
        }

        // Posted on success and failure alike; the return value tells them apart.
        EventBus.getDefault().post(PrinterInfo.MessageCode.MESSAGE_END_CONNECTED);
        return connected;
    }

    public BluetoothTransport(BluetoothTarget target, PrinterStatus status, ConnectionSettings connectionSettings) {
        super(status, connectionSettings);
        this.target = target;
        this.state = new BluetoothTransport.TransportState();
    }

    public static class TransportState {
    }
}
