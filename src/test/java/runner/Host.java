package runner;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.vision.CameraSource;

import androidx.startup.InitializationProvider;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's side of what the app talks to here: the stand-in server (stubs/server), the stand-in
 * camera and the stand-in Bluetooth printer. Shared by the runner and the tests.
 */
public final class Host {
    private static StandInServer server;

    private Host() {
    }

    private static boolean providers;

    /**
     * The system's part at process start: it creates the content providers of the manifest
     * (androidx.startup, which starts WorkManager and the process lifecycle, and Picasso's).
     * Robolectric does not, so the host does it, once a process.
     */
    public static synchronized void startProviders() {
        if (!providers) {
            providers = true;
            // The device is online: WorkManager waits for a validated network.
            ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
            NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
            shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
            Robolectric.setupContentProvider(InitializationProvider.class, "hu.peltafen.tablogreg.androidx-startup");
            Robolectric.setupContentProvider(PicassoProvider.class, "hu.peltafen.tablogreg.com.squareup.picasso");
        }
    }

    /** The device's media player: it plays every sound of the app, for a second. */
    public static void startMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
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

    /** SurfaceViews whose surface the host has reported as created. */
    private static final Set<SurfaceView> surfaces = Collections.newSetFromMap(new WeakHashMap<>());

    /**
     * The host's part of a camera preview: Robolectric never creates a SurfaceView's surface, so
     * the surface callbacks are called here for the visible ones, and for the gone ones.
     */
    public static void syncSurfaces(View root) {
        List<SurfaceView> shown = new ArrayList<>();
        collectSurfaces(root, shown);
        for (SurfaceView view : new ArrayList<>(surfaces)) {
            if (!shown.contains(view) || !view.isShown()) {
                surfaces.remove(view);
                ShadowSurfaceView shadow = Shadow.extract(view);
                for (SurfaceHolder.Callback callback : shadow.getFakeSurfaceHolder().getCallbacks()) {
                    callback.surfaceDestroyed(view.getHolder());
                }
            }
        }
        for (SurfaceView view : shown) {
            if (surfaces.add(view)) {
                ShadowSurfaceView shadow = Shadow.extract(view);
                for (SurfaceHolder.Callback callback : shadow.getFakeSurfaceHolder().getCallbacks()) {
                    callback.surfaceCreated(view.getHolder());
                }
            }
        }
    }

    private static void collectSurfaces(View view, List<SurfaceView> out) {
        if (view instanceof SurfaceView && view.isShown()) {
            out.add((SurfaceView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectSurfaces(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** `qr TEXT`: the started camera sees a QR code carrying TEXT. */
    public static void showQr(View root, String text) throws Exception {
        syncSurfaces(root);
        if (!CameraSource.showFrame(text)) {
            throw new Run.StepFailed("qr: no camera is running");
        }
    }

    private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private static int statusRequests;

    /**
     * `pair NAME MAC`: a paired Bluetooth printer appears. A thread plays the printer on the other
     * end of the app's serial-port socket: it keeps what it receives and answers each status
     * request (ESC i S) with a 32-byte status of a ready printer.
     */
    public static void pairPrinter(String name, String mac) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singletonList(device)));
        Thread printer = new Thread(() -> {
            try {
                while (true) {
                    BluetoothSocket socket = device.createRfcommSocketToServiceRecord(SERIAL_PORT);
                    InputStream in = shadowOf(socket).getOutputStreamSink();
                    OutputStream out = shadowOf(socket).getInputStreamFeeder();
                    int b;
                    int match = 0;
                    while ((b = in.read()) != -1) {
                        synchronized (printed) {
                            printed.write(b);
                        }
                        match = b == STATUS_REQUEST[match] ? match + 1 : (b == STATUS_REQUEST[0] ? 1 : 0);
                        if (match == STATUS_REQUEST.length) {
                            match = 0;
                            statusRequests++;
                            byte[] status = new byte[32];
                            status[0] = (byte) 0x80;
                            status[1] = 0x20;
                            status[2] = 0x42;
                            status[10] = 62;
                            status[11] = 0x0A;
                            out.write(status);
                            out.flush();
                        }
                    }
                    ShadowBluetoothDevice.reset();
                }
            } catch (Exception e) {
                // the run is over
            }
        }, "printer " + name);
        printer.setDaemon(true);
        printer.start();
    }

    /** `printer`: what the printer received. */
    public static String printerReceived() {
        byte[] data;
        synchronized (printed) {
            data = printed.toByteArray();
        }
        int pages = 0;
        int lines = 0;
        for (int i = 0; i + 2 < data.length; i++) {
            if (data[i] == 0x67 && data[i + 1] == 0x00 && i + 3 + (data[i + 2] & 0xff) <= data.length) {
                lines++;
                i += 2 + (data[i + 2] & 0xff);
            } else if (data[i] == 0x1B && data[i + 1] == 0x69 && data[i + 2] == 0x7A) {
                pages++;
                i += 12;
            }
        }
        return "printer received " + data.length + " bytes: " + statusRequests + " status requests, "
                + pages + " pages, " + lines + " raster lines";
    }

    private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");
    private static final int[] STATUS_REQUEST = {0x1B, 0x69, 0x53};
}
