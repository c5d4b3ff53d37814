/*
 * USB transport that never opens a link. open() succeeds only when a connection is already marked,
 * and otherwise records a socket-creation error unless one is already set. close() posts the start
 * and end close messages back to back and clears the connected flag, except that a cancelled,
 * connected session returns early. The constructor replaces the static spec shared by every
 * instance.
 */
package printer.connection;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;
import printer.session.ConnectionSettings;
import printer.session.PrinterInfo.ErrorCode;
import printer.session.PrinterInfo.MessageCode;
import printer.session.PrinterStatus;

@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
public class UsbConnection
        extends AbstractTransport {
    
    public static PrinterSpecHolder spec;

    public UsbConnection(PrinterSpecHolder usbPrinterSpecHolder, PrinterStatus status, ConnectionSettings settings) {
        super(status, settings);
        UsbConnection.spec = usbPrinterSpecHolder;
    }

    @Override
    public boolean open() {
        if(AbstractTransport.connected) {
            return true;
        }
        if(status.error == ErrorCode.ERROR_NONE){
            status.error = ErrorCode.ERROR_CREATE_SOCKET_FAILED;
            Log.e("Brother Print SDK", "USB open error");
        }
        return false;
    }

    @Override
    public boolean close() {
        if (AbstractTransport.cancelled && AbstractTransport.connected) {
            return true;
        }
        EventBus.getDefault().post(MessageCode.MESSAGE_START_SOCKET_CLOSE);
        EventBus.getDefault().post(MessageCode.MESSAGE_END_SOCKET_CLOSE);
        AbstractTransport.connected = false;
        return true;
    }
}
