package app.print.dialog;

import androidx.preference.PreferenceManager;

import app.base.BaseActivity;
import app.printer.PrinterManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs every 10 000 ms on the activity's handler. It starts a new ConnectTask only while a
 * macAddress is saved, the printer is not marked busy and a manager exists.
 */
public final class StatusChecker implements Runnable {
    public final PrinterDialogFragment fragment;

    public StatusChecker(PrinterDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        BaseActivity baseActivity = this.fragment.activity;
        Intrinsics.checkNotNullParameter(baseActivity, "context");
        if (!Intrinsics.areEqual(PreferenceManager.getDefaultSharedPreferences(baseActivity).getString("macAddress", ""), "")) {
            PrinterDialogFragment printerDialogFragment = this.fragment;
            if (!printerDialogFragment.printerBusy) {
                PrinterManager printerManager = printerDialogFragment.printerManager;
                if (printerManager != null) {
                    PrinterManager.ConnectTask connectTask = printerManager.new ConnectTask();
                    connectTask.start();
                }
            }
        }
        // The run is rescheduled unconditionally, including when every check above skipped the
        // connect.
        this.fragment.activity.getMainHandler().postDelayed(this, 10000);
    }
}
