/*
 * Stateless singleton that converts between epoch-millisecond timestamps and fixed date/time text
 * patterns. Every method builds a fresh SimpleDateFormat with the default locale and time zone, so
 * results depend on the device settings and no formatter is shared between calls.
 */
package hu.peltafen.tablogreg.util;

import androidx.annotation.Keep;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class TimeUtils {
    public static final TimeUtils INSTANCE = new TimeUtils();

    private TimeUtils() {
    }

    /**
     * Parses text in the "yyyy-MM-dd HH:mm:ss" pattern to epoch milliseconds. Text that does not
     * match the pattern throws ParseException rather than returning 0.
     */
    public final long dateTimeFullToTimestamp(String time) throws ParseException {
        Intrinsics.checkNotNullParameter(time, "time");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = simpleDateFormat.parse(time);
        // The 0 fallback only covers a null Date; a parse failure still throws.
        return date != null ? date.getTime() : 0;
    }

    /**
     * Same as dateTimeFullToTimestamp but without seconds, so the result always lands on a whole
     * minute.
     */
    public final long dateTimeWithDashToTimestamp(String time) throws ParseException {
        Intrinsics.checkNotNullParameter(time, "time");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        Date date = simpleDateFormat.parse(time);
        return date != null ? date.getTime() : 0;
    }

    /**
     * Parses a date-only string; the timestamp is midnight at the start of that day in the default
     * time zone.
     */
    public final long dateWithDashToTimestamp(String time) throws ParseException {
        Intrinsics.checkNotNullParameter(time, "time");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = simpleDateFormat.parse(time);
        return date != null ? date.getTime() : 0;
    }

    /**
     * Formats a timestamp in the same pattern that dateWithDashToTimestamp parses, so the two
     * round-trip to the day.
     */
    public final String toDashDate(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String format = simpleDateFormat.format(new Date(time));
        Intrinsics.checkNotNullExpressionValue(format, "sdfDateWithDash.format(Date(time))");
        return format;
    }

    /**
     * Output matches the input pattern of dateTimeFullToTimestamp, so a formatted value parses
     * back to the same second.
     */
    public final String toDateTimeFull(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String format = simpleDateFormat.format(new Date(time));
        Intrinsics.checkNotNullExpressionValue(format, "sdfDateTimeFullWithDash.format(Date(time))");
        return format;
    }

    /**
     * Matches the pattern of dateTimeWithDashToTimestamp, with seconds dropped.
     */
    public final String toDateTimeWithDash(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        String format = simpleDateFormat.format(new Date(time));
        Intrinsics.checkNotNullExpressionValue(format, "sdfDayTimeWithDash.format(Date(time))");
        return format;
    }

    /**
     * Dot-separated date meant for display only; none of the parse methods in this class accept
     * it.
     */
    public final String toDotsDate(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
        String format = simpleDateFormat.format(new Date(time));
        Intrinsics.checkNotNullExpressionValue(format, "sdfDateWithDots.format(Date(time))");
        return format;
    }

    public final String toFullTime(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        // DateFormat.format accepts a Number as epoch milliseconds, so passing the boxed Long
        // gives the same result as wrapping it in a Date.
        String format = simpleDateFormat.format(Long.valueOf(time));
        Intrinsics.checkNotNullExpressionValue(format, "sdfFullTime.format(time)");
        return format;
    }

    /**
     * Hours and minutes in 24-hour form for the default time zone, for example 13:05.
     */
    public final String toTime(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String format = simpleDateFormat.format(Long.valueOf(time));
        Intrinsics.checkNotNullExpressionValue(format, "sdfTime.format(time)");
        return format;
    }
}
