package hu.peltafen.tablogreg.util;

import androidx.annotation.Keep;

import app.company.AppPrefs;

import java.util.Locale;

import q.p.c.h;
import q.u.e;

@Keep
public final class LanguageUtils {
    public static final LanguageUtils INSTANCE = new LanguageUtils();

    private LanguageUtils() {
    }

    /**
     * The stored code is lowercased before parsing. If anything throws, the device default locale
     * is used.
     */
    private final Locale localeForSelectedLanguage() {
        Locale locale;
        try {
            String languageCode = AppPrefs.getLanguageCode();
            String lowerCase = languageCode.toLowerCase();
            h.d(lowerCase, "(this as java.lang.String).toLowerCase()");
            locale = Locale.forLanguageTag(lowerCase);
            h.d(locale, "Locale.forLanguageTag(Pr\u2026nguageCode.toLowerCase())");
        } catch (Exception e) {
            locale = Locale.getDefault();
            h.d(locale, "Locale.getDefault()");
        }
        return locale;
    }

    public final Locale getLocaleForSelectedLanguage() {
        return localeForSelectedLanguage();
    }

    public final void init() {
        // This runs only while no code is stored, so a language the user saved is never
        // overwritten.
        if (AppPrefs.getLanguageCode().length() == 0) {
            Locale locale = Locale.getDefault();
            h.d(locale, "Locale.getDefault()");
            String language = locale.getLanguage();
            h.d(language, "lang");
            if (e.b(language, "-", false, 2)) {
                language = (String) q.l.e.f(e.v(language, new String[]{"-"}, false, 0, 6));
            }
            // After this line the code is always an entry of supportedLanguages.
            if (!AppUtilsKt.supportedLanguages.contains(language)) {
                language = (String) q.l.e.f(AppUtilsKt.supportedLanguages);
            }
            h.d(language, "lang");
            AppPrefs.setLanguageCode(language);
        }
    }
}
