/*
 * Holds the guest response that the done fragment shows and turns a tap on the next button into
 * FORWARD on the callback, which is the fragment.
 */
package app.guest.done;

import android.view.View;

import app.callback.ValueCallback;

import hu.peltafen.tablogreg.R;
import hu.peltafen.tablogreg.base.BaseViewModel;
import hu.peltafen.tablogreg.model.data.GuestResponse;

import kotlin.jvm.internal.Intrinsics;

/**
 * ViewModel class for regFlow.
 */
public final class GuestDoneViewModel extends BaseViewModel {

    public interface GuestDoneCallback extends ValueCallback {
    }

    /**
     * Written by the fragment in onStart from its "payload" argument. When null, the screen shows
     * the generic welcome.
     */
    public GuestResponse guestResponse;

    public final GuestDoneCallback callback;

    public GuestDoneViewModel(GuestDoneCallback callback) {
        super();
        // A null callback throws here, so the click handler never runs without one.
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = callback;
    }

    /**
     * OnClick listener for UI buttons.
     */
    @Override
    public void onClick(final View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        switch (v.getId()) {
            // Any other view id is ignored.
            case R.id.reg_done_next_action:
                callback.accept(GuestDoneAction.FORWARD, null);
                break;
            default:
                break;
        }
    }

    public enum GuestDoneAction {ERROR, FORWARD}
}
