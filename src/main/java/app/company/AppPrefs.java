/*
 * Static accessors over the app's default shared preferences. Each getter reads one key with a
 * fallback, and one setter writes the language code. The preferences and a single editor are
 * created lazily on first use by the two provider objects. The editor provider itself goes through
 * getPreferences.
 */
package app.company;

import android.content.SharedPreferences;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class AppPrefs {
    public static final Lazy prefsLazy = LazyKt.lazy(PreferencesProvider.instance);

    public static final Lazy editorLazy = LazyKt.lazy(EditorProvider.instance);

    public static final SharedPreferences getPreferences() {
        return (SharedPreferences) prefsLazy.getValue();
    }

    /**
     * The same cached editor serves every write, so apply is needed to persist each change.
     */
    public static final SharedPreferences.Editor getEditor() {
        return (SharedPreferences.Editor) editorLazy.getValue();
    }

    public static final String getLanguageCode() {
        String string = getPreferences().getString("language_code", "");
        // Absent keys give the empty default, and the null check keeps the result non-null.
        return string == null ? "" : string;
    }

    public static final void setLanguageCode(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        SharedPreferences.Editor editor = getEditor();
        // The code is stored lowercased using the default locale, so "EN" is saved as "en".
        String lowerCase = value.toLowerCase();
        Intrinsics.checkNotNullExpressionValue(lowerCase, "(this as java.lang.String).toLowerCase()");
        editor.putString("language_code", lowerCase).apply();
    }

    public static final float getGuestRegTextSize() {
        return getPreferences().getFloat("guest_reg_textsize", 0.0f);
    }

    public static final String getToken() {
        String string = getPreferences().getString("token", "");
        return string == null ? "" : string;
    }

    public static final String getCode() {
        String string = getPreferences().getString("code", "");
        return string == null ? "" : string;
    }

    public static final boolean isSkippedSetup() {
        return getPreferences().getBoolean("skipped_setup", false);
    }
}
