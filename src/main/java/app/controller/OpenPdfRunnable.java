/*
 * Prints a downloaded PDF for the download observer that owns it: the file is looked up by the
 * observer's file name in the activity's files directory and its absolute path is handed to the
 * printer manager, and then print is called.
 */
package app.controller;

import hu.peltafen.tablogreg.view.controller.ControllerActivity.EventReceiver.PrintTicketRunnable.PdfDownloadObserver;

import java.io.File;

import app.printer.PrintCompleteListener;
import app.printer.PrinterManager;

public final class OpenPdfRunnable implements Runnable {
    public final PdfDownloadObserver owner;

    public OpenPdfRunnable(PdfDownloadObserver pdfDownloadObserver) {
        this.owner = pdfDownloadObserver;
    }

    @Override
    public final void run() {
        File fullFile;
        PrinterManager printerManager = this.owner.getActivity().getPrinterManager();
        if (printerManager != null) {
            fullFile = new File(this.owner.getActivity().getFilesDir(), this.owner.getFileName());
            printerManager.printPdf(fullFile.getAbsolutePath());
        }
        // The same printer manager is reached here as a PrintCompleteListener so that print runs
        // after printPdf; with no printer manager, both steps are skipped.
        PrintCompleteListener printer = this.owner.getActivity().getPrinterManager();
        if (printer != null) {
            printer.print();
        }
    }
}
