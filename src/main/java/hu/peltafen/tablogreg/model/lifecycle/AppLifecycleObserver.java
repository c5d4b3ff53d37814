/*
 * Ties the socket connection to the observed lifecycle: on start it connects with the stored code,
 * and on stop it disconnects.
 */
package hu.peltafen.tablogreg.model.lifecycle;

import androidx.annotation.Keep;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.company.AppPrefs;
import app.socket.SocketHelper;

@Keep
public final class AppLifecycleObserver implements LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onAppForegrounded() {
        // Skips connecting when the stored code is empty. It also skips while a connection is
        // underway or already open, so a second connection is not started.
        if (!(AppPrefs.getCode().length() == 0)) {
            SocketHelper socketHelper = SocketHelper.INSTANCE;
            if (!socketHelper.getConnecting() && !socketHelper.isConnected()) {
                socketHelper.connect(AppPrefs.getCode());
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onAppBackgrounded() {
        SocketHelper.INSTANCE.disconnect();
    }
}
