/*
 * Supplies the preferences editor held by the lazy editor field in AppPrefs. The lazy caches the
 * first result, so later calls reuse that one editor.
 */
package app.company;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EditorProvider extends Lambda<SharedPreferences.Editor> implements Function0<SharedPreferences.Editor> {
    public static final EditorProvider instance = new EditorProvider();

    public EditorProvider() {
        super(0);
    }

    @Override
    public SharedPreferences.Editor invoke() {
        return AppPrefs.getPreferences().edit();
    }
}
