/*
 * Singleton that keeps the app language in AppPrefs. init writes a default language code once,
 * taken from the device language or else the first entry of supportedLanguages.
 * getLocaleForSelectedLanguage later turns that stored code into a Locale.
 */
package hu.peltafen.tablogreg.util;

import androidx.annotation.Keep;

import app.company.AppPrefs;

import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

@Keep
public final class LanguageUtils {
    public static final LanguageUtils INSTANCE = new LanguageUtils();

    private LanguageUtils() {
    }

    /**
     * Any exception while reading or parsing the stored code falls back to the device default
     * locale, so a Locale is always returned.
     */
    private final Locale localeForSelectedLanguage() {
        Locale locale;
        try {
            String languageCode = AppPrefs.getLanguageCode();
            // The tag is lowercased before parsing, so a stored "HU" resolves to the same locale
            // as "hu".
            String lowerCase = languageCode.toLowerCase();
            Intrinsics.checkNotNullExpressionValue(lowerCase, "(this as java.lang.String).toLowerCase()");
            locale = Locale.forLanguageTag(lowerCase);
            Intrinsics.checkNotNullExpressionValue(locale, "Locale.forLanguageTag(Pr\u2026nguageCode.toLowerCase())");
        } catch (Exception e) {
            locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "Locale.getDefault()");
        }
        return locale;
    }

    public final Locale getLocaleForSelectedLanguage() {
        return localeForSelectedLanguage();
    }

    public final void init() {
        // Runs only while no language code is stored, so a user's earlier choice is never
        // overwritten.
        if (AppPrefs.getLanguageCode().length() == 0) {
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "Locale.getDefault()");
            String language = locale.getLanguage();
            Intrinsics.checkNotNullExpressionValue(language, "lang");
            // Keeps only the part before the first hyphen, so a value of the form "xx-YY" is
            // reduced to "xx".
            if (StringsKt.contains(language, "-", false)) {
                language = CollectionsKt.first(StringsKt.split(language, new String[]{"-"}, false, 0));
            }
            // Unsupported device languages fall back to the first entry, so a French device stores
            // "en".
            if (!AppUtilsKt.supportedLanguages.contains(language)) {
                language = CollectionsKt.first(AppUtilsKt.supportedLanguages);
            }
            Intrinsics.checkNotNullExpressionValue(language, "lang");
            AppPrefs.setLanguageCode(language);
        }
    }
}
