/*
 * Turns an error category plus a raw code or message into an Error that holds a localized text and
 * a numeric code. The category's ordinal picks one of three branches. The third branch maps known
 * service codes; for anything else it switches the category to UNKNOWN_ERROR and calls createError
 * again, so resolving an error can take two passes. Every text is looked up with the locale of the
 * currently selected language at call time, so the same code can give different wording after a
 * language change.
 */
package app.error.factory;

import hu.peltafen.tablogreg.R;
import hu.peltafen.tablogreg.model.error.Error;
import hu.peltafen.tablogreg.model.error.ErrorEnum;
import hu.peltafen.tablogreg.util.LanguageUtils;

import app.util.LocalizedString;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorFactory {
    public static final ErrorFactory instance = new ErrorFactory();

    /**
     * Codes are matched with equals against boxed Long values, so an Integer -50002 or a String
     * "3001" never matches a listed code and takes that branch's fallback. A null category throws
     * at the parameter check.
     */
    public final Error createError(ErrorEnum category, Object errorCode) {
        // Copied into a local because the third branch may replace it with a wrapped Error before
        // recursing.
        Object value = errorCode;
        Intrinsics.checkNotNullParameter(category, "category");
        // The branch follows the enum's declaration position, so reordering ErrorEnum constants
        // changes which branch each category takes.
        int ordinal = category.ordinal();
        // First branch: -50002, -50003 and -50004 map to their own texts and codes. Any other
        // value, null included, is joined to the 50001 text, so 7L gives that text + " - 7" with
        // code -50001.
        if (ordinal == 0) {
            // Unrecognised codes fall back to the generic 50001 message with the code appended
            return Intrinsics.areEqual(value, Long.valueOf(-50002)) ? new Error(LocalizedString.getLocalizedString(R.string.error_50002, LanguageUtils.INSTANCE.getLocaleForSelectedLanguage()), -50002L) : Intrinsics.areEqual(value, Long.valueOf(-50003)) ? new Error(LocalizedString.getLocalizedString(R.string.error_50003, LanguageUtils.INSTANCE.getLocaleForSelectedLanguage()), -50003L) : Intrinsics.areEqual(value, Long.valueOf(-50004)) ? new Error(LocalizedString.getLocalizedString(R.string.error_50004, LanguageUtils.INSTANCE.getLocaleForSelectedLanguage()), -50004L) : new Error(LocalizedString.getLocalizedString(R.string.error_50001, LanguageUtils.INSTANCE.getLocaleForSelectedLanguage()) + " - " + value, -50001L);
        } else if (ordinal == 1) {
            // An Error (the wrapped 3001 below) is returned as is.
            // A String becomes the whole message. A Long is appended, so 404L gives the 99999 text
            // plus " - (404)". Null or other types get the bare text. All of these carry -99999.
            return value instanceof Error ? (Error) value : value instanceof String ? new Error((String) value, -99999L) : value instanceof Long ? new Error(LocalizedString.getLocalizedString(R.string.error_99999, LanguageUtils.INSTANCE.getLocaleForSelectedLanguage()) + " - (" + value + ')', -99999L) : new Error(LocalizedString.getLocalizedString(R.string.error_99999, LanguageUtils.INSTANCE.getLocaleForSelectedLanguage()), -99999L);
        } else if (ordinal == 2) {
            // Third branch: the four -1000x codes are checked first, and each returns its own text
            // with the same code.
            if (Intrinsics.areEqual(value, Long.valueOf(-10001))) {
                return new Error(LocalizedString.getLocalizedString(R.string.error_10001, LanguageUtils.INSTANCE.getLocaleForSelectedLanguage()), -10001L);
            }
            if (Intrinsics.areEqual(value, Long.valueOf(-10002))) {
                return new Error(LocalizedString.getLocalizedString(R.string.error_10002, LanguageUtils.INSTANCE.getLocaleForSelectedLanguage()), -10002L);
            }
            if (Intrinsics.areEqual(value, Long.valueOf(-10003))) {
                return new Error(LocalizedString.getLocalizedString(R.string.error_10003, LanguageUtils.INSTANCE.getLocaleForSelectedLanguage()), -10003L);
            }
            if (Intrinsics.areEqual(value, Long.valueOf(-10004))) {
                return new Error(LocalizedString.getLocalizedString(R.string.error_10004, LanguageUtils.INSTANCE.getLocaleForSelectedLanguage()), -10004L);
            }
            // 3001 is not returned directly: its Error becomes the value and the category is set
            // to UNKNOWN_ERROR, so the final result comes from the recursive call below.
            if (Intrinsics.areEqual(value, 3001L)) {
                category = ErrorEnum.UNKNOWN_ERROR;
                value = new Error(LocalizedString.getLocalizedString(R.string.error_3001, LanguageUtils.INSTANCE.getLocaleForSelectedLanguage()), 3001L);
            } else if (Intrinsics.areEqual(value, 3002L)) {
                return new Error(LocalizedString.getLocalizedString(R.string.error_3002, LanguageUtils.INSTANCE.getLocaleForSelectedLanguage()), 3002L);
            } else {
                // The remaining known codes are 3003, 3004, then 2001 to 2004 and 2008. 2005 to
                // 2007 are not listed and fall through to the unknown path.
                if (Intrinsics.areEqual(value, 3003L)) {
                    return new Error(LocalizedString.getLocalizedString(R.string.error_3003, LanguageUtils.INSTANCE.getLocaleForSelectedLanguage()), 3003L);
                }
                if (Intrinsics.areEqual(value, 3004L)) {
                    return new Error(LocalizedString.getLocalizedString(R.string.error_3004, LanguageUtils.INSTANCE.getLocaleForSelectedLanguage()), 3004L);
                }
                if (Intrinsics.areEqual(value, 2001L)) {
                    return new Error(LocalizedString.getLocalizedString(R.string.error_2001, LanguageUtils.INSTANCE.getLocaleForSelectedLanguage()), 2001L);
                }
                if (Intrinsics.areEqual(value, 2002L)) {
                    return new Error(LocalizedString.getLocalizedString(R.string.error_2002, LanguageUtils.INSTANCE.getLocaleForSelectedLanguage()), 2002L);
                }
                if (Intrinsics.areEqual(value, 2003L)) {
                    return new Error(LocalizedString.getLocalizedString(R.string.error_2003, LanguageUtils.INSTANCE.getLocaleForSelectedLanguage()), 2003L);
                }
                if (Intrinsics.areEqual(value, 2004L)) {
                    return new Error(LocalizedString.getLocalizedString(R.string.error_2004, LanguageUtils.INSTANCE.getLocaleForSelectedLanguage()), 2004L);
                }
                if (Intrinsics.areEqual(value, 2008L)) {
                    return new Error(LocalizedString.getLocalizedString(R.string.error_2008, LanguageUtils.INSTANCE.getLocaleForSelectedLanguage()), 2008L);
                }
                // The ten codes -60001 to -60010 each map to the text with the same digits and
                // keep the negative code.
                if (Intrinsics.areEqual(value, -60001L)) {
                    return new Error(LocalizedString.getLocalizedString(R.string.error_60001, LanguageUtils.INSTANCE.getLocaleForSelectedLanguage()), -60001L);
                }
                if (Intrinsics.areEqual(value, -60002L)) {
                    return new Error(LocalizedString.getLocalizedString(R.string.error_60002, LanguageUtils.INSTANCE.getLocaleForSelectedLanguage()), -60002L);
                }
                if (Intrinsics.areEqual(value, -60003L)) {
                    return new Error(LocalizedString.getLocalizedString(R.string.error_60003, LanguageUtils.INSTANCE.getLocaleForSelectedLanguage()), -60003L);
                }
                if (Intrinsics.areEqual(value, -60004L)) {
                    return new Error(LocalizedString.getLocalizedString(R.string.error_60004, LanguageUtils.INSTANCE.getLocaleForSelectedLanguage()), -60004L);
                }
                if (Intrinsics.areEqual(value, -60005L)) {
                    return new Error(LocalizedString.getLocalizedString(R.string.error_60005, LanguageUtils.INSTANCE.getLocaleForSelectedLanguage()), -60005L);
                }
                if (Intrinsics.areEqual(value, -60006L)) {
                    return new Error(LocalizedString.getLocalizedString(R.string.error_60006, LanguageUtils.INSTANCE.getLocaleForSelectedLanguage()), -60006L);
                }
                if (Intrinsics.areEqual(value, -60007L)) {
                    return new Error(LocalizedString.getLocalizedString(R.string.error_60007, LanguageUtils.INSTANCE.getLocaleForSelectedLanguage()), -60007L);
                }
                if (Intrinsics.areEqual(value, -60008L)) {
                    return new Error(LocalizedString.getLocalizedString(R.string.error_60008, LanguageUtils.INSTANCE.getLocaleForSelectedLanguage()), -60008L);
                }
                if (Intrinsics.areEqual(value, -60009L)) {
                    return new Error(LocalizedString.getLocalizedString(R.string.error_60009, LanguageUtils.INSTANCE.getLocaleForSelectedLanguage()), -60009L);
                }
                if (Intrinsics.areEqual(value, -60010L)) {
                    return new Error(LocalizedString.getLocalizedString(R.string.error_60010, LanguageUtils.INSTANCE.getLocaleForSelectedLanguage()), -60010L);
                }
                // No code matched, so the original value is kept unchanged and the recursive call
                // sees the raw code, e.g. 404L, under UNKNOWN_ERROR.
                category = ErrorEnum.UNKNOWN_ERROR;
            }
            // Resolve again as an unknown error
            return createError(category, value);
        } else {
            // Any category ordinal above 2 has no branch and throws.
            throw new NoWhenBranchMatchedException();
        }
    }
}
