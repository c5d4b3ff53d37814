package app.printer;

import android.bluetooth.BluetoothAdapter;
import android.content.SharedPreferences;

import com.brother.ptouch.sdk.ConnectionObserver;
import com.brother.ptouch.sdk.JNIWrapper;

import app.base.BaseActivity;
import app.company.AppPrefs;
import app.printer.callback.PrinterStatusHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import printer.connection.BluetoothSettings;
import printer.session.PrinterInfo;
import printer.session.PrinterInfo.ErrorCode;
import printer.session.PrinterSession;

/**
 * The app's printer, set up from the saved preferences (printerModel, port, macAddress, address,
 * localName, paperSize). Each status check (ConnectTask) or print runs on its own thread as one
 * session of the printer engine, PrinterSession, and is reported to the
 * status handler: 10002 when it starts, 10003 when it ends, with the error's name as detail or null
 * when the printer is fine; the engine's own messages go out as 10001.
 */
public class PrinterManager implements PrintCompleteListener {
    public static final int MSG_SDK_EVENT = 10001;
    public static final int MSG_PRINT_START = 10002;
    public static final int MSG_PRINT_END = 10003;
    /** The engine keeps its state in statics, so one job runs at a time, whichever manager starts it. */
    private static final Object JOB_LOCK = new Object();

    public final BaseActivity activity;
    public final PrinterStatusHandler statusHandler;
    public final PrinterSession session = new PrinterSession();
    public BluetoothAdapter adapter;
    public String pdfPath;

    public PrinterManager(BaseActivity activity, PrinterStatusHandler statusHandler) {
        this.activity = activity;
        this.statusHandler = statusHandler;
    }

    public void setAdapter(BluetoothAdapter adapter) {
        this.adapter = adapter;
    }

    /** Remembers the PDF that print() prints. */
    public void printPdf(String path) {
        this.pdfPath = path;
    }

    @Override
    public void print() {
        new ConnectTask(pdfPath).start();
    }

    /** Connects, reads the printer's status and, given a PDF, prints it when the status is fine. */
    public class ConnectTask extends Thread {
        public final String pdfPath;

        public ConnectTask() {
            this(null);
        }

        public ConnectTask(String pdfPath) {
            this.pdfPath = pdfPath;
        }

        @Override
        public void run() {
            statusHandler.sendStatus(MSG_PRINT_START, "MSG_PRINT_START", null);
            String error;
            synchronized (JOB_LOCK) {
                error = runSession(pdfPath);
            }
            statusHandler.sendStatus(MSG_PRINT_END, "MSG_PRINT_END", error);
        }
    }

    private String runSession(String path) {
        SharedPreferences prefs = AppPrefs.getPreferences();
        PrinterInfo settings = new PrinterInfo();
        settings.connectionType = connectionType(prefs.getString("port", ""));
        settings.model = model(prefs.getString("printerModel", ""));
        settings.macAddress = prefs.getString("macAddress", "");
        settings.ipAddress = prefs.getString("address", "");
        settings.bluetoothName = prefs.getString("localName", "");
        settings.bluetoothAddress = settings.macAddress;
        settings.workDir = activity.getFilesDir().getPath();

        PrinterSession.printerSettings = settings;
        // A timeout or error of an earlier session must not fail this one.
        PrinterSession.cancelled = false;
        PrinterSession.status.error = ErrorCode.ERROR_NONE;
        BluetoothSettings.adapter = adapter;
        session.bluetoothAdapter = adapter;
        session.context = activity;
        EventBus.getDefault().register(this);
        try {
            if (session.connect()) {
                ConnectionObserver observer = new ConnectionObserver(session.transport, settings);
                JNIWrapper.getStatusJNI(observer);
                if (path != null && PrinterSession.status.error == ErrorCode.ERROR_NONE) {
                    JNIWrapper.printFileJNI(observer, path, prefs.getString("paperSize", ""));
                }
                session.cleanup();
            } else if (PrinterSession.status.error == ErrorCode.ERROR_NONE) {
                PrinterSession.status.error = ErrorCode.ERROR_COMMUNICATION_ERROR;
            }
        } finally {
            EventBus.getDefault().unregister(this);
        }
        ErrorCode error = PrinterSession.status.error;
        return error == ErrorCode.ERROR_NONE ? null : error.name();
    }

    /** The engine's progress messages (MessageCode) during a session this manager runs. */
    @Subscribe
    public void onSessionMessage(PrinterInfo.MessageCode message) {
        statusHandler.sendStatus(MSG_SDK_EVENT, String.valueOf(message), null);
    }

    /** The saved port ("BLUETOOTH", "NET", "BLE", "USB"); the UI only saves "BLUETOOTH", the default. */
    private static PrinterInfo.ConnectionType connectionType(String port) {
        for (PrinterInfo.ConnectionType type : PrinterInfo.ConnectionType.values()) {
            if (type.name().equals(port)) {
                return type;
            }
        }
        return PrinterInfo.ConnectionType.BLUETOOTH;
    }

    private static PrinterInfo.PrinterModel model(String name) {
        for (PrinterInfo.PrinterModel model : PrinterInfo.PrinterModel.values()) {
            if (model.name().equals(name)) {
                return model;
            }
        }
        return null;
    }
}
