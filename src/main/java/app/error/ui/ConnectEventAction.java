/*
 * Runnable run on the UI thread for socket connection events: kind 0 (connectedAction) asks
 * SocketHelper for the actual company data, and kind 1 (connectingAction) does nothing.
 */
package app.error.ui;

import app.socket.SocketHelper;

public final class ConnectEventAction implements Runnable {
    public final int kind;

    @Override
    public final void run() {
        switch(kind) {
            case 0:
                SocketHelper.INSTANCE.requestActualCompany();
                return;
            case 1:
                return;
        }
        throw null;
    }

    public ConnectEventAction(int kind) {
        this.kind = kind;
    }

    public static final ConnectEventAction connectedAction = new ConnectEventAction(0);

    public static final ConnectEventAction connectingAction = new ConnectEventAction(1);
}
