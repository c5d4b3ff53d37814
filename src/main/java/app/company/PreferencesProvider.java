package app.company;

import android.content.SharedPreferences;

import hu.peltafen.tablogreg.TabLogRegApp;

import q.p.b.Function0;
import q.p.c.Lambda;

/**
 * Runs on the first preference access, so TabLogRegApp.getInstance() must already be usable by
 * then.
 */
public final class PreferencesProvider extends Lambda implements Function0<SharedPreferences> {
    public static final PreferencesProvider instance = new PreferencesProvider();

    public PreferencesProvider() {
        super(0);
    }

    // Shared preferences obtained for the application context
    @Override
    public Object a() {
        return l.s.a.a(TabLogRegApp.getInstance());
    }
}
