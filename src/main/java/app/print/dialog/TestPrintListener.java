package app.print.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.company.AppPrefs;
import app.printer.PrinterUtilsKt;
import app.printer.PrintCompleteListener;
import app.printer.PrinterManager;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for the test-print button (testAction). It refuses to print until a paper size has
 * been saved.
 */
public final class TestPrintListener implements View.OnClickListener {
    public final PrinterDialogFragment dialog;

    public TestPrintListener(PrinterDialogFragment printerDialogFragment) {
        this.dialog = printerDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // A missing or empty paperSize only shows a toast. No button is disabled and no flag is
        // set, so the user can retry.
        String string = AppPrefs.getPreferences().getString("paperSize", "");
        boolean z = true;
        if (string != null && string.length() != 0) {
            z = false;
        }
        if (z) {
            Toast.makeText(this.dialog.getActivity(), "Setup paper size first.", Toast.LENGTH_SHORT).show();
            return;
        }
        // The progress bar is shown and the test and delete buttons are disabled. The fragment
        // re-enables them only on status 10003 while testPrintPending is true, so the flag must be
        // set together with this.
        ProgressBar progressBar = this.dialog.getBinding().printProgress;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.printProgress");
        progressBar.setVisibility(View.VISIBLE);
        Button button = this.dialog.getBinding().testAction;
        Intrinsics.checkNotNullExpressionValue(button, "binding.printerTestAction");
        button.setEnabled(false);
        Button button2 = this.dialog.getBinding().printerDeleteAction;
        Intrinsics.checkNotNullExpressionValue(button2, "binding.printerDeleteAction");
        button2.setEnabled(false);
        PrinterDialogFragment printerDialogFragment = this.dialog;
        printerDialogFragment.testPrintPending = true;
        // When the printer is marked ready, the print is held in pendingAction instead of running
        // now. Only one action is held, so a new one replaces any earlier one.
        if (printerDialogFragment.printerReady) {
            // Run the test print once the next status update arrives
            printerDialogFragment.pendingAction = new Runnable() {
                @Override
                public void run() {
                    // The asset is copied into the files directory before every print. The File
                    // below is built from the same name, so the two names must match.
                    PrinterUtilsKt.copyAssetFile(TestPrintListener.this.dialog.activity, "tablog_print.pdf");
                    File file = new File(TestPrintListener.this.dialog.activity.getFilesDir(), "tablog_print.pdf");
                    PrinterManager printerManager = TestPrintListener.this.dialog.printerManager;
                    if (printerManager != null) {
                        String absolutePath = file.getAbsolutePath();
                        Intrinsics.checkNotNullExpressionValue(absolutePath, "testPrintFile.absolutePath");
                        printerManager.printPdf(absolutePath);
                    }
                    // print() is called right after printPdf returns, whether or not a manager
                    // exists; each step is skipped only when the field is null.
                    PrintCompleteListener listener = TestPrintListener.this.dialog.printerManager;
                    if (listener != null) {
                        listener.print();
                    }
                }
            };
            return;
        }
        // The printer is not marked ready, so the print runs immediately on the click.
        PrinterUtilsKt.copyAssetFile(printerDialogFragment.activity, "tablog_print.pdf");
        File file = new File(this.dialog.activity.getFilesDir(), "tablog_print.pdf");
        PrinterManager printerManager = this.dialog.printerManager;
        if (printerManager != null) {
            String absolutePath2 = file.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath2, "testPrintFile.absolutePath");
            printerManager.printPdf(absolutePath2);
        }
        PrintCompleteListener listener2 = this.dialog.printerManager;
        if (listener2 != null) {
            listener2.print();
        }
    }
}
