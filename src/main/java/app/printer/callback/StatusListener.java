/*
 * One callback for every printer status update, which PrinterStatusHandler delivers on the main
 * thread.
 */
package app.printer.callback;

/**
 * Told of each printer status on the main thread: 10001 an engine event (message = its name),
 * 10002 a job started, 10003 it ended (detail null or empty when the printer is fine, else the
 * error's name).
 */
public interface StatusListener {
    void onStatusChanged(int statusCode, String message, String detail);
}
