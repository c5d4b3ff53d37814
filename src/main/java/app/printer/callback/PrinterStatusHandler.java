/*
 * Hands printer status updates to a StatusListener on the main thread. sendStatus may be called
 * from any thread, and handleMessage delivers the updates in order.
 */
package app.printer.callback;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

/** Carries printer statuses from any thread to the listener on the main thread. */
public class PrinterStatusHandler extends Handler {
    public final Context context;
    public final StatusListener listener;

    public PrinterStatusHandler(Context context, StatusListener listener) {
        super(context.getMainLooper());
        this.context = context;
        this.listener = listener;
    }

    public void sendStatus(int statusCode, String message, String detail) {
        // statusCode travels as Message.what, and both strings travel as a two-element array in
        // obj.
        obtainMessage(statusCode, new String[]{message, detail}).sendToTarget();
    }

    @Override
    public void handleMessage(Message msg) {
        String[] texts = (String[]) msg.obj;
        listener.onStatusChanged(msg.what, texts[0], texts[1]);
    }
}
