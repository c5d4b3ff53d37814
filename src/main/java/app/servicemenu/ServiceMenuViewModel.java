/*
 * Turns a tap on the service menu button into a SERVICE_MENU action for the screen's callback,
 * with no data; taps on any other view are ignored.
 */
package app.servicemenu;

import android.view.View;

import hu.peltafen.tablogreg.R;
import hu.peltafen.tablogreg.base.BaseViewModel;

import app.callback.ValueCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceMenuViewModel extends BaseViewModel {
    public final ServiceMenuCallback callback;

    public interface ServiceMenuCallback extends ValueCallback {
    }

    /**
     * The callback is required, so a null one fails here at construction rather than on the first
     * click.
     */
    public ServiceMenuViewModel(ServiceMenuCallback callback) {
        super();
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = callback;
    }

    public enum ServiceMenuAction {
        SERVICE_MENU
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        if (v.getId() == R.id.service_menu_action) {
            this.callback.accept(ServiceMenuAction.SERVICE_MENU, null);
        }
    }
}
