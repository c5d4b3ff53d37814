/*
 * Stand-in server bookkeeping: one socket.io event a kiosk sent to the stand-in server (plus the
 * pseudo events "connect" and "disconnect"), kept so tests can see what the app sent.
 */
package standin.server;

public final class Received {
    public final String event;
    /** Device code (regAppToken query parameter) of the sending connection. */
    public final String code;
    /** The first argument: a String as it came, anything else as JSON text; null without one. */
    public final String payload;
    public final long timeMillis;

    Received(String event, String code, String payload) {
        this.event = event;
        this.code = code;
        this.payload = payload;
        this.timeMillis = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        return event + " from " + code + (payload == null ? "" : " " + payload);
    }
}
