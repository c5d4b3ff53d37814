/*
 * A stateless singleton answering two yes-or-no questions for setup: whether the device lock is
 * secure, and whether screen pinning has been recorded as on.
 */
package hu.peltafen.tablogreg.model.helper;

import android.app.KeyguardManager;
import android.content.Context;

import androidx.annotation.Keep;

import app.company.AppPrefs;

import hu.peltafen.tablogreg.TabLogRegApp;

/**
 * The two kiosk checks of the setup screen.
 */
@Keep
public final class SetupHelper {
    public static final SetupHelper INSTANCE = new SetupHelper();

    private SetupHelper() {
    }

    /**
     * True when the device has a secure lock screen (PIN, pattern or password).
     */
    public final boolean isLockScreenEnabled() {
        KeyguardManager keyguardManager = (KeyguardManager) TabLogRegApp.getInstance().getSystemService(Context.KEYGUARD_SERVICE);
        // A missing keyguard service counts as having no secure lock.
        return keyguardManager != null && keyguardManager.isKeyguardSecure();
    }

    /**
     * There is no public API to read the pinning setting, so this is the flag SetupActivity stores
     * when the user comes back from the security settings.
     */
    public final boolean isScreenPinningEnabled() {
        // Returns false until the flag has been stored at least once.
        return AppPrefs.getPreferences().getBoolean("screen_pinning", false);
    }
}
