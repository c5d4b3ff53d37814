/*
 * Holds, in static state shared by every test in the JVM, what the app talks to: StandInServer,
 * the content providers and network state, the camera preview surfaces and the paired Bluetooth
 * printers. Tests call startProviders and then newProcess before each test and endProcess after
 * it, so the app's singletons point at the current application and background work from one test
 * cannot reach the next. One daemon thread per application plays the printers: it reads the bytes
 * the app sends over the shared socket, files them under the printer BluetoothConnection is
 * connected to, and answers status requests.
 */
package runner;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.vision.CameraSource;

import androidx.preference.PreferenceManager;
import androidx.startup.InitializationProvider;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkQuery;
import androidx.work.impl.WorkManagerImpl;

import app.company.AppPrefs;
import app.company.CompanyHelper;
import app.socket.SocketHelper;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import printer.connection.BluetoothConnection;
import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's side of what the app talks to here: the stand-in server (stubs/server), the stand-in
 * camera and the stand-in Bluetooth printer. Shared by the runner and the tests.
 */
public final class Host {
    /**
     * Created lazily by server() and dropped by stopServer; every access is synchronized on the
     * class.
     */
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
            // online runs before the providers are created, so the network is already validated
            // when they start WorkManager.
            online();
            Robolectric.setupContentProvider(InitializationProvider.class, "hu.peltafen.tablogreg.androidx-startup");
            Robolectric.setupContentProvider(PicassoProvider.class, "hu.peltafen.tablogreg.com.squareup.picasso");
        }
    }

    /** The device is online: WorkManager waits for a validated network. */
    private static void online() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
    }

    /**
     * Each test is a new process of the app, but Robolectric runs them in one and gives each a new
     * application: what the app opens once a process is opened again for this one, the
     * preferences AppPrefs holds and the WorkManager androidx.startup started and CompanyHelper
     * keeps. After startProviders.
     */
    public static void newProcess() throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
        // The _value field is looked up on the class of prefsLazy and then also used for
        // editorLazy and for the WorkManager lazy, so all three must be of that class. Setting the
        // field makes each lazy return the new value instead of one from an earlier application.
        Field value = AppPrefs.prefsLazy.getClass().getDeclaredField("_value");
        value.setAccessible(true);
        value.set(AppPrefs.prefsLazy, preferences);
        value.set(AppPrefs.editorLazy, preferences.edit());
        // Clearing both static instances lets WorkManager.initialize run again; it throws when an
        // instance is already set.
        for (String name : new String[]{"sDelegatedInstance", "sDefaultInstance"}) {
            Field instance = WorkManagerImpl.class.getDeclaredField(name);
            instance.setAccessible(true);
            instance.set(null, null);
        }
        WorkManager.initialize(app, new Configuration.Builder().build());
        Field workManager = CompanyHelper.class.getDeclaredField("workManagerLazy");
        workManager.setAccessible(true);
        value.set(workManager.get(null), WorkManager.getInstance(app));
        // The new application is marked online again.
        online();
    }

    /**
     * The end of a test's process: its activities go (receivers and all), its socket closes, and
     * the downloads it enqueued finish (within 30 s) before the next test's process starts, so
     * none of their company updates reaches the next test's activity.
     */
    public static void endProcess(List<ActivityController<?>> activities) throws Exception {
        for (ActivityController<?> activity : activities) {
            // The activities go first, so nothing of theirs is left to receive events while the
            // socket closes and the work finishes.
            activity.pause().stop().destroy();
        }
        SocketHelper.INSTANCE.disconnect();
        // Waits up to 5 s (50 × 100 ms) for the disconnect. If the socket is still connected by
        // then, the method goes on anyway.
        for (int i = 0; i < 50 && SocketHelper.INSTANCE.isConnected(); i++) {
            Thread.sleep(100);
        }
        WorkManager work = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        WorkQuery unfinished = WorkQuery.fromStates(WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING, WorkInfo.State.BLOCKED);
        // Polls the ENQUEUED, RUNNING and BLOCKED work every 100 ms and fails on round 300, after
        // about 30 s. Running the main looper each round also lets the workers finish.
        for (int i = 0; !work.getWorkInfos(unfinished).get().isEmpty(); i++) {
            if (i == 300) {
                throw new AssertionError("the test's background work is still running after 30 s");
            }
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle(); // WorkManager starts its workers there
        }
    }

    /** The device's media player: it plays every sound of the app, for a second. */
    public static void startMedia() {
        // Every data source reports a duration of 1000 ms and a preparation delay of 0.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** The stand-in server on the port of the app's server_url, started on first use. */
    public static synchronized StandInServer server() {
        if (server == null) {
            try {
                // An IOException from opening the port is rethrown unchecked, and start is called
                // only once construction has succeeded.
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

    public static synchronized void stopServer() {
        if (server != null) {
            server.stop();
            // Clearing the field makes the next server() call start a new server instead of
            // returning the stopped one.
            server = null;
        }
    }

    /** `server EVENT [JSON]`: the server emits that event to every kiosk. */
    static void serverEvent(String arg) {
        // The argument is split at the first run of whitespace only, so the JSON may itself
        // contain spaces: "update x y" gives the event update and the JSON "x y". An argument that
        // is empty or starts with whitespace gives an empty event name, which fails the step.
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
        // The loop iterates over a copy because it removes from the set. A tracked view no longer
        // found in the tree, or no longer shown, gets surfaceDestroyed from each callback of its
        // holder.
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
            // add is true only for a view not yet tracked, so surfaceCreated fires once per view,
            // however often syncSurfaces runs, until that view is destroyed here.
            if (surfaces.add(view)) {
                ShadowSurfaceView shadow = Shadow.extract(view);
                for (SurfaceHolder.Callback callback : shadow.getFakeSurfaceHolder().getCallbacks()) {
                    callback.surfaceCreated(view.getHolder());
                }
            }
        }
    }

    private static void collectSurfaces(View view, List<SurfaceView> out) {
        // Walks the tree depth first and collects only views that are shown. Children of a hidden
        // group are still visited, but isShown is false for them.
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
        // Surfaces are synced first so that a preview which has just become visible gets
        // surfaceCreated before the frame is shown.
        syncSurfaces(root);
        if (!CameraSource.showFrame(text)) {
            throw new Run.StepFailed("qr: no camera is running");
        }
    }

    /** A paired stand-in printer: what it received over the app's serial-port socket. */
    private static final class Printer {
        final String name;
        final ByteArrayOutputStream received = new ByteArrayOutputStream();
        /**
         * statusRequests counts the complete status requests received. match counts how many bytes
         * of STATUS_REQUEST the latest bytes have matched so far.
         */
        int statusRequests;
        int match;

        Printer(String name) {
            this.name = name;
        }

        /** Keeps a byte; true when it ends a status request. */
        synchronized boolean receive(int b) {
            received.write(b);
            // A byte that breaks the match restarts it at 1 if it is the request's first byte, and
            // otherwise at 0. For the bytes 1B 1B 69 53, match runs 1, 1, 2, 3, and reaching 3
            // completes a request, which is counted before match is reset.
            match = b == STATUS_REQUEST[match] ? match + 1 : (b == STATUS_REQUEST[0] ? 1 : 0);
            if (match < STATUS_REQUEST.length) {
                return false;
            }
            match = 0;
            statusRequests++;
            return true;
        }

        /** Counts the pages (ESC i z, print information) and raster lines (g 0x00 n) received. */
        synchronized String report(String mac) {
            byte[] data = received.toByteArray();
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
            return name + " (" + mac + ") received " + data.length + " bytes: " + statusRequests
                    + " status requests, " + pages + " pages, " + lines + " raster lines";
        }
    }

    /** The paired printers by address, in the order they were paired. */
    private static final Map<String, Printer> printers = new LinkedHashMap<>();
    /** The app (run or test) the printers were paired in; a thread plays the printers of one. */
    private static volatile Application pairedIn;

    /**
     * `pair NAME MAC`: a paired Bluetooth printer appears beside the others. Robolectric gives every
     * device one shared serial-port socket, so one thread plays the far end: the printer of the
     * device the app opened the socket to keeps what it receives and answers each status request
     * (ESC i S) with a 32-byte status of a ready printer.
     */
    public static void pairPrinter(String name, String mac) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        // The bonded set is copied and extended, so printers paired earlier stay bonded.
        Set<BluetoothDevice> bonded = new LinkedHashSet<>(adapter.getBondedDevices());
        bonded.add(device);
        shadowOf(adapter).setBondedDevices(bonded);
        synchronized (printers) {
            // A new application means a new run or test. The previous printers are dropped and a
            // new daemon thread bound to this application is started, while the old thread leaves
            // its loop at its next check of pairedIn.
            if (pairedIn != app) { // a new run or test
                pairedIn = app;
                printers.clear();
                Thread air = new Thread(() -> playPrinters(device, app), "printers");
                air.setDaemon(true);
                air.start();
            }
            // Pairing an address again replaces its printer, so that printer's counts start over.
            printers.put(mac, new Printer(name));
        }
    }

    private static void playPrinters(BluetoothDevice any, Application mine) {
        try {
            // The thread keeps going only while its own application is the paired one. Each time
            // the app's stream ends, the shadow device state is reset and a fresh socket is opened
            // for the next connection.
            while (mine == pairedIn) {
                BluetoothSocket socket = any.createRfcommSocketToServiceRecord(SERIAL_PORT);
                InputStream in = shadowOf(socket).getOutputStreamSink();
                OutputStream out = shadowOf(socket).getInputStreamFeeder();
                int b;
                while ((b = in.read()) != -1) {
                    Printer printer;
                    synchronized (printers) {
                        // Each byte goes to the printer whose address matches the device
                        // BluetoothConnection is connected to at that moment. Bytes that arrive
                        // while that device is null or is not a paired printer are dropped.
                        BluetoothDevice peer = BluetoothConnection.device;
                        printer = peer == null ? null : printers.get(peer.getAddress());
                    }
                    if (printer != null && printer.receive(b)) {
                        // A completed status request is answered with the fixed READY_STATUS
                        // bytes, written to the side of the socket the app reads from.
                        out.write(READY_STATUS);
                        out.flush();
                    }
                }
                ShadowBluetoothDevice.reset();
            }
        } catch (Exception e) {
            // the run is over
        }
    }

    /** `printer`: what each paired printer received. */
    public static String printerReceived() {
        StringBuilder report = new StringBuilder();
        synchronized (printers) {
            for (Map.Entry<String, Printer> entry : printers.entrySet()) {
                report.append(report.length() == 0 ? "" : "\n").append(entry.getValue().report(entry.getKey()));
            }
        }
        // One line per printer in pairing order, or the fixed text when no printer is paired in
        // the current run.
        return report.length() == 0 ? "no printer is paired" : report.toString();
    }

    /**
     * The service UUID the printer thread creates its socket with.
     */
    private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");
    private static final int[] STATUS_REQUEST = {0x1B, 0x69, 0x53};
    /** A ready printer with 62 mm continuous tape. */
    private static final byte[] READY_STATUS = new byte[32];

    static {
        // Only these offsets are set; the other bytes of the 32 stay 0.
        READY_STATUS[0] = (byte) 0x80;
        READY_STATUS[1] = 0x20;
        READY_STATUS[2] = 0x42;
        READY_STATUS[10] = 62;
        READY_STATUS[11] = 0x0A;
    }
}
