/*
 * Drives a printer connection: connect picks a transport by connection type, initialises the
 * native raster layer, loads the printer spec, opens the transport and starts a CancelTimer.
 * cleanup closes the transport, deletes the temporary files and waits for the timer to end. Most
 * state is static (status, cancelled, printerSettings, printerSpec, tempFilePath), so every
 * instance and the timer thread share the same values. printerSettings must be set before connect
 * or getTempDirPath is called, and context and bluetoothAdapter before a Bluetooth LE connect. A
 * failed connect has already run cleanup, so callers need only check the returned boolean.
 */
package printer.session;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Context;

import com.brother.ptouch.sdk.ConnectionObserver;
import com.brother.ptouch.sdk.JNIRasterParam;
import com.brother.ptouch.sdk.JNIWrapper;
import com.brother.ptouch.sdk.Paper;
import com.brother.ptouch.sdk.PrinterSpec;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import printer.connection.AbstractTransport;
import printer.connection.BluetoothConnection;
import printer.connection.BluetoothSettings;
import printer.connection.BluetoothTarget;
import printer.connection.BluetoothTransport;
import printer.connection.NetworkConnection;
import printer.connection.NetworkSettings;
import printer.connection.PrinterSpecHolder;
import printer.connection.UsbConnection;

/**
 * Provides high level printer session control.
 */
public class PrinterSession {
    /**
     * Shared by every PrinterSession instance; the constructor creates it only once, and
     * transports write their errors into it.
     */
    public static PrinterStatus status;
    /**
     * Global cancel flag, set by CancelTimer on timeout and checked by every timer and before each
     * attempt in the bonded-device search.
     */
    public static boolean cancelled = false;
    /**
     * Set by selectPaper; stays null until a paper is chosen.
     */
    public Paper selectedPaper = null;
    /**
     * Upper bound on the Bluetooth LE scan wait in connect; the wait ends sooner once a matching
     * device is found.
     */
    public long scanTimeoutMillis = 10000;
    /**
     * Static, so one settings object applies to all sessions; connect, getTempDirPath and the
     * timer all read it.
     */
    public static PrinterInfo printerSettings;
    public Context context;
    public BluetoothAdapter bluetoothAdapter;

    /**
     * Created and started by connect only when null, then stopped and cleared by cleanup, so one
     * session runs at most one timer between the two calls.
     */
    public CancelTimer cancelTimer;
    /**
     * Static path of temp.dat in the work directory, set by prepareTempDir.
     */
    public static String tempFilePath = null;
    /**
     * Filled by loadPrinterSpec; the USB branch of connect needs it non-null, so a spec must have
     * been loaded beforehand.
     */
    public static PrinterSpec printerSpec = null;
    /**
     * One parameter object per session, passed to JNIWrapper.initJNI each time connect initialises
     * the native layer.
     */
    public final JNIRasterParam rasterParam;

    /**
     * Null means no transport; connect reuses a non-null transport and only opens it again.
     */
    public AbstractTransport transport;

    /**
     * Keeps an existing status object, so an error set by an earlier session remains visible until
     * something resets it.
     */
    public PrinterSession() {
        if (status == null) {
            status = new PrinterStatus();
        }
        rasterParam = new JNIRasterParam();
    }


    /**
     * Cleans up any connected resources.
     */
    public final boolean cleanup() {
        // After an error, the transport's cancel flag is cleared so the close below still happens.
        if (status.error != PrinterInfo.ErrorCode.ERROR_NONE && transport != null) {
            transport.cancelled = false;
        }

        // A transport whose cancel flag is still set is neither closed nor released here.
        if (transport != null) {
            if (!transport.cancelled) {
                transport.close();
                transport = null;
            }
        }

        final String tempDirPath = getTempDirPath();
        File tempDir;
        tempDir = new File(tempDirPath);
        // Only plain files are deleted, so a nested directory keeps the delete of tempDir below
        // from succeeding.
        if (tempDir.exists()) {
            final File[] files = new File(tempDirPath).listFiles();
            // listFiles returns null when the path cannot be listed, and then the directory is
            // left as it is.
            if (files != null) {
                for (final File file: files) {
                    if (file.isFile()) {
                        file.delete();
                    }
                }
                tempDir.delete();
            }
        }

        // Removes temp.dat by the path prepareTempDir stored; the path is cleared only when the
        // file still existed at this point.
        if (tempFilePath != null) {
            File temp = new File(tempFilePath);
            if (temp.exists()) {
                temp.delete();
                tempFilePath = null;
            }
        }

        // Waits until the timer thread has ended, polling every 100 ms, so no timer is left
        // running after cleanup returns.
        if (cancelTimer != null) {
            cancelTimer.stopRequested = true;

            while (cancelTimer.isAlive()) {
                try {
                    cancelTimer.sleep(100);
                }catch(InterruptedException e) {
                }
            }
            cancelTimer = null;
        }

        // Returns true in every case, including when files could not be deleted or the transport
        // stayed open.
        return true;
    }


    /**
     * Sets tempFilePath only when the work directory exists or could be created; otherwise returns
     * false and leaves it unchanged.
     */
    public final boolean prepareTempDir() {
        File tmpDir = new File(getTempDirPath());

        if (!tmpDir.exists()) {
            // The result of mkdirs is ignored here; the check below decides whether the method
            // succeeds.
            tmpDir.mkdirs();
        }

        final String destDirPath = getTempDirPath();
        File destDir = new File(destDirPath);
        boolean dirReady = false;

        if (destDir.exists() || destDir.mkdirs()) {
            dirReady = true;
        }

        if (!dirReady) {
            return false;
        }

        // The file name is fixed, so every session with the same workDir uses the same temp.dat.
        tempFilePath = destDirPath + "/temp.dat";

        return true;
    }

    /**
     * Replaces the static spec with whatever the native layer reports; connect calls it right
     * after initJNI.
     */
    public PrinterSpec loadPrinterSpec() {
        printerSpec = JNIWrapper.getPrinterSpec();
        return printerSpec;
    }

    /**
     * Requires printerSettings to be set. Returns an empty string when no work directory is
     * configured.
     */
    public final String getTempDirPath() {
        if (printerSettings.workDir == null || printerSettings.workDir.equals("")) {
            return "";
        }

        // The fixed directory name is joined to workDir; for example, workDir "/data/w" gives a
        // directory directly under /data/w.
        return new File(printerSettings.workDir, "com.brother.ptouch.sdk.temporary.dir").getPath();
    }

    /**
     * Creates a transport only if none exists yet, then initialises the native layer, loads the
     * printer spec and opens the transport. Any failure after the settings check calls cleanup and
     * returns false.
     */
    public final boolean connect() {
        // Returns before any transport exists, so nothing needs cleaning up on this path.
        if (printerSettings == null) {
            status.error = PrinterInfo.ErrorCode.ERROR_INVALID_PARAMETER;
            return false;
        }

        // The result is ignored, so a missing work directory does not stop the connect.
        prepareTempDir();

        if (transport == null) {
            // connect
            final PrinterInfo.ConnectionType connectionType = PrinterSession.printerSettings.connectionType;

            // Posted only when a new transport has to be created, not when an existing one is
            // reopened.
            EventBus.getDefault().post(PrinterInfo.MessageCode.MESSAGE_START_COMMUNICATION);

            boolean success = false;
            // Depends on the declaration order of ConnectionType: 0 USB, 1 Bluetooth, 2 network, 3
            // Bluetooth LE. Reordering the constants changes which branch runs.
            switch (connectionType.ordinal()) {
                case 0: {
                    // USB
                    if (PrinterSession.printerSpec != null) {
                        final PrinterSpecHolder printerSpecHolder = new PrinterSpecHolder(PrinterSession.printerSpec);
                        transport = new UsbConnection(printerSpecHolder, status, printerSettings.connectionSettings);
                        success = true;
                    } else {
                        this.status.error = PrinterInfo.ErrorCode.ERROR_INTERNAL_ERROR;
                    }
                    break;
                }
                case 1: {
                    // Bluetooth
                    final BluetoothSettings btSettings = new BluetoothSettings();
                    // An empty macAddress means no fixed printer, so the else branch searches the
                    // bonded devices instead.
                    btSettings.address = PrinterSession.printerSettings.macAddress;

                    // an address is set
                    if (!"".equalsIgnoreCase(btSettings.address)) {
                        transport = new BluetoothConnection(btSettings, status, PrinterSession.printerSettings.connectionSettings);
                        success = true;
                    } else {
                        final Set<BluetoothDevice> pairedDevices = BluetoothSettings.adapter.getBondedDevices();
                        if (pairedDevices.size() > 0) {
                            final BluetoothSettings connectionSettings = new BluetoothSettings();
                            BluetoothConnection connection;
                            boolean searchCancelled = false;

                            // Each bonded device is tried in turn: create and connect a socket,
                            // check the printer, then request status through the native layer. The
                            // loop stops at the first device that answers with ERROR_NONE.
                            for (BluetoothDevice device : pairedDevices) {
                                connectionSettings.address = device.getAddress();
                                transport = new BluetoothConnection(connectionSettings, status, PrinterSession.printerSettings.connectionSettings);

                                // Checked once per bonded device, so a cancel stops the search
                                // before the next connection attempt.
                                if (cancelled) {
                                    searchCancelled = true;
                                    break;
                                }

                                // Reset for each device, so after the loop only the last attempt
                                // decides the result.
                                success = false;
                                // Clears earlier per-device errors but keeps ERROR_CANCEL, so a
                                // cancel is still reported.
                                if (status.error != PrinterInfo.ErrorCode.ERROR_CANCEL) {
                                    status.error = PrinterInfo.ErrorCode.ERROR_NONE;
                                }

                                final BluetoothSettings settings = new BluetoothSettings();
                                connection = new BluetoothConnection(settings, status, PrinterSession.printerSettings.connectionSettings);

                                // AbstractTransport.connected is static, so a connection already
                                // marked by another transport counts as success without opening a
                                // socket.
                                if (AbstractTransport.connected) {
                                    success = true;
                                } else {
                                    // BluetoothConnection.device is static; it is set here before
                                    // createSocket runs on this connection.
                                    BluetoothConnection.device = device;

                                    // A cancel between creating the socket and connecting it skips
                                    // connectSocket and checkPrinter and leaves success false.
                                    if (connection.createSocket() && !cancelled) {
                                        if (connection.connectSocket()) {
                                            if (connection.checkPrinter()) {
                                                AbstractTransport.connected = true;
                                                success = true;
                                            }
                                        }
                                    }
                                }

                                if (success) {
                                    // Native state and spec are set up before the status request,
                                    // which reaches the printer through the observer wrapping this
                                    // connection.
                                    JNIWrapper.initJNI(rasterParam);
                                    loadPrinterSpec();

                                    final ConnectionObserver observer = new ConnectionObserver(connection, printerSettings);

                                    JNIWrapper.getStatusJNI(observer);
                                    // A printer that answers the status request without error ends
                                    // the search, and its connection becomes the transport.
                                    if (status.error == PrinterInfo.ErrorCode.ERROR_NONE) {
                                        transport = connection;
                                        break;
                                    }
                                    // A printer that reports an error is closed and the next
                                    // device is tried; its error stays in status unless the next
                                    // round resets it.
                                    success = false;
                                    AbstractTransport.connected = false;
                                    connection.close();
                                } else {
                                    // Clears the shared connected flag and closes the socket
                                    // before the next bonded device is tried.
                                    AbstractTransport.connected = false;
                                    connection.close();
                                }
                            }

                            if (!success) {
                                // A cancelled search keeps its own error instead of being reported as
                                // printer-not-found.
                                if (!searchCancelled) {
                                    this.status.error = PrinterInfo.ErrorCode.ERROR_BROTHER_PRINTER_NOT_FOUND;
                                }
                                // Drops the connection the loop last assigned, so the cleanup
                                // below has no transport to close.
                                transport = null;
                            }
                        } else {
                            // No bonded devices at all.
                            this.status.error = PrinterInfo.ErrorCode.ERROR_BROTHER_PRINTER_NOT_FOUND;
                        }
                    }
                    break;
                }
                case 2: {
                    // network
                    final NetworkSettings networkSettings = new NetworkSettings();
                    // The settings carry the IP, the MAC the printer must report and the broadcast
                    // choice; the connection itself is made later in open().
                    networkSettings.ipAddress = PrinterSession.printerSettings.ipAddress;
                    networkSettings.macAddress = PrinterSession.printerSettings.macAddress;
                    networkSettings.useBroadcast = PrinterSession.printerSettings.useBroadcast;

                    transport = new NetworkConnection(networkSettings, status, PrinterSession.printerSettings.connectionSettings);
                    success = true;
                    break;
                }
                case 3: {
                    // Bluetooth LE
                    final Context ctx = context;
                    final BluetoothAdapter adapter = bluetoothAdapter;
                    // Without a context or an adapter this branch ends with success false, and
                    // cleanup runs below.
                    if (ctx == null || adapter == null) {
                        break;
                    }

                    final PrinterInfo info = printerSettings;

                    final String bluetoothName = info.bluetoothName;
                    String address = info.bluetoothAddress;

                    final BleScan scan = new BleScan(adapter);
                    final List<ScannedDevice> deviceList = new ArrayList<>();
                    // Counted down by the scan callback on each matching device; a single count
                    // ends the wait.
                    final CountDownLatch latch = new CountDownLatch(1);
                    final ScanThread scanThread = new ScanThread(scan, bluetoothName, deviceList, latch);

                    // The thread only starts the scan and then ends; matches arrive later through
                    // the callback.
                    scanThread.start();

                    try {
                        // Waits at most scanTimeoutMillis (10000 by default). The scan is stopped
                        // whether or not a device turned up.
                        latch.await(scanTimeoutMillis, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException ignored) {
                    }
                    final BluetoothLeScanner scanner = scan.adapter.getBluetoothLeScanner();
                    if (scanner != null) {
                        scanner.stopScan(scan.scanCallback);
                    }

                    ScannedDevice foundDevice = null;
                    // Takes only the first scanned device.
                    if (!deviceList.isEmpty()) {
                        for (final ScannedDevice result: deviceList) {
                            foundDevice = result;
                            break;
                        }
                    }

                    // With no scan result, the stored address is used; a null or empty one ends
                    // this branch without success.
                    if (foundDevice == null) {
                        if (address == null || address.length() <= 0) {
                            break;
                        }
                    } else {
                        // The address of a scanned device replaces the stored one.
                        address = foundDevice.device.getAddress();
                    }

                    final BluetoothTarget bluetoothTarget = new BluetoothTarget(ctx, adapter, address);

                    // Records the address actually used, so the next connect can fall back to it.
                    info.bluetoothAddress = bluetoothTarget.address;
                    printerSettings = info;

                    // As in the other branches, the transport is only created here; open() below
                    // does the connecting.
                    transport = new BluetoothTransport(bluetoothTarget, status, PrinterSession.printerSettings.connectionSettings);
                    success = true;
                    break;
                }
                // Any other ordinal leaves success false.
                default:
                    break;
            }

            // When no branch succeeded, cleanup still deletes the temporary files and stops any
            // running timer.
            if (!success) {
                cleanup();
                return false;
            }
        }


        // Native init and spec loading happen before open(), also when an existing transport is
        // reused.
        if ( printerSettings != null ) {
                JNIWrapper.initJNI(rasterParam);
                loadPrinterSpec();
        } else {
            // Reached only if printerSettings became null after the first check; an error already
            // recorded is kept.
            if ( status.error == PrinterInfo.ErrorCode.ERROR_NONE )
                status.error = PrinterInfo.ErrorCode.ERROR_INVALID_PARAMETER;
            return false;
        }

        // open makes the actual connection; on failure cleanup closes and releases the transport
        // unless its cancel flag is set.
        boolean opened = transport.open();
        if (!opened) {
            cleanup();
            return false;
        }

        // Cancel timer
        if (cancelTimer == null) {
            // timeout is in seconds, so 10 gives a 10000 ms timer; a value of 0 or less makes the
            // timer end at once without cancelling anything.
            cancelTimer = new CancelTimer(printerSettings.connectionSettings.timeout*1000);
            cancelTimer.start();
        }

        return true;
    }


    /**
     * Only media type 0 selects anything, and it takes the first paper in the list. Any other
     * type, or an empty list, returns false.
     */
    public final boolean selectPaper(int mediaType) {
        List<Paper> papers = JNIWrapper.getPaperList();

        for (Paper paper : papers) {
            // the first paper is taken when the media type is 0
            if (mediaType == 0) {
                selectedPaper = paper;
                return true;
            }
        }

        return false;
    }


    /**
     * Cancels the job when the timeout elapses. It ends early on a global cancel or on
     * stopRequested, which cleanup sets.
     */
    public class CancelTimer extends Thread {
        /**
         * Total wait in ms.
         */
        public int timeoutMillis = 0;
        /**
         * Written by cleanup from another thread and checked after each 500 ms sleep.
         */
        public boolean stopRequested;

        public CancelTimer(int timeoutMillis) {
            this.timeoutMillis = timeoutMillis;
        }

        @Override
        public void run() {
            if (timeoutMillis <= 0) {
                return;
            }

            stopRequested = false;

            // Checks happen every 500 ms and any remainder is dropped. For example, 10000 ms gives
            // 20 rounds of about 10 s, and 1200 ms gives 2 rounds of about 1 s.
            int rounds = timeoutMillis / 500;

            for (int i = 0; i < rounds; i++) {
                // Checked before each sleep, so a cancel raised elsewhere ends this timer within
                // about 500 ms.
                if (cancelled) {
                    return;
                }

                try {
                    sleep(500);
                } catch (InterruptedException e) {
                }

                if (stopRequested) {
                    return;
                }
            }

            // On timeout the transport's cancel flag is cleared, status gets ERROR_CANCEL, the
            // global flag is raised and the native job is cancelled.
            if (transport != null) {
                transport.cancelled = false;
            }

            // ERROR_CANCEL survives the per-device reset in the bonded-device search, so a search
            // that times out is reported as cancelled.
            status.error = PrinterInfo.ErrorCode.ERROR_CANCEL;
            cancelled = true;

            if (transport != null) {
                transport.cancelled = false;
            }

            JNIWrapper.cancelJNI();
        }
    }

}
