package printer.connection;

import printer.session.ConnectionSettings;
import printer.session.PrinterStatus;

public abstract class AbstractTransport implements Connection {
    public final ConnectionSettings settings;
    public final PrinterStatus status;

    /**
     * Static, so these flags are shared by every transport instance. PrinterManager's
     * bonded-device search sets and clears connected.
     * aborted marks a held output stream.
     */
    public static boolean connected = false;
    public static boolean aborted = false;
    public static boolean cancelled = false;
    public static boolean paused = false;

    public AbstractTransport(final PrinterStatus status, final ConnectionSettings cs) {
        this.status = status;
        this.settings = cs;
    }

}
