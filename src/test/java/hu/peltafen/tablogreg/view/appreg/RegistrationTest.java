/*
 * Runs the registration screen and the loader against StandInServer. Typing a device code and
 * registering should lead to ControllerActivity, and a controller with a stored code should load
 * the company and end on the guest main screen. Each test opens its activities through open, which
 * records their controllers so that disconnect can tear them down along with the process.
 */
package hu.peltafen.tablogreg.view.appreg;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.company.AppPrefs;
import app.company.CompanyHelper;
import app.guest.main.GuestMainFragment;
import app.socket.SocketHelper;
import app.splash.LoaderFragment;
import app.splash.SplashViewModel.SplashEvent;

import hu.peltafen.tablogreg.R;
import hu.peltafen.tablogreg.view.controller.ControllerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import runner.Host;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering the tablet with its device code, and the company it then loads. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers of every activity the test opened, in opening order, which Host.endProcess
     * pauses, stops and destroys.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    private <T extends Activity> T open(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        opened.add(controller);
        return controller.get();
    }

    @Before
    public void freshInstall() throws Exception {
        Host.startProviders();
        Host.newProcess();
        AppPrefs.getEditor().clear().commit();
        CompanyHelper.company = null; // the company of an earlier test's process
        CompanyHelper.currentCompany = null;
        SocketHelper.context = app;
        Host.server();
    }

    @After
    public void disconnect() throws Exception {
        // the activities of a test are gone with its process, receivers and all
        Host.endProcess(opened);
    }

    /** Lets the server answer and the main thread run, until an activity is started. */
    private Intent awaitStart(int seconds) throws InterruptedException {
        // seconds × 10 rounds of 100 ms. Each round first runs the main looper so that callbacks
        // posted from the server's answers can start an activity. A null return means nothing
        // started in time.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(100);
        }
        return null;
    }

    private AppRegActivity register(String code) {
        AppRegActivity activity = open(AppRegActivity.class);
        ((TextView) activity.findViewById(R.id.device_id_code_input)).setText(code);
        // The click only begins the registration; the caller waits for its outcome.
        activity.findViewById(R.id.register_device_action).performClick();
        return activity;
    }

    @Test
    public void aKnownCodeRegistersAndOpensTheLoader() throws Exception {
        AppRegActivity activity = register("KIOSK-001");
        Intent next = awaitStart(10);
        assertEquals(ControllerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("LOADER", next.getStringExtra("payload"));
        assertEquals("KIOSK-001", AppPrefs.getCode());
        assertTrue(activity.isFinishing());
    }

    /** The drawable of the loader's indicator at this place, left to right. */
    private static int indicator(ControllerActivity controller, int place) {
        ViewGroup checks = controller.findViewById(R.id.loader_checks);
        // Each place in loader_checks is a group whose first child is the indicator image. The
        // result is 0 when the image has no drawable, and otherwise the resource the drawable was
        // created from.
        ImageView image = (ImageView) ((ViewGroup) checks.getChildAt(place)).getChildAt(0);
        return image.getDrawable() == null ? 0 : shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theControllerLoadsTheCompanyAndShowsTheMainScreen() throws Exception {
        // Writes the code straight into the preferences instead of registering first.
        AppPrefs.getEditor().putString("code", "KIOSK-001").commit();
        ControllerActivity controller = open(ControllerActivity.class);
        // the loader's indicators go from left to right: after the logo, the first is done
        LoaderFragment loader = (LoaderFragment) controller.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // The events are fed to the fragment directly on the test thread, so the indicator check
        // does not depend on how far the actual loading has got.
        loader.accept(SplashEvent.VALIDATION_COMMENCE, null);
        loader.accept(SplashEvent.LOGO_SUCCESS, null);
        assertEquals(R.drawable.loader_done_bg, indicator(controller, 0));
        assertEquals(R.drawable.loader_waiting_bg, indicator(controller, 1));
        Fragment shown = null;
        // Polls up to 200 rounds of 100 ms (20 seconds), running the main looper each time, until
        // the main container holds GuestMainFragment. The assertion message names whatever
        // fragment was last shown.
        for (int i = 0; i < 200 && !(shown instanceof GuestMainFragment); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            shown = controller.getSupportFragmentManager().findFragmentById(R.id.main_container);
        }
        assertTrue(String.valueOf(shown), shown instanceof GuestMainFragment);
        TextView title = controller.findViewById(R.id.guest_registration_label);
        assertEquals("Guest registration", title.getText().toString());
    }
}
