/*
 * Holds the splash screen's status message, which starts empty, and ignores clicks; SplashEvent
 * names the stages and outcomes that a SplashCallback can be told about.
 */
package app.splash;

import android.view.View;

import androidx.databinding.ObservableField;

import app.callback.ValueCallback;

import hu.peltafen.tablogreg.base.BaseViewModel;

public final class SplashViewModel extends BaseViewModel {

    public final ObservableField<String> message;
    public final SplashCallback callback;

    public SplashViewModel(SplashCallback callback) {
        super();
        this.callback = callback;
        this.message = new ObservableField<>("");
    }

    @Override
    public void onClick(View v) {

    }

    public enum SplashEvent {
        ERROR, FORWARD, VALIDATION_COMMENCE, LOGO_SUCCESS,
        BACKGROUND_SUCCESS, COLORS_SUCCESS, LANGUAGE_SUCCESS,
        TEXT_SUCCESS, UPDATE_PROGRESS
    }

    public interface SplashCallback extends ValueCallback {

    }
}
