package app.guest.main;

import android.util.Log;
import android.view.View;

import androidx.databinding.ObservableField;

import app.callback.ValueCallback;

import hu.peltafen.tablogreg.R;
import hu.peltafen.tablogreg.base.BaseViewModel;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the seven texts of the guest main screen, each starting as an empty string, and turns
 * button clicks into MainEvents for the callback.
 */
public final class MainViewModel extends BaseViewModel {

    public final ObservableField<String> summary;
    public final ObservableField<String> caption;
    public final ObservableField<String> label;
    public final ObservableField<String> detail;
    public final ObservableField<String> hint;
    public final ObservableField<String> tooltip;
    public final ObservableField<String> footer;
    public final MainCallback callback;

    public MainViewModel(MainCallback callback) {
        super();
        this.callback = callback;
        this.hint = new ObservableField<>("");
        this.label = new ObservableField<>("");
        this.detail = new ObservableField<>("");
        this.summary = new ObservableField<>("");
        this.caption = new ObservableField<>("");
        this.tooltip = new ObservableField<>("");
        this.footer = new ObservableField<>("");
    }

    @Override
    public void onClick(@NotNull View v) {

        MainEvent event = null;
        // Both service buttons map to SERVICE_MENU. An id not listed leaves event null, so nothing
        // is sent.
        switch (v.getId()) {

            case R.id.service_action:
            case R.id.service_2_action: {
                event = MainEvent.SERVICE_MENU;
                break;
            }
            case R.id.language_selector_action: {
                event = MainEvent.LANGUAGE_SELECTOR;
                Log.d("MainViewModel", "Language selector opened.");
                break;
            }
            case R.id.guest_registration_action: {
                event = MainEvent.GUEST_REGISTRATION;
                Log.d("MainViewModel", "Guest registration started.");
                break;
            }
            case R.id.guest_login_action: {
                event = MainEvent.GUEST_LOGIN;
                Log.d("MainViewModel", "Guest login started.");
                break;
            }
        }

        if (event != null) {
            // Sends the event without a value.
            callback.accept(event, null);
        }
    }

    /**
     * onClick never sends ERROR or UPDATE_UI. UPDATE_UI is also sent by LanguageScrollListener.
     */
    public enum MainEvent {
        ERROR, UPDATE_UI, GUEST_LOGIN, GUEST_REGISTRATION, LANGUAGE_SELECTOR, SERVICE_MENU
    }

    public interface MainCallback extends ValueCallback {

    }
}
