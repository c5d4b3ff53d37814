package app.print.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.company.AppPrefs;
import app.printer.PrinterUtils;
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

    public TestPrintListener(PrinterDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // A missing or empty paperSize only shows a toast. No button is disabled and no flag is
        // set, so the user can retry.
        String paperSize = AppPrefs.getPreferences().getString("paperSize", "");
        boolean noPaperSize = true;
        if (paperSize != null && paperSize.length() != 0) {
            noPaperSize = false;
        }
        if (noPaperSize) {
            Toast.makeText(this.dialog.getActivity(), "Setup paper size first.", Toast.LENGTH_SHORT).show();
            return;
        }
        // The progress bar is shown and the test and delete buttons are disabled. The fragment
        // re-enables them only on status 10003 while testPrintPending is true, so the flag must be
        // set together with this.
        ProgressBar progressBar = this.dialog.getBinding().printProgress;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.printProgress");
        progressBar.setVisibility(View.VISIBLE);
        Button testButton = this.dialog.getBinding().testAction;
        Intrinsics.checkNotNullExpressionValue(testButton, "binding.printerTestAction");
        testButton.setEnabled(false);
        Button deleteButton = this.dialog.getBinding().printerDeleteAction;
        Intrinsics.checkNotNullExpressionValue(deleteButton, "binding.printerDeleteAction");
        deleteButton.setEnabled(false);
        PrinterDialogFragment printerDialogFragment = this.dialog;
        printerDialogFragment.testPrintPending = true;
        // When the printer is marked busy, the print is held in pendingAction instead of running
        // now. Only one action is held, so a new one replaces any earlier one.
        if (printerDialogFragment.printerBusy) {
            // Run the test print once the next status update arrives
            printerDialogFragment.pendingAction = new Runnable() {
                @Override
                public void run() {
                    // The asset is copied into the files directory before every print. The File
                    // below is built from the same name, so the two names must match.
                    PrinterUtils.copyAssetFile(TestPrintListener.this.dialog.activity, "tablog_print.pdf");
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
        // The printer is not marked busy, so the print runs immediately on the click.
        PrinterUtils.copyAssetFile(printerDialogFragment.activity, "tablog_print.pdf");
        File file = new File(this.dialog.activity.getFilesDir(), "tablog_print.pdf");
        PrinterManager printerManager = this.dialog.printerManager;
        if (printerManager != null) {
            String absolutePath = file.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "testPrintFile.absolutePath");
            printerManager.printPdf(absolutePath);
        }
        PrintCompleteListener listener = this.dialog.printerManager;
        if (listener != null) {
            listener.print();
        }
    }
}
