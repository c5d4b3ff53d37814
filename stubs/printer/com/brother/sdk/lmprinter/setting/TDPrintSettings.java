/*
 * Stand-in for the printer maker's SDK (com.brother.sdk.lmprinter), which is not served.
 */
package com.brother.sdk.lmprinter.setting;

import com.brother.sdk.lmprinter.PrinterModel;

/** Print settings of the TD series for one printer model (null when the model is unknown). */
public class TDPrintSettings {
    /**
     * Only the model is kept here; the SDK's class also holds the print options, with setters.
     */
    private final PrinterModel printerModel;

    public TDPrintSettings(PrinterModel printerModel) {
        this.printerModel = printerModel;
    }
}
