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
        // Raising this version triggers onUpgrade in LogDbHandler, so any new version needs a
        // matching branch there.
        super(TabLogRegApp.getInstance(), "log.sqlite", null, 2);
        String LOG_TABLE_NAME2 = "log";
        this.LOG_TABLE_NAME = LOG_TABLE_NAME2;
        String TIMESTAMP2 = "timestamp";
        this.TIMESTAMP = TIMESTAMP2;
        String TAG2 = "tag";
        this.TAG = TAG2;
        String DESCRIPTION2 = "description";
        this.DESCRIPTION = DESCRIPTION2;
        // Example result: CREATE TABLE IF NOT EXISTS log(timestamp INTEGER,tag TEXT,description
        // TEXT).
        this.CREATE_LOG_TABLE = "CREATE TABLE IF NOT EXISTS " + LOG_TABLE_NAME2 + '(' + TIMESTAMP2 + " INTEGER," + TAG2 + " TEXT," + DESCRIPTION2 + " TEXT)";
        String TRAFFIC_TABLE_NAME2 = "data_traffic";
        this.TRAFFIC_TABLE_NAME = TRAFFIC_TABLE_NAME2;
        String DATA2 = "data";
        this.DATA = DATA2;
        String DIRECTION2 = "direction";
        this.DIRECTION = DIRECTION2;
        // Reuses the timestamp and description names, so both tables share those column names.
        this.CREATE_TRAFFIC_TABLE = "CREATE TABLE IF NOT EXISTS " + TRAFFIC_TABLE_NAME2 + '(' + TIMESTAMP2 + " INTEGER," + DATA2 + " INTEGER," + DIRECTION2 + " TEXT," + DESCRIPTION2 + " TEXT)";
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
