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
import printer.session.PrinterConstants;
import printer.session.PrinterManager;
import printer.session.PrinterStatus;

@TargetApi(Build.VERSION_CODES.ECLAIR)
public class BluetoothConnection
        extends AbstractTransport
{
    /**
     * These fields are static, so every BluetoothConnection shares one device, socket, stream pair
     * and settings; constructing a new instance replaces settings2 for all of them.
     */
    public static BluetoothDevice device;
    public static BluetoothSocket socket;
    public static InputStream inputStream;
    public static OutputStream outputStream;
    public static BluetoothSettings settings2;
    
    /**
     * Serial Port Profile service UUID, used to find the printer's RFCOMM channel.
     */
    public final static UUID serialPortUuid = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");
    
    public BluetoothConnection(final BluetoothSettings bondedDeviceList, final PrinterStatus status, final ConnectionSettings settings) {
        super(status, settings);
        BluetoothConnection.settings2 = bondedDeviceList;
    }
    
    @Override
    public boolean open() {
        // An existing connection is reused as is, without checking that the socket is still alive.
        if (AbstractTransport.connected) {
            return true;
        }
        final Set<BluetoothDevice> bondedDevices = BluetoothSettings.adapter.getBondedDevices();
        boolean b = false;
        // With no bonded devices or an empty address, b stays false and the not-found error is set
        // below.
        if (bondedDevices.size() > 0) {
            if (!BluetoothConnection.settings2.address.equalsIgnoreCase("")) {
                final Iterator<BluetoothDevice> iterator = bondedDevices.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        this.status.error = PrinterConstants.ErrorCode.ERROR_BROTHER_PRINTER_NOT_FOUND;
                        break;
                    }
                    final BluetoothDevice device = iterator.next();
                    // The comparison is case-sensitive, so the stored address must match
                    // getAddress() exactly.
                    if (device.getAddress().equals(BluetoothConnection.settings2.address)) {
                        BluetoothConnection.device = device;
                        b = true;
                        break;
                    }
                }
            }
            else if (!BluetoothConnection.settings2.address.equalsIgnoreCase("")) {
                final Iterator<BluetoothDevice> iterator2 = bondedDevices.iterator();
                while (iterator2.hasNext()) {
                    final BluetoothDevice bluetoothDevice = iterator2.next();
                    if (bluetoothDevice.getAddress().equals(BluetoothConnection.settings2.address)) {
                        BluetoothConnection.device = bluetoothDevice;
                        b = true;
                        break;
                    }
                }
            }
        }
        // An error recorded earlier in this attempt is kept rather than replaced by not-found.
        if (!b && this.status.error == PrinterConstants.ErrorCode.ERROR_NONE) {
            this.status.error = PrinterConstants.ErrorCode.ERROR_BROTHER_PRINTER_NOT_FOUND;
        }
        // Cancellation is checked before and after creating the socket, so a cancel during
        // creation still skips connect().
        if (b && !PrinterManager.cancelled && this.createSocket() && !PrinterManager.cancelled) {
            if (!this.connectSocket()) {
                return false;
            }
            final boolean openStreams = this.openStreams();
            if (openStreams) {
                AbstractTransport.connected = true;
            }
            return openStreams;
        }
        return false;
    }
    
    /**
     * The paused and aborted flags record which streams are held, so close() only closes those.
     */
    public final boolean openStreams() {
        try {
            final String name = String.valueOf(BluetoothConnection.device.getName());
            // Every model except these three gets a delay between connect and taking the streams.
            if (!name.contains("MW-170") && !name.contains("MW-270") && !name.contains("PT-P910BT")) {
                Thread.sleep(this.settings.retryDelayMillis);
            }
        }
        catch (InterruptedException ex2) {
            Log.e("Brother Print SDK", "IOException is caught in getOutputStream method method.");
        }
        try {
            BluetoothConnection.outputStream = BluetoothConnection.socket.getOutputStream();
            // aborted marks that outputStream is held and must be closed.
            AbstractTransport.aborted = true;
        }
        catch (IOException ex3) {
            this.status.error = PrinterConstants.ErrorCode.ERROR_GET_OUTPUT_STREAM_FAILED;
            Log.e("Brother Print SDK", "IOException is caught in getOutputStream method method.");
            return false;
        }
        try {
            BluetoothConnection.inputStream = BluetoothConnection.socket.getInputStream();
            // paused marks that inputStream is held and must be closed.
            AbstractTransport.paused = true;
        }
        catch (IOException ex4) {
            this.status.error = PrinterConstants.ErrorCode.ERROR_GET_INPUT_STREAM_FAILED;
            Log.e("Brother Print SDK", "IOException is caught in getInputStream method method.");
            return false;
        }
        EventBus.getDefault().post(PrinterConstants.MessageCode.MESSAGE_END_CONNECTED);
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
        // Stream references and flags are reset first, so a failed attempt leaves close() with
        // nothing stale to close.
        BluetoothConnection.inputStream = null;
        BluetoothConnection.outputStream = null;
        AbstractTransport.paused = false;
        AbstractTransport.aborted = false;
        try {
            // These models get an insecure RFCOMM socket, which does not require an authenticated,
            // encrypted link.
            if (PrinterManager.printerSettings.model == PrinterConstants.PrinterModel.PT_P300BT || PrinterManager.printerSettings.model == PrinterConstants.PrinterModel.PT_P710BT || PrinterManager.printerSettings.model == PrinterConstants.PrinterModel.PT_P715eBT) {
                BluetoothConnection.socket = BluetoothConnection.device.createInsecureRfcommSocketToServiceRecord(BluetoothConnection.serialPortUuid);
            }
            else {
                BluetoothConnection.socket = BluetoothConnection.device.createRfcommSocketToServiceRecord(BluetoothConnection.serialPortUuid);
            }
        }
        catch (IOException ex) {
            this.status.error = PrinterConstants.ErrorCode.ERROR_CREATE_SOCKET_FAILED;
            Log.e("Brother Print SDK", "IOException is caught in createRfcommSocketToServiceRecord method.");
            return false;
        }
        // Discovery is cancelled before connect(), because an ongoing discovery slows down or
        // disrupts a connection attempt.
        BluetoothSettings.adapter.cancelDiscovery();
        return true;
    }
    
    @Override
    public boolean close() {
        // When a cancelled job is still connected, the socket is left open and close() reports
        // success.
        if (AbstractTransport.cancelled && AbstractTransport.connected) {
            return true;
        }
        EventBus.getDefault().post(PrinterConstants.MessageCode.MESSAGE_START_SOCKET_CLOSE);
        // The input stream, output stream and socket are each closed in their own try block, so
        // one failure does not skip the rest. Only the first failure is kept in status.
        boolean b = true;
        try {
            if (AbstractTransport.paused) {
                BluetoothConnection.inputStream.close();
                BluetoothConnection.inputStream = null;
                AbstractTransport.paused = false;
            }
        }
        catch (IOException ex) {
            if (this.status.error == PrinterConstants.ErrorCode.ERROR_NONE) {
                this.status.error = PrinterConstants.ErrorCode.ERROR_CLOSE_SOCKET_FAILED;
            }
            Log.e("Brother Print SDK", "InputStream is caught in close method.");
            b = false;
        }
        try {
            if (AbstractTransport.aborted) {
                BluetoothConnection.outputStream.close();
                AbstractTransport.aborted = false;
                BluetoothConnection.outputStream = null;
            }
        }
        catch (IOException ex2) {
            if (this.status.error == PrinterConstants.ErrorCode.ERROR_NONE) {
                this.status.error = PrinterConstants.ErrorCode.ERROR_CLOSE_SOCKET_FAILED;
            }
            Log.e("Brother Print SDK", "OutputStream is caught in close method.");
            b = false;
        }
        try {
            if (BluetoothConnection.socket != null) {
                BluetoothConnection.socket.close();
                BluetoothConnection.socket = null;
            }
        }
        catch (IOException ex3) {
            if (this.status.error == PrinterConstants.ErrorCode.ERROR_NONE) {
                this.status.error = PrinterConstants.ErrorCode.ERROR_CLOSE_SOCKET_FAILED;
            }
            Log.e("Brother Print SDK", "IOException is caught in close method.");
            b = false;
        }
        // The connection is marked down even when a close step failed.
        AbstractTransport.connected = false;
        try {
            // The wait is 500 ms when no error is recorded and 3000 ms otherwise, including errors
            // from before close().
            if (this.status.error == PrinterConstants.ErrorCode.ERROR_NONE) {
                Thread.sleep(500);
            }
            else {
                Thread.sleep(3000);
            }
        }
        catch (InterruptedException ex4) {
            ex4.printStackTrace();
        }
        EventBus.getDefault().post(PrinterConstants.MessageCode.MESSAGE_END_SOCKET_CLOSE);
        return b;
    }
    
    public final boolean connectSocket() {
        EventBus.getDefault().post(PrinterConstants.MessageCode.MESSAGE_START_CONNECT);
        try {
            // connect() blocks until the link is up or fails.
            BluetoothConnection.socket.connect();
            return true;
        }
        catch (IOException ex) {
            this.status.error = PrinterConstants.ErrorCode.ERROR_CONNECT_SOCKET_FAILED;
            Log.e("Brother Print SDK", "IOException is caught in connect method.");
            Log.e("Brother Print SDK", ex.getMessage());
            return false;
        }
    }
}
