/*
 * Stand-in for the visitor back end's record of one registered kiosk (tablet): its device code
 * (the regAppToken query parameter of its socket.io connection, from data/kiosks.json), the token
 * the server made for it (actualTokenForClient / newToken) and its printer state
 * (connectPrinterv3 / disconnectPrinterv3). StandInServer hands out copies.
 */
package standin.server;

public final class Kiosk {
    public String code;
    public String name;
    /** The token the server made for this kiosk; null until the kiosk first connects. */
    public String token;
    public boolean printerConnected;
    /** unique_id of the last connectPrinterv3. */
    public String printerUniqueId;
    /** regAppToken the kiosk sent with its last connectPrinterv3 / disconnectPrinterv3. */
    public String printerRegAppToken;

    public Kiosk copy() {
        Kiosk c = new Kiosk();
        c.code = code;
        c.name = name;
        c.token = token;
        c.printerConnected = printerConnected;
        c.printerUniqueId = printerUniqueId;
        c.printerRegAppToken = printerRegAppToken;
        return c;
    }

    @Override
    public String toString() {
        return "kiosk " + code + " (" + name + "), token " + token + ", printer "
                + (printerConnected ? "connected " + printerUniqueId : "not connected");
    }
}
