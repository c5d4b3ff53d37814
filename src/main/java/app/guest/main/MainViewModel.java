/*
 * Holds the guest main screen's texts as observable strings and turns button clicks into MainEvent
 * values for the MainCallback. Every field starts as an empty string, so bound views show nothing
 * rather than null until the fragment fills them. onClick maps known view ids to events, and an
 * unknown id sends nothing.
 */
package app.guest.main;

import android.util.Log;
import android.view.View;

import androidx.databinding.ObservableField;

import app.callback.ValueCallback;

import hu.peltafen.tablogreg.R;
import hu.peltafen.tablogreg.base.BaseViewModel;

import org.jetbrains.annotations.NotNull;

public final class MainViewModel extends BaseViewModel {

    public final ObservableField<String> version;
    public final ObservableField<String> welcomeTitle;
    public final ObservableField<String> date;
    public final ObservableField<String> siteName;
    public final ObservableField<String> time;
    public final ObservableField<String> welcomeText;
    public final ObservableField<String> languageName;
    public final MainCallback callback;

    public MainViewModel(MainCallback callback) {
        super();
        this.callback = callback;
        // Each field is given a non-null empty value here, so bindings never read null from a
        // fresh view model.
        this.time = new ObservableField<>("");
        this.date = new ObservableField<>("");
        this.siteName = new ObservableField<>("");
        this.version = new ObservableField<>("");
        this.welcomeTitle = new ObservableField<>("");
        this.welcomeText = new ObservableField<>("");
        this.languageName = new ObservableField<>("");
    }

    @Override
    public void onClick(@NotNull View v) {

        MainEvent event = null;
        switch (v.getId()) {

            // Both service buttons lead to the same SERVICE_MENU event.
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

        // Only matched ids reach the callback, and the value passed with the event is always null
        // here.
        if (event != null) {
            callback.accept(event, null);
        }
    }

    public enum MainEvent {
        /**
         * onClick produces only the last four values; LanguageScrollListener sends UPDATE_UI
         * through the fragment.
         */
        ERROR, UPDATE_UI, GUEST_LOGIN, GUEST_REGISTRATION, LANGUAGE_SELECTOR, SERVICE_MENU
    }

    public interface MainCallback extends ValueCallback {

    }
}
