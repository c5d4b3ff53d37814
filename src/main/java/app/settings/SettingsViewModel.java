/*
 * Maps the buttons on the settings screen to SettingsEvent values for the callback, with a null
 * value; ids not listed send nothing.
 */
package app.settings;

import android.view.View;

import androidx.annotation.NonNull;

import hu.peltafen.tablogreg.R;
import hu.peltafen.tablogreg.base.BaseViewModel;

import app.callback.ValueCallback;

import org.jetbrains.annotations.NotNull;

public final class SettingsViewModel extends BaseViewModel {

    public final SettingsCallback callback;

    public SettingsViewModel(@NonNull SettingsCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onClick(@NotNull View v) {

        SettingsEvent event = null;
        switch (v.getId()) {

            case R.id.logout_action: {
                event = SettingsEvent.LOGOUT;
                break;
            }

            case R.id.back_action: {
                event = SettingsEvent.BACK;
                break;
            }

            // The kiosk button raises SETTINGS rather than an event of its own.
            case R.id.kiosk_action: {
                event = SettingsEvent.SETTINGS;
                break;
            }

            case R.id.printer_action: {
                event = SettingsEvent.PRINTER;
                break;
            }
        }

        // Only ids matched above reach the callback.
        if (event != null) {
            callback.accept(event, null);
        }
    }

    public enum SettingsEvent {
        /**
         * onClick produces only LOGOUT, BACK, SETTINGS and PRINTER.
         */
        ERROR, BACK, RESTART, RESET, SETTINGS, NETWORK_STATE, NETWORK_TOGGLE, LOGOUT, EMERGENCY_START, EMERGENCY_END, PRINTER
    }

    public interface SettingsCallback extends ValueCallback {

    }
}
