/*
 * Opens the service menu screen from the controller activity when the callback fires.
 */
package app.controller;

import android.content.Intent;
import android.util.Log;

import hu.peltafen.tablogreg.view.controller.ControllerActivity;
import hu.peltafen.tablogreg.view.servicemenu.ServiceMenuActivity;

import app.callback.ValueCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceMenuOpener implements ValueCallback {
    public final ControllerActivity host;

    public ServiceMenuOpener(ControllerActivity host) {
        this.host = host;
    }

    /**
     * Any action opens the screen; data is ignored and only action is checked for null. Request
     * code 1 is the code the activity gets back in onActivityResult when the service menu screen
     * finishes.
     */
    @Override
    public void accept(Object action, Object data) {
        Intrinsics.checkNotNullParameter(action, "action");
        Log.d("ControllerActivity", "Service menu opened.");
        this.host.startActivityForResult(new Intent(this.host, ServiceMenuActivity.class), 1);
    }
}
