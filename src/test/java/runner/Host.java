package runner;

import standin.server.StandInServer;

/**
 * The host's side of what the app talks to here: the stand-in server (stubs/server), the stand-in
 * camera and the stand-in Bluetooth printer. Shared by the runner and the tests.
 */
public final class Host {
    private static StandInServer server;

    private Host() {
    }

    /** The stand-in server on the port of the app's server_url, started on first use. */
    public static synchronized StandInServer server() {
        if (server == null) {
            try {
                server = new StandInServer(StandInServer.DEFAULT_PORT);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            server.start();
        }
        return server;
    }

    static void startServer() {
        server();
    }

    static synchronized void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** `server EVENT [JSON]`: the server emits that event to every kiosk. */
    static void serverEvent(String arg) {
        String[] parts = arg.split("\\s+", 2);
        if (parts[0].isEmpty()) {
            throw new Run.StepFailed("server takes EVENT [JSON]");
        }
        server().emit(parts[0], parts.length > 1 ? parts[1] : null);
    }

    static void showQr(String text) {
        throw new Run.StepFailed("qr: not available yet");
    }

    static void pairPrinter(String name, String mac) {
        throw new Run.StepFailed("pair: not available yet");
    }

    static String printerReceived() {
        throw new Run.StepFailed("printer: not available yet");
    }
}
