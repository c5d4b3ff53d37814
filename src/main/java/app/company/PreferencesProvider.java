/*
 * Supplies the default shared preferences for the lazy preferences field in AppPrefs. That lazy
 * evaluates only on the first getPreferences call, so the application instance is read then rather
 * than at class load.
 */
package app.company;

import android.content.SharedPreferences;

import hu.peltafen.tablogreg.TabLogRegApp;

import androidx.preference.PreferenceManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PreferencesProvider extends Lambda<SharedPreferences> implements Function0<SharedPreferences> {
    public static final PreferencesProvider instance = new PreferencesProvider();

    public PreferencesProvider() {
        super(0);
    }

    // Shared preferences obtained for the application context
    @Override
    public SharedPreferences invoke() {
        return PreferenceManager.getDefaultSharedPreferences(TabLogRegApp.getInstance());
    }
}
