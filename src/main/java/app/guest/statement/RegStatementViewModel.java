/*
 * Handles clicks for the statement registration screen: the back button sends BACK and the next
 * button sends FORWARD to the Navigation callback, and clicks from any other view are ignored.
 */
package app.guest.statement;

import android.view.View;

import hu.peltafen.tablogreg.R;
import hu.peltafen.tablogreg.base.BaseViewModel;
import hu.peltafen.tablogreg.model.data.GuestResponse;

import app.callback.ValueCallback;

public final class RegStatementViewModel extends BaseViewModel {
    public final Navigation callback;
    public GuestResponse guestResponse;

    /**
     * These are the first argument of Navigation.accept; onClick here sends only BACK and FORWARD,
     * always with a null value.
     */
    public enum NavAction {
        ERROR,
        BACK,
        FORWARD,
        SEND_SUCCESS
    }

    public interface Navigation extends ValueCallback {
    }

    public RegStatementViewModel(Navigation callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id != R.id.back_action) {
            if (id != R.id.reg_statement_next_action) {
                return;
            }
            this.callback.accept(NavAction.FORWARD, null);
            return;
        }
        this.callback.accept(NavAction.BACK, null);
    }
}
