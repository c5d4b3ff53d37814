package printer.connection;

import printer.session.ConnectionSettings;
import printer.session.PrinterStatus;

public abstract class AbstractTransport implements Connection {
    public final ConnectionSettings settings;
    public final PrinterStatus status;

    /**
     * Static, so these flags are shared by every transport instance. PrinterSession's
     * bonded-device search sets and clears connected.
     * outputStreamOpen and inputStreamOpen mark the streams a connection holds.
     */
    public static boolean connected = false;
    public static boolean outputStreamOpen = false;
    public static boolean cancelled = false;
    public static boolean inputStreamOpen = false;

    public AbstractTransport(final PrinterStatus status, final ConnectionSettings connectionSettings) {
        this.status = status;
        this.settings = connectionSettings;
    }

}
