/*
 * Immutable wrapper around a single PrinterSpec, set once at construction.
 */
package printer.connection;

import com.brother.ptouch.sdk.PrinterSpec;

public class PrinterSpecHolder {

    public final PrinterSpec spec;


    public PrinterSpecHolder(PrinterSpec spec) {
        this.spec = spec;
    }
}
