/*
 * Drives SocketHelper's connect and disconnect against StandInServer and checks what the app
 * broadcasts and stores. Each test gets a fresh process from Host in freshInstall and hands it
 * back in disconnect. awaitBroadcast runs the main looper while polling the broadcasts the
 * application has sent.
 */
package app.socket;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.company.AppPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import runner.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's socket code against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SocketHelperTest {
    private static final String EVENTS = "hu.peltafen.taglogreg.model.socket.";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshInstall() throws Exception {
        Host.startProviders();
        Host.newProcess();
        // Host.newProcess has just rebound AppPrefs to this application's preferences, so this
        // clear empties the ones the test will read.
        AppPrefs.getEditor().clear().commit();
        SocketHelper.context = app;
        Host.server();
    }

    @After
    public void disconnect() throws Exception {
        // No activity is opened in these tests, so only the socket and the queued background work
        // are wound down.
        Host.endProcess(List.of());
    }

    /** Waits up to ten seconds for the app to broadcast the event. */
    static Intent awaitBroadcast(Application app, String event) throws InterruptedException {
        // 100 rounds of 100 ms give the ten seconds. Each round runs what was posted to the main
        // thread, then rescans every intent sent so far, so an earlier broadcast of the same event
        // also matches.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent intent : shadowOf(app).getBroadcastIntents()) {
                if ((EVENTS + event).equals(intent.getAction())) {
                    return intent;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no " + event);
    }

    @Test
    public void aKnownCodeIsActivatedAndGetsItsToken() throws Exception {
        SocketHelper.INSTANCE.connect("KIOSK-001");
        SocketHelper.INSTANCE.disconnect(); // while the first attempt is still connecting
        SocketHelper.INSTANCE.connect("KIOSK-001");
        awaitBroadcast(app, "EVENT_DEVICE_ACTIVATED");
        assertEquals("KIOSK-001", AppPrefs.getCode());
        // The token may be stored after the activation broadcast, so it is polled for up to five
        // seconds (50 × 100 ms) before it is compared with the one the server issued.
        for (int i = 0; i < 50 && AppPrefs.getToken().isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertEquals(Host.server().kiosk("KIOSK-001").token, AppPrefs.getToken());
        assertTrue(SocketHelper.INSTANCE.isConnected());
    }

    @Test
    public void anUnknownCodeGivesAnError() throws Exception {
        SocketHelper.INSTANCE.connect("NO-SUCH-KIOSK");
        Intent error = awaitBroadcast(app, "EVENT_ERROR");
        assertNotNull(error.getParcelableExtra("payload"));
        assertEquals("", AppPrefs.getCode());
    }
}
