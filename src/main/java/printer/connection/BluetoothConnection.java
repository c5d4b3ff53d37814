/*
 * Opens and closes an RFCOMM link to a bonded Bluetooth printer. open() picks the bonded device
 * whose address equals the configured one, then runs createSocket, connectSocket and openStreams
 * in that order, stopping at the first failure with the cause left in status.error. Device,
 * socket, streams and the connected, cancelled and stream-open flags are static and shared through
 * AbstractTransport, so a second instance sees and reuses the first one's link. close() releases
 * whatever the flags say is held, then waits before returning. Progress is posted as messages on
 * the default EventBus.
 */
package printer.connection;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Build;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import printer.session.ConnectionSettings;
import printer.session.PrinterInfo;
import printer.session.PrinterSession;
import printer.session.PrinterStatus;

@TargetApi(Build.VERSION_CODES.ECLAIR)
public class BluetoothConnection
        extends AbstractTransport
{
    /**
     * These fields are static, so every BluetoothConnection shares one device, socket, stream pair
     * and settings; constructing a new instance replaces bluetoothSettings for all of them.
     */
    public static BluetoothDevice device;
    public static BluetoothSocket socket;
    public static InputStream inputStream;
    public static OutputStream outputStream;
    public static BluetoothSettings bluetoothSettings;
    
    /**
     * The same UUID is passed to both the secure and the insecure socket factory in createSocket.
     */
    public final static UUID serialPortUuid = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");
    
    /**
     * Overwrites the static bluetoothSettings, so open() uses the address given to the most
     * recently built instance.
     */
    public BluetoothConnection(final BluetoothSettings bluetoothSettings, final PrinterStatus status, final ConnectionSettings settings) {
        super(status, settings);
        BluetoothConnection.bluetoothSettings = bluetoothSettings;
    }
    
    @Override
    public boolean open() {
        // An existing link is reused as it is, with no check against the current address, so
        // switching printers needs close() first.
        if (AbstractTransport.connected) {
            return true;
        }
        // Only paired devices are searched, so an unpaired printer is never found here.
        // BluetoothSettings.adapter must be assigned before open() is called.
        final Set<BluetoothDevice> bondedDevices = BluetoothSettings.adapter.getBondedDevices();
        boolean found = false;
        // With no bonded devices or an empty address, found stays false and the not-found error is set
        // below.
        if (bondedDevices.size() > 0) {
            // The match below uses case-sensitive equals, so the configured address must use the
            // same letter case that getAddress() returns.
            if (!BluetoothConnection.bluetoothSettings.address.equalsIgnoreCase("")) {
                final Iterator<BluetoothDevice> iterator = bondedDevices.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        // Reaching the end of the list without a match sets not-found directly,
                        // overwriting any earlier error.
                        this.status.error = PrinterInfo.ErrorCode.ERROR_BROTHER_PRINTER_NOT_FOUND;
                        break;
                    }
                    final BluetoothDevice device = iterator.next();
                    if (device.getAddress().equals(BluetoothConnection.bluetoothSettings.address)) {
                        BluetoothConnection.device = device;
                        found = true;
                        break;
                    }
                }
            }
            else if (!BluetoothConnection.bluetoothSettings.address.equalsIgnoreCase("")) {
                final Iterator<BluetoothDevice> iterator = bondedDevices.iterator();
                while (iterator.hasNext()) {
                    final BluetoothDevice device = iterator.next();
                    if (device.getAddress().equals(BluetoothConnection.bluetoothSettings.address)) {
                        BluetoothConnection.device = device;
                        found = true;
                        break;
                    }
                }
            }
        }
        // Covers the paths that never scanned, such as an empty address, and keeps any error that
        // is already set.
        if (!found && this.status.error == PrinterInfo.ErrorCode.ERROR_NONE) {
            this.status.error = PrinterInfo.ErrorCode.ERROR_BROTHER_PRINTER_NOT_FOUND;
        }
        // Cancellation is checked both before and after socket creation, so a cancel that arrives
        // during createSocket stops the call before the blocking connect.
        if (found && !PrinterSession.cancelled && this.createSocket() && !PrinterSession.cancelled) {
            if (!this.connectSocket()) {
                return false;
            }
            // On success openStreams has already set connected, and this assignment repeats it.
            final boolean openStreams = this.openStreams();
            if (openStreams) {
                AbstractTransport.connected = true;
            }
            return openStreams;
        }
        return false;
    }
    
    /**
     * The inputStreamOpen and outputStreamOpen flags record which streams are held, so close() only closes those.
     */
    public final boolean openStreams() {
        try {
            final String name = String.valueOf(BluetoothConnection.device.getName());
            // All other devices wait settings.retryDelayMillis before the streams are taken. A
            // null device name becomes "null" through String.valueOf and also waits, and only the
            // three listed model names skip the wait.
            if (!name.contains("MW-170") && !name.contains("MW-270") && !name.contains("PT-P910BT")) {
                Thread.sleep(this.settings.retryDelayMillis);
            }
        }
        catch (InterruptedException e) {
            Log.e("Brother Print SDK", "IOException is caught in getOutputStream method method.");
        }
        try {
            // The output stream is taken first. If the input stream then fails, outputStreamOpen
            // stays true, so close() still releases the output stream.
            BluetoothConnection.outputStream = BluetoothConnection.socket.getOutputStream();
            // outputStreamOpen marks that outputStream is held and must be closed.
            AbstractTransport.outputStreamOpen = true;
        }
        catch (IOException e) {
            this.status.error = PrinterInfo.ErrorCode.ERROR_GET_OUTPUT_STREAM_FAILED;
            Log.e("Brother Print SDK", "IOException is caught in getOutputStream method method.");
            return false;
        }
        try {
            BluetoothConnection.inputStream = BluetoothConnection.socket.getInputStream();
            // inputStreamOpen marks that inputStream is held and must be closed.
            AbstractTransport.inputStreamOpen = true;
        }
        catch (IOException e) {
            this.status.error = PrinterInfo.ErrorCode.ERROR_GET_INPUT_STREAM_FAILED;
            Log.e("Brother Print SDK", "IOException is caught in getInputStream method method.");
            return false;
        }
        // Both streams are held at this point, so the link counts as connected even when the call
        // comes from checkPrinter rather than open().
        EventBus.getDefault().post(PrinterInfo.MessageCode.MESSAGE_END_CONNECTED);
        AbstractTransport.connected = true;
        return true;
    }
    
    /**
     * After connectSocket: takes the streams of the bonded device, so the caller can ask it for
     * its status to learn whether it is a printer.
     */
    public final boolean checkPrinter() {
        return this.openStreams();
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
    public final boolean createSocket() {
        // Clears the stream references and flags, so a later close() only closes streams taken
        // from the new socket.
        BluetoothConnection.inputStream = null;
        BluetoothConnection.outputStream = null;
        AbstractTransport.inputStreamOpen = false;
        AbstractTransport.outputStreamOpen = false;
        try {
            // These three models get an insecure RFCOMM socket, with no link-layer authentication
            // or encryption, and every other model gets the secure one.
            if (PrinterSession.printerSettings.model == PrinterInfo.PrinterModel.PT_P300BT || PrinterSession.printerSettings.model == PrinterInfo.PrinterModel.PT_P710BT || PrinterSession.printerSettings.model == PrinterInfo.PrinterModel.PT_P715eBT) {
                BluetoothConnection.socket = BluetoothConnection.device.createInsecureRfcommSocketToServiceRecord(BluetoothConnection.serialPortUuid);
            }
            else {
                BluetoothConnection.socket = BluetoothConnection.device.createRfcommSocketToServiceRecord(BluetoothConnection.serialPortUuid);
            }
        }
        catch (IOException e) {
            this.status.error = PrinterInfo.ErrorCode.ERROR_CREATE_SOCKET_FAILED;
            Log.e("Brother Print SDK", "IOException is caught in createRfcommSocketToServiceRecord method.");
            return false;
        }
        // Discovery is cancelled once the socket exists and before open() calls connectSocket,
        // because an ongoing scan slows the connect.
        BluetoothSettings.adapter.cancelDiscovery();
        return true;
    }
    
    @Override
    public boolean close() {
        // When a cancelled session still holds the link, close() leaves everything open and
        // reports success.
        if (AbstractTransport.cancelled && AbstractTransport.connected) {
            return true;
        }
        EventBus.getDefault().post(PrinterInfo.MessageCode.MESSAGE_START_SOCKET_CLOSE);
        boolean closed = true;
        // Input stream, output stream and socket each have their own try, so a failure on one
        // still lets the next one close. Only the first failure's error code is kept.
        try {
            if (AbstractTransport.inputStreamOpen) {
                BluetoothConnection.inputStream.close();
                BluetoothConnection.inputStream = null;
                AbstractTransport.inputStreamOpen = false;
            }
        }
        catch (IOException e) {
            if (this.status.error == PrinterInfo.ErrorCode.ERROR_NONE) {
                this.status.error = PrinterInfo.ErrorCode.ERROR_CLOSE_SOCKET_FAILED;
            }
            Log.e("Brother Print SDK", "InputStream is caught in close method.");
            closed = false;
        }
        try {
            if (AbstractTransport.outputStreamOpen) {
                BluetoothConnection.outputStream.close();
                AbstractTransport.outputStreamOpen = false;
                BluetoothConnection.outputStream = null;
            }
        }
        catch (IOException e) {
            if (this.status.error == PrinterInfo.ErrorCode.ERROR_NONE) {
                this.status.error = PrinterInfo.ErrorCode.ERROR_CLOSE_SOCKET_FAILED;
            }
            Log.e("Brother Print SDK", "OutputStream is caught in close method.");
            closed = false;
        }
        try {
            if (BluetoothConnection.socket != null) {
                BluetoothConnection.socket.close();
                BluetoothConnection.socket = null;
            }
        }
        catch (IOException e) {
            if (this.status.error == PrinterInfo.ErrorCode.ERROR_NONE) {
                this.status.error = PrinterInfo.ErrorCode.ERROR_CLOSE_SOCKET_FAILED;
            }
            Log.e("Brother Print SDK", "IOException is caught in close method.");
            closed = false;
        }
        // connected is cleared even when a close failed, so the next open() builds a new link.
        AbstractTransport.connected = false;
        try {
            // Waits 500 ms after a clean run and 3000 ms when any error is recorded, including
            // errors set before close() was called.
            if (this.status.error == PrinterInfo.ErrorCode.ERROR_NONE) {
                Thread.sleep(500);
            }
            else {
                Thread.sleep(3000);
            }
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }
        EventBus.getDefault().post(PrinterInfo.MessageCode.MESSAGE_END_SOCKET_CLOSE);
        // Returns false if any of the three closes threw.
        return closed;
    }
    
    /**
     * Requires a successful createSocket, since socket is used as is. It posts the start message,
     * then blocks in connect(), and a failure overwrites whatever status.error held.
     */
    public final boolean connectSocket() {
        EventBus.getDefault().post(PrinterInfo.MessageCode.MESSAGE_START_CONNECT);
        try {
            BluetoothConnection.socket.connect();
            return true;
        }
        catch (IOException e) {
            this.status.error = PrinterInfo.ErrorCode.ERROR_CONNECT_SOCKET_FAILED;
            Log.e("Brother Print SDK", "IOException is caught in connect method.");
            Log.e("Brother Print SDK", e.getMessage());
            return false;
        }
    }
}
