/*
 * Base SQLite helper that opens log.sqlite at schema version 2, using the application instance as
 * context. It defines the table and column names and the two CREATE statements that LogDbHandler
 * reads through getters. Each name is held in a local first and reused in both its field and the
 * DDL string, so renaming it here keeps queries and schema in step. The timestamp and description
 * columns appear in both tables.
 */
package hu.peltafen.tablogreg.model.log;

import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Keep;

import hu.peltafen.tablogreg.TabLogRegApp;

@Keep
public abstract class LogDbHelper extends SQLiteOpenHelper {
    private final String CREATE_LOG_TABLE;
    private final String CREATE_TRAFFIC_TABLE;
    private final String DATA;
    private final String DESCRIPTION;
    private final String DIRECTION;
    private final String LOG_TABLE_NAME;
    private final String TAG;
    private final String TIMESTAMP;
    private final String TRAFFIC_TABLE_NAME;

    public LogDbHelper() {
        // Version 2 is the number LogDbHandler.onUpgrade checks for. Raising it to another number
        // would run no upgrade SQL there.
        super(TabLogRegApp.getInstance(), "log.sqlite", null, 2);
        String logTable = "log";
        this.LOG_TABLE_NAME = logTable;
        String timestamp = "timestamp";
        this.TIMESTAMP = timestamp;
        String tag = "tag";
        this.TAG = tag;
        String description = "description";
        this.DESCRIPTION = description;
        // Builds CREATE TABLE IF NOT EXISTS log(timestamp INTEGER,tag TEXT,description TEXT).
        this.CREATE_LOG_TABLE = "CREATE TABLE IF NOT EXISTS " + logTable + '(' + timestamp + " INTEGER," + tag + " TEXT," + description + " TEXT)";
        String trafficTable = "data_traffic";
        this.TRAFFIC_TABLE_NAME = trafficTable;
        String data = "data";
        this.DATA = data;
        String direction = "direction";
        this.DIRECTION = direction;
        // data_traffic holds timestamp INTEGER, data INTEGER, direction TEXT and description TEXT,
        // in that order.
        this.CREATE_TRAFFIC_TABLE = "CREATE TABLE IF NOT EXISTS " + trafficTable + '(' + timestamp + " INTEGER," + data + " INTEGER," + direction + " TEXT," + description + " TEXT)";
    }

    public final String getCREATE_LOG_TABLE() {
        return this.CREATE_LOG_TABLE;
    }

    public final String getCREATE_TRAFFIC_TABLE() {
        return this.CREATE_TRAFFIC_TABLE;
    }

    public final String getDATA() {
        return this.DATA;
    }

    public final String getDESCRIPTION() {
        return this.DESCRIPTION;
    }

    public final String getDIRECTION() {
        return this.DIRECTION;
    }

    public final String getLOG_TABLE_NAME() {
        return this.LOG_TABLE_NAME;
    }

    public final String getTAG() {
        return this.TAG;
    }

    public final String getTIMESTAMP() {
        return this.TIMESTAMP;
    }

    public final String getTRAFFIC_TABLE_NAME() {
        return this.TRAFFIC_TABLE_NAME;
    }
}
