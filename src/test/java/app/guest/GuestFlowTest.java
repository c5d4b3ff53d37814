package app.guest;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.company.AppPrefs;
import app.company.CompanyHelper;
import app.guest.done.GuestDoneFragment;
import app.guest.main.GuestMainFragment;
import app.guest.register.GuestRegistrationFragment;
import app.guest.statement.GuestStatementFragment;
import app.dorsadex.DorsaDexFragment;
import app.servicemenu.EmergencyFragment;
import app.socket.SocketHelper;

import com.google.android.gms.vision.CameraSource;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The kiosk's main screen driven by the guest and by the server. */
@RunWith(RobolectricTestRunner.class)
public class GuestFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<ControllerActivity> controller;

    @Before
    public void registeredKiosk() {
        AppPrefs.getEditor().clear().putString("code", "KIOSK-001").commit();
        CompanyHelper.company = null; // the company of an earlier test's process
        CompanyHelper.currentCompany = null;
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        SocketHelper.context = app;
        Host.startProviders();
        Host.startMedia();
        Host.server();
        controller = Robolectric.buildActivity(ControllerActivity.class).setup();
        await(GuestMainFragment.class);
    }

    @After
    public void close() throws InterruptedException {
        // no screen is left, so the camera's surface goes and the camera stops
        Host.syncSurfaces(new android.view.View(app));
        controller.pause().stop().destroy();
        SocketHelper.INSTANCE.disconnect();
        for (int i = 0; i < 50 && SocketHelper.INSTANCE.isConnected(); i++) {
            Thread.sleep(100);
        }
    }

    private <T extends Fragment> T await(Class<T> type) {
        Fragment shown = null;
        try {
            for (int i = 0; i < 200 && !type.isInstance(shown); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
                shown = controller.get().getSupportFragmentManager().findFragmentById(R.id.main_container);
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        assertTrue(type.getSimpleName() + " expected, shown " + shown, type.isInstance(shown));
        return type.cast(shown);
    }

    @Test
    public void anInvitedGuestChecksInWithTheQrCode() throws Exception {
        controller.get().findViewById(R.id.guest_login_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Host.syncSurfaces(controller.get().getWindow().getDecorView());
        assertTrue(CameraSource.showFrame("INVITE-1003"));
        await(GuestDoneFragment.class);
    }

    @Test
    public void anInvitedGuestAcceptsTheStatementsPicksACompanyAndGetsTheFormFilled() throws Exception {
        controller.get().findViewById(R.id.guest_login_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Host.syncSurfaces(controller.get().getWindow().getDecorView());
        assertTrue(CameraSource.showFrame("INVITE-1001")); // statements not yet accepted
        await(GuestStatementFragment.class);
        RecyclerView statements = controller.get().findViewById(R.id.statements);
        for (int i = 0; i < statements.getChildCount(); i++) {
            statements.getChildAt(i).findViewById(R.id.statement_state_image).performClick();
        }
        controller.get().findViewById(R.id.reg_statement_next_action).performClick();
        await(DorsaDexFragment.class);
        RecyclerView companies = controller.get().findViewById(R.id.companies);
        companies.getChildAt(0).performClick();
        controller.get().findViewById(R.id.reg_statement_next_action).performClick();
        GuestRegistrationFragment form = await(GuestRegistrationFragment.class);
        assertEquals("Anna", form.getBinding().firstNameInput.getText().toString());
        assertEquals("Nagy", form.getBinding().lastNameInput.getText().toString());
    }

    @Test
    public void theServersEmergencyTakesOverTheScreenUntilItEnds() {
        Host.server().emergencyStart();
        await(EmergencyFragment.class);
        Host.server().emergencyEnd();
        await(GuestMainFragment.class);
    }
}
