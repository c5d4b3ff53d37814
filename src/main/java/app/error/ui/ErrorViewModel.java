package app.error.ui;

import android.view.View;

import androidx.databinding.ObservableField;

import hu.peltafen.tablogreg.R;
import hu.peltafen.tablogreg.base.BaseViewModel;

import java.util.HashMap;

import app.callback.ValueCallback;

import l.k.j_2;
import l.p.s_2;

import m.c.e.v.a.g;

/**
 * Bound state of the error screen. errorState holds the current error. The fragment copies its
 * message into errorMessage, and the countdown writes timerText.
 */
public final class ErrorViewModel extends BaseViewModel {

    public final ObservableField<String> errorMessage;
    public final s_2<hu.peltafen.tablogreg.model.error.Error> errorState;
    public final ObservableField<String> timerText;
    public final j_2 loading;
    public final HashMap<String, String> languageMap;
    public final ErrorCallback callback;

    @Override
    public void onClick(View v) {
        // Only the service menu button is passed on; the fragment opens the service menu when it
        // receives SERVICE_MENU.
        if (v.getId() == R.id.service_menu_action)
            g.k0(callback, ViewAction.SERVICE_MENU, null, 2, null);
    }

    public interface ErrorCallback extends ValueCallback {}

    public ErrorViewModel(ErrorCallback callback) {
        super();
        this.callback = callback;
        this.errorMessage = new ObservableField<>("");
        this.loading = new j_2(0);
        this.timerText = new ObservableField<>("");
        this.errorState = new s_2<>();
        // Starts empty; the fragment adds the device language with an empty value.
        this.languageMap = new HashMap<>();
    }

    public enum ViewAction {
        SERVICE_MENU,
        LANG_SELECTED
    }

}
