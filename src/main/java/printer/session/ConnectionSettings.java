package printer.session;

/**
 * General communication settings to be used with the printer
 */
public class ConnectionSettings {
    /**
     * Communication timeout
     */
    public int timeout = -1;
    /**
     * BluetoothTransport waits at least 5000 ms per attempt, so only larger values have an effect
     * there.
     * BluetoothConnection waits this long between connecting and taking the streams.
     */
    public int retryDelayMillis = 500;
    public int retryCount = 3;
}
