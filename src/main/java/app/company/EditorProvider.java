package app.company;

import android.content.SharedPreferences;

import q.p.b.Function0;
import q.p.c.Lambda;

/**
 * Builds the single shared editor on first use, which first forces the preferences to be created.
 */
public final class EditorProvider extends Lambda implements Function0<SharedPreferences.Editor> {
    public static final EditorProvider instance = new EditorProvider();

    public EditorProvider() {
        super(0);
    }

    @Override
    public Object a() {
        AppPrefs appPrefs = AppPrefs.Companion;
        return AppPrefs.getPreferences().edit();
    }
}
