/*
 * Runs a Bluetooth LE scan for PrinterSession.connect. The constructor installs the callback on
 * the shared BleScan, and run starts the scan with it. Matches are added to the caller's list
 * under its lock, and the latch wakes the waiting connect. The thread ends once the scan has
 * started, and the caller stops the scan.
 */
package printer.session;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Starts a Bluetooth LE scan. Each device whose name contains modelName is added to devices and
 * releases the latch; the caller stops the scan with scan.scanCallback.
 */
public class ScanThread extends Thread {
    public final BleScan scan;
    public final String modelName;
    public final List<ScannedDevice> devices;
    public final CountDownLatch latch;

    public ScanThread(BleScan scan, String modelName, List<ScannedDevice> devices, CountDownLatch latch) {
        this.scan = scan;
        this.modelName = modelName;
        this.devices = devices;
        this.latch = latch;
        // Set before the thread starts, so the caller can always stop the scan with it.
        scan.scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                BluetoothDevice device = result.getDevice();
                String name = device.getName();
                // Matching is a substring test, so an empty modelName matches every named device,
                // and "XY" matches a device named "XY-01".
                if (name != null && name.contains(ScanThread.this.modelName)) {
                    synchronized (ScanThread.this.devices) {
                        ScanThread.this.devices.add(new ScannedDevice(device));
                    }
                    // Every match counts down, but a latch of one releases the waiter on the first
                    // match; later counts have no effect.
                    ScanThread.this.latch.countDown();
                }
            }
        };
    }

    @Override
    public void run() {
        BluetoothLeScanner scanner = scan.adapter.getBluetoothLeScanner();
        // With no LE scanner, as when Bluetooth is off, nothing starts and connect waits for its
        // full timeout.
        if (scanner != null) {
            scanner.startScan(scan.scanCallback);
        }
    }
}
