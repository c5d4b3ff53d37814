/*
 * SQLite store for two tables: a free-text event log and a numeric traffic log, whose schema and
 * column names come from LogDbHelper. logEvent and logTraffic each insert one row inside a
 * transaction, stamped with the current time in milliseconds. getLog reads the newest events back
 * as text. The three traffic getters sum the data column over an inclusive timestamp range, two of
 * them filtered by direction. The shared instance lives in a static field that stays null until
 * setInstance fills it.
 */
package hu.peltafen.tablogreg.model.log;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Keep;

import hu.peltafen.tablogreg.util.TimeUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class LogDbHandler extends LogDbHelper {
    /**
     * Null until setInstance is called; nothing in this class assigns it otherwise.
     */
    private static LogDbHandler INSTANCE;
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public static final LogDbHandler getInstance() {
        return INSTANCE;
    }

    public static final void setInstance(LogDbHandler handler) {
        INSTANCE = handler;
    }

    /**
     * Sums the data column over DOWNWARD rows logged from from to to (epoch milliseconds, both
     * included). Returns 0 when no row matches or the query fails.
     */
    public final long getDownwardTraffic(long from, long to) {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        Cursor cursor = null;
        long total = 0;
        try {
            String trafficTable = getTRAFFIC_TABLE_NAME();
            // An aggregate without GROUP BY returns one row, holding NULL when no rows match.
            String[] columns = {"SUM(" + getDATA() + ')'};
            StringBuilder selection = new StringBuilder();
            selection.append(getDIRECTION());
            selection.append("=? AND ");
            selection.append(getTIMESTAMP());
            selection.append(" BETWEEN ? AND ?");
            // Direction is matched by enum name, the same form logTraffic stores. The bounds are
            // bound as strings, and the column's INTEGER affinity makes SQLite compare them
            // numerically. Example: from 1000 to 2000 includes rows stamped 1000 and 2000.
            String[] selectionArgs = {TrafficDirection.DOWNWARD.name(), String.valueOf(from), String.valueOf(to)};
            cursor = readableDatabase.query(trafficTable, columns, selection.toString(), selectionArgs, null, null, null);
            if (cursor.moveToFirst()) {
                total = cursor.getLong(0);
            }
        } catch (Exception ignored) {
        }
        // The close sits after the catch so the cursor is released on both the normal and the
        // error path.
        if (cursor != null) {
            cursor.close();
        }
        return total;
    }

    public final String getLog() {
        StringBuilder logBuilder = new StringBuilder();
        SQLiteDatabase readableDatabase = getReadableDatabase();
        Cursor cursor = null;
        try {
            // Selects all columns, newest first, capped at 1000 rows by the limit argument.
            cursor = readableDatabase.query(getLOG_TABLE_NAME(), null, null, null, null, null, getTIMESTAMP() + " DESC", "1000");
            if (cursor.moveToFirst()) {
                while (true) {
                    // Each row becomes "formatted time - tag - description" followed by a space
                    // and a newline. Column indexes are looked up by name for every row.
                    logBuilder.append(TimeUtils.INSTANCE.toDateTimeFull(cursor.getLong(cursor.getColumnIndex(getTIMESTAMP()))) + " - " + cursor.getString(cursor.getColumnIndex(getTAG())) + " - " + cursor.getString(cursor.getColumnIndex(getDESCRIPTION())) + " \n");
                    if (!cursor.moveToNext()) {
                        break;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        if (cursor != null) {
            cursor.close();
        }
        // Rows appended before an error are still returned, and an empty table yields an empty
        // string.
        String log = logBuilder.toString();
        return log;
    }

    public final long getTotalTraffic(long from, long to) {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        Cursor cursor = null;
        long total = 0;
        try {
            // Only the time range is selected, so both directions are summed. Returns 0 when there
            // are no rows or on error.
            cursor = readableDatabase.query(getTRAFFIC_TABLE_NAME(), new String[]{"SUM(" + getDATA() + ')'}, getTIMESTAMP() + " BETWEEN ? AND ?", new String[]{String.valueOf(from), String.valueOf(to)}, null, null, null);
            if (cursor.moveToFirst()) {
                total = cursor.getLong(0);
            }
        } catch (Exception ignored) {
        }
        if (cursor != null) {
            cursor.close();
        }
        return total;
    }

    /**
     * Same query as getDownwardTraffic but restricted to UPWARD rows, with from and to as
     * inclusive epoch milliseconds.
     */
    public final long getUpwardTraffic(long from, long to) {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        Cursor cursor = null;
        long total = 0;
        try {
            String trafficTable = getTRAFFIC_TABLE_NAME();
            String[] columns = {"SUM(" + getDATA() + ')'};
            StringBuilder selection = new StringBuilder();
            selection.append(getDIRECTION());
            selection.append("=? AND ");
            selection.append(getTIMESTAMP());
            selection.append(" BETWEEN ? AND ?");
            String[] selectionArgs = {TrafficDirection.UPWARD.name(), String.valueOf(from), String.valueOf(to)};
            cursor = readableDatabase.query(trafficTable, columns, selection.toString(), selectionArgs, null, null, null);
            if (cursor.moveToFirst()) {
                total = cursor.getLong(0);
            }
        } catch (Exception ignored) {
        }
        if (cursor != null) {
            cursor.close();
        }
        return total;
    }

    /**
     * The row's timestamp is the current time in milliseconds, taken at insert time rather than
     * passed in.
     */
    public final void logEvent(String tag, String description) {
        try {
            // The outer try also catches failures to open the database or to end the transaction,
            // so no Exception reaches the caller.
            SQLiteDatabase writableDatabase = getWritableDatabase();
            try {
                writableDatabase.beginTransaction();
                ContentValues contentValues = new ContentValues();
                contentValues.put(getTAG(), tag);
                contentValues.put(getTIMESTAMP(), Long.valueOf(System.currentTimeMillis()));
                contentValues.put(getDESCRIPTION(), description);
                writableDatabase.insert(getLOG_TABLE_NAME(), null, contentValues);
                // Without this mark, endTransaction rolls the insert back, so an exception thrown
                // before it leaves no row behind.
                writableDatabase.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            }
            writableDatabase.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void logTraffic(long data, TrafficDirection trafficDirection, String description) {
        // Opened outside the try, so a failure to open the database propagates to the caller,
        // unlike in logEvent.
        SQLiteDatabase writableDatabase = getWritableDatabase();
        try {
            writableDatabase.beginTransaction();
            ContentValues contentValues = new ContentValues();
            contentValues.put(getDATA(), Long.valueOf(data));
            contentValues.put(getTIMESTAMP(), Long.valueOf(System.currentTimeMillis()));
            // Stored by enum name, which the direction filters match on. A null trafficDirection
            // throws here, the exception is only printed, and no row is written.
            contentValues.put(getDIRECTION(), trafficDirection.name());
            contentValues.put(getDESCRIPTION(), description);
            writableDatabase.insert(getTRAFFIC_TABLE_NAME(), null, contentValues);
            writableDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }
        writableDatabase.endTransaction();
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        if (database != null) {
            database.execSQL(getCREATE_LOG_TABLE());
        }
        if (database != null) {
            database.execSQL(getCREATE_TRAFFIC_TABLE());
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // The base implementation throws, so opening a file stored at a higher version than 2
        // fails.
        super.onDowngrade(database, oldVersion, newVersion);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Example: an upgrade from 1 to 2 creates data_traffic, and IF NOT EXISTS makes this
        // harmless if the table is already there. Upgrades to any other version run nothing.
        if (newVersion == 2 && database != null) {
            database.execSQL(getCREATE_TRAFFIC_TABLE());
        }
    }
}
