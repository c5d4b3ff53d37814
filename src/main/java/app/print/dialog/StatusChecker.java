package app.print.dialog;

import app.base.BaseActivity;
import app.printing.PrinterManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs every 10 000 ms on the activity's handler. It starts a new ConnectThread only while a
 * macAddress is saved, the printer is not marked ready and a manager exists.
 */
public final class StatusChecker implements Runnable {
    public final PrinterDialogFragment fragment;

    public StatusChecker(PrinterDialogFragment printerDialogFragment) {
        this.fragment = printerDialogFragment;
    }

    @Override
    public void run() {
        BaseActivity baseActivity = this.fragment.activity;
        Intrinsics.checkNotNullParameter(baseActivity, "context");
        if (!Intrinsics.areEqual(l.s.a.a(baseActivity).getString("macAddress", ""), "")) {
            PrinterDialogFragment printerDialogFragment = this.fragment;
            if (!printerDialogFragment.printerReady) {
                PrinterManager printerManager = printerDialogFragment.printerManager;
                if (printerManager != null) {
                    PrinterManager.ConnectThread connectThread = printerManager.new ConnectThread();
                    connectThread.start();
                }
            }
        }
        // The run is rescheduled unconditionally, including when every check above skipped the
        // connect.
        this.fragment.activity.getMainHandler().postDelayed(this, 10000);
    }
}
