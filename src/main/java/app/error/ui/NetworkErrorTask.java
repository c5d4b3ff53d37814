/*
 * Runnable run on the UI thread by ErrorFragment's receiver, kind 0 for a disconnect and kind 1
 * for a connect error; both show a NETWORK_ERROR built with -50003, then schedule a reconnect.
 */
package app.error.ui;

import app.error.factory.ErrorFactory;

import hu.peltafen.tablogreg.model.error.ErrorEnum;

public final class NetworkErrorTask implements Runnable {

    public final int kind;
    public final ErrorFragment fragment;

    @Override
    public final void run() {
        ErrorFactory errorFactory = ErrorFactory.instance;
        switch(this.kind) {
            case 0:
                // The error is shown first, while suppressReconnect is still clear.
                fragment.onError(errorFactory.createError(ErrorEnum.NETWORK_ERROR, -50003L));
                ErrorFragment.scheduleReconnect(fragment);
                return;
            case 1:
                fragment.onError(errorFactory.createError(ErrorEnum.NETWORK_ERROR, -50003L));
                ErrorFragment.scheduleReconnect(fragment);
                return;
        }

        throw null;
    }

    public NetworkErrorTask(int kind, ErrorFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
