/*
 * Robolectric tests that drive the kiosk app end to end. Each test starts a fresh process with a
 * stored kiosk code, the camera permission and a running server, builds the controller activity
 * and waits for the main fragment. Steps poll with until, which sleeps in real time and advances
 * the main looper so server replies and background work can land. Every activity opened during a
 * test is collected and ended together in close. Helpers return the fragment in the main
 * container, visible texts in a view tree, and counts of the events the server received.
 */
package app.guest;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import app.company.AppPrefs;
import app.company.CompanyHelper;
import app.error.ui.ErrorFragment;
import app.guest.done.GuestDoneFragment;
import app.guest.main.GuestMainFragment;
import app.guest.main.MainViewModel;
import app.guest.register.GuestRegistrationFragment;
import app.guest.statement.GuestStatementFragment;
import app.dorsadex.DorsaDexFragment;
import app.language.LanguageFragment;
import app.print.dialog.PrinterDialogFragment;
import app.servicemenu.EmergencyFragment;
import app.socket.SocketHelper;

import com.google.android.gms.vision.CameraSource;

import guest.login.GuestLoginFragment;

import hu.peltafen.tablogreg.R;
import hu.peltafen.tablogreg.model.helper.DownLoadFileWorkManager;
import hu.peltafen.tablogreg.view.controller.ControllerActivity;
import hu.peltafen.tablogreg.view.servicemenu.ServiceMenuActivity;
import hu.peltafen.tablogreg.view.setup.SetupActivity;
import hu.peltafen.tablogreg.view.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import runner.Host;
import standin.server.GuestRecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The kiosk's main screen driven by the guest, by the server and by the service staff. */
@RunWith(RobolectricTestRunner.class)
public class GuestFlowTest {
    /**
     * The address the test printer is paired under and stored in the preferences.
     */
    private static final String PRINTER = "00:11:22:33:44:55";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every activity controller built in a test, so that close can end them all.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * The kiosk's main activity, built again for each test.
     */
    private ActivityController<ControllerActivity> controller;

    @Before
    public void registeredKiosk() throws Exception {
        Host.startProviders();
        Host.newProcess();
        // This code is later expected as the guest's registeredBy value and opens the service
        // menu.
        AppPrefs.getEditor().putString("code", "KIOSK-001").commit();
        CompanyHelper.company = null; // the company of an earlier test's process
        CompanyHelper.currentCompany = null;
        // Granted before the activity starts so the QR code tests can use the camera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        SocketHelper.context = app;
        Host.startMedia();
        Host.server();
        // setup runs create, start and resume, so the activity is fully shown before the test
        // waits.
        controller = Robolectric.buildActivity(ControllerActivity.class).setup();
        opened.add(controller);
        // Every test starts with the main fragment shown.
        await(GuestMainFragment.class);
    }

    @After
    public void close() throws Exception {
        // no screen is left, so the camera's surface goes and the camera stops
        Host.syncSurfaces(new View(app));
        // Ends every activity the test opened.
        Host.endProcess(opened);
    }

    /** Lets the server answer, background work run and the clock go on, until the condition holds. */
    private static void until(String what, BooleanSupplier condition) {
        try {
            // Up to 300 rounds of 100 ms, about 30 s of real and looper time, before the assertion
            // fails with the given message.
            for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of being swallowed.
            throw new AssertionError(e);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    private Fragment shown() {
        // The fragment currently in the main container, or null.
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private <T extends Fragment> T await(Class<T> type) {
        // Waits on the class and then casts the same lookup, so the fragment returned is the one
        // that matched.
        until(type.getSimpleName() + " expected", () -> type.isInstance(shown()));
        return type.cast(shown());
    }

    /** The first visible text view under view whose text passes the test, or null. */
    private static TextView find(View view, Predicate<String> text) {
        // Hidden subtrees are skipped, so a text counts only if it is actually displayed.
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.test(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        // Searches depth first with children in order, so the first match in layout order wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private View screen() {
        return controller.get().getWindow().getDecorView();
    }

    private <T extends Activity> T open(Intent intent, Class<T> type) {
        // Checks that the intent targets the expected activity before building it, so a wrong
        // navigation fails here.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> activity = Robolectric.buildActivity(type, intent).setup();
        opened.add(activity);
        return activity.get();
    }

    private static long count(String event) {
        // Counts every message with that event name the server has received, so tests compare
        // values taken before and after an action.
        return Host.server().received().stream().filter(r -> r.event.equals(event)).count();
    }

    /** The file downloads enqueued so far. */
    private long downloads() throws Exception {
        // Counts all work tagged with the download worker's class name, whatever its state.
        return WorkManager.getInstance(app).getWorkInfosByTag(DownLoadFileWorkManager.class.getName()).get().size();
    }

    private void acceptTheStatementsAndPick(int company) {
        RecyclerView statements = controller.get().findViewById(R.id.statements);
        // Only the statement rows the RecyclerView has currently laid out get ticked.
        for (int i = 0; i < statements.getChildCount(); i++) {
            statements.getChildAt(i).findViewById(R.id.statement_state_image).performClick();
        }
        controller.get().findViewById(R.id.reg_statement_next_action).performClick();
        await(DorsaDexFragment.class);
        RecyclerView companies = controller.get().findViewById(R.id.companies);
        companies.getChildAt(company).performClick();
        // The same next button moves on from both the statements page and the company page.
        controller.get().findViewById(R.id.reg_statement_next_action).performClick();
    }

    /** The invited guest's screen, with the camera started on its preview. */
    private void openTheCamera() {
        controller.get().findViewById(R.id.guest_login_action).performClick();
        // Idling lets the login screen appear before its preview surface is synced.
        shadowOf(Looper.getMainLooper()).idle();
        Host.syncSurfaces(screen());
    }

    @Test
    public void anInvitedGuestChecksInWithTheQrCode() throws Exception {
        openTheCamera();
        assertTrue(CameraSource.showFrame("INVITE-1003"));
        await(GuestDoneFragment.class);
    }

    @Test
    public void anInvitedGuestAcceptsTheStatementsPicksACompanyAndGetsTheFormFilled() throws Exception {
        openTheCamera();
        assertTrue(CameraSource.showFrame("INVITE-1001")); // statements not yet accepted
        await(GuestStatementFragment.class);
        // Picks the first company in the list.
        acceptTheStatementsAndPick(0);
        GuestRegistrationFragment form = await(GuestRegistrationFragment.class);
        // The form arrives filled from the invitation rather than typed.
        assertEquals("Anna", form.getBinding().firstNameInput.getText().toString());
        assertEquals("Nagy", form.getBinding().lastNameInput.getText().toString());
    }

    @Test
    public void aGuestWhoWentBackFromTheFormCanScanAnotherCode() throws Exception {
        openTheCamera();
        assertTrue(CameraSource.showFrame("INVITE-1002")); // statements accepted before
        await(GuestRegistrationFragment.class);
        // Surfaces are synced again after each screen change, so the camera follows the current
        // preview.
        Host.syncSurfaces(screen());
        controller.get().findViewById(R.id.back_action).performClick();
        // Going back from the form returns to the QR login screen, which must accept a new scan.
        await(GuestLoginFragment.class);
        Host.syncSurfaces(screen());
        assertTrue(CameraSource.showFrame("INVITE-1003"));
        await(GuestDoneFragment.class);
    }

    @Test
    public void aWalkInGuestRegistersWithTheTypedDataAndThePickedCompany() {
        controller.get().findViewById(R.id.guest_registration_action).performClick();
        await(GuestStatementFragment.class);
        acceptTheStatementsAndPick(1); // Acme Labs
        GuestRegistrationFragment page = await(GuestRegistrationFragment.class);
        page.getBinding().lastNameInput.setText("Kiss");
        page.getBinding().firstNameInput.setText("Béla");
        page.getBinding().companyInput.setText("Initech");
        page.getBinding().companyInput.onEditorAction(EditorInfo.IME_ACTION_NEXT); // moves on, sends nothing
        page.getBinding().nextAction.performClick();
        // Idling lets the second page of the form appear before it is looked up again.
        shadowOf(Looper.getMainLooper()).idle();
        // Looked up again so the fields set below belong to the page now shown.
        page = (GuestRegistrationFragment) shown();
        page.getBinding().hostInput.setText("Éva Tóth");
        page.getBinding().nextAction.performClick();
        await(GuestDoneFragment.class);
        assertNotNull(find(screen(), text -> text.contains("Welcome, Béla Kiss!")));
        // reduce keeps the last record with that surname, which is the one this test registered.
        GuestRecord guest = Host.server().guests().stream().filter(g -> "Kiss".equals(g.lastName))
                .reduce((first, last) -> last).get();
        assertEquals("Béla", guest.firstName);
        assertEquals("Initech", guest.companyName);
        assertEquals("Éva Tóth", guest.host.toString());
        // The company id comes from the picked company, while the typed name is stored as
        // companyName.
        assertEquals(Long.valueOf(12), guest.companyId);
        // The kiosk code stored in setup identifies who registered the guest.
        assertEquals("KIOSK-001", guest.registeredBy);
    }

    @Test
    public void theHungarianFlagTurnsTheMainScreenHungarian() {
        RecyclerView flags = controller.get().findViewById(R.id.languages_recyclerview);
        // the company's languages en and hu, between two padding items
        flags.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.flag).performClick();
        // Idling applies the language change before the labels are read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView registration = controller.get().findViewById(R.id.guest_registration_label);
        assertEquals("Vendégregisztráció", registration.getText().toString());
        assertNotNull(find(screen(), "Üdvözöljük az Acme-nél"::equals));
    }

    @Test
    public void theLanguagePickerListsTheLanguagesByNameAndTakesThePickedOne() {
        ((GuestMainFragment) shown()).accept(MainViewModel.MainEvent.LANGUAGE_SELECTOR, null);
        await(LanguageFragment.class);
        assertNotNull(find(screen(), "English"::equals));
        ((View) find(screen(), "Magyar"::equals).getParent()).performClick();
        await(GuestMainFragment.class);
        // Picking a language stores both its code and its display name.
        assertEquals("hu", AppPrefs.getLanguageCode());
        assertEquals("Magyar", AppPrefs.getPreferences().getString("language_name", ""));
    }

    @Test
    public void aLostConnectionShowsTheErrorScreenUntilTheKioskIsBackOnline() {
        // Stopping the server drops the socket, which brings up the error screen.
        Host.stopServer();
        await(ErrorFragment.class);
        assertNotNull(find(screen(), "The connection to the server was lost."::equals));
        controller.pause().resume(); // e.g. the service menu was open for a while
        // The server is back before the error screen's next retry.
        Host.server();
        await(GuestMainFragment.class); // the error screen tries again after 10 s
    }

    @Test
    public void theServersEmergencyTakesOverTheScreenUntilItEnds() {
        // The emergency is started and ended by the server; the test only checks that the screen
        // follows.
        Host.server().emergencyStart();
        await(EmergencyFragment.class);
        Host.server().emergencyEnd();
        await(GuestMainFragment.class);
    }

    @Test
    public void theEmergencyScreenReconnectsAfterAPauseAndThenEnds() {
        Host.server().emergencyStart();
        await(EmergencyFragment.class);
        Host.stopServer();
        // Waits until the socket has noticed the loss before the activity is paused.
        until("the connection lost", () -> !SocketHelper.INSTANCE.isConnected());
        shadowOf(Looper.getMainLooper()).idle(); // the emergency screen schedules its reconnect
        controller.pause().resume();
        Host.server();
        await(GuestMainFragment.class); // a connect ends the emergency
    }

    @Test
    public void aTicketForThisKioskIsPrintedAndOneForAnotherKioskIsNot() throws Exception {
        // The preferences already name the paired printer, its model and paper, so a ticket can
        // print without the printer dialog.
        Host.pairPrinter("QL-820NWB1234", PRINTER);
        AppPrefs.getEditor().putString("printerModel", "QL_820NWB").putString("port", "BLUETOOTH")
                .putString("macAddress", PRINTER).putString("paperSize", "W62").commit();
        // Both tickets share the PDF link and differ only in the kiosk token that closes the JSON.
        String ticket = "{\"pdf\": \"" + Host.server().baseUrl() + "tickets/1003.pdf\", \"regAppToken\": ";
        // Taken before the events, so the check below counts only the downloads caused here.
        long downloads = downloads();
        Host.server().emit("printTicket", ticket + "\"KIOSK-002\"}");
        Host.server().emit("printTicket", ticket + "\"KIOSK-001\"}");
        // Polls what the printer received until it no longer reports zero pages.
        until("a page printed", () -> !Host.printerReceived().contains(" 0 pages"));
        // Only the ticket for this kiosk's code was fetched.
        assertEquals("the ticket fetched once", downloads + 1, downloads());
        // the server's events come in order, so the other kiosk's ticket was passed over before
        assertEquals(1, shadowOf(app).getBroadcastIntents().stream()
                .filter(intent -> "hu.peltafen.taglogreg.model.socket.EVENT_PRINT_TICKET".equals(intent.getAction())).count());
    }

    /** Eleven taps on the main screen open the code dialog. */
    private TextView serviceCodeDialog() {
        for (int i = 0; i < 11; i++) {
            controller.get().findViewById(R.id.service_action).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog must be showing before the code field is looked up in it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().findViewById(R.id.device_id_code_input);
    }

    private ServiceMenuActivity serviceMenu() {
        // The kiosk's own code, as stored in setup, opens the menu.
        serviceCodeDialog().setText("KIOSK-001");
        ShadowDialog.getLatestDialog().findViewById(R.id.open_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The menu activity is built by hand from the intent the app tried to start.
        return open(shadowOf(app).getNextStartedActivity(), ServiceMenuActivity.class);
    }

    /** The service menu's printer dialog. */
    private void openThePrinterDialog() {
        serviceMenu().findViewById(R.id.printer_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theServiceMenuOpensWithTheDeviceCodeAndItsLogoutForgetsTheKiosk() {
        // A code other than this kiosk's keeps the dialog open and starts no activity.
        serviceCodeDialog().setText("KIOSK-002");
        ShadowDialog.getLatestDialog().findViewById(R.id.open_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
        ServiceMenuActivity menu = serviceMenu();
        // Logout clears the stored code and token, then starts the splash screen, which leads on
        // to setup.
        menu.findViewById(R.id.logout_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", AppPrefs.getCode());
        assertEquals("", AppPrefs.getToken());
        open(shadowOf(app).getNextStartedActivity(), SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        open(shadowOf(app).getNextStartedActivity(), SetupActivity.class);
    }

    @Test
    public void aPairedPrinterIsChosenWithItsPaperPrintsATestPageAndIsForgotten() {
        Host.pairPrinter("QL-820NWB1234", PRINTER);
        openThePrinterDialog();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Counts are taken before each action, so the waits below detect a new message rather than
        // an earlier one.
        long connects = count("connectPrinterv3");
        dialog.findViewById(R.id.printer_select_action).performClick();
        until("connectPrinterv3 sent", () -> count("connectPrinterv3") > connects);
        // Selecting stores the printer's address at once.
        assertEquals(PRINTER, AppPrefs.getPreferences().getString("macAddress", ""));
        until("the papers listed", () -> find(dialog, "W62"::equals) != null);
        ((View) find(dialog, "W62"::equals).getParent()).performClick();
        assertEquals("W62", AppPrefs.getPreferences().getString("paperSize", ""));
        dialog.findViewById(R.id.printer_test_action).performClick();
        until("a page printed", () -> !Host.printerReceived().contains(" 0 pages"));
        long disconnects = count("disconnectPrinterv3");
        // The test waits for Forget to be enabled again after the test print before tapping it.
        until("Forget enabled again", () -> dialog.findViewById(R.id.printer_delete_action).isEnabled());
        dialog.findViewById(R.id.printer_delete_action).performClick();
        until("disconnectPrinterv3 sent", () -> count("disconnectPrinterv3") > disconnects);
        assertEquals("", AppPrefs.getPreferences().getString("macAddress", ""));
    }

    @Test
    public void aPrinterWithoutANameIsTakenWithoutAModel() {
        // Paired with no name, so no model can be read from it.
        Host.pairPrinter(null, PRINTER);
        openThePrinterDialog();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        dialog.findViewById(R.id.printer_select_action).performClick();
        assertEquals(PRINTER, AppPrefs.getPreferences().getString("macAddress", ""));
        // No model is stored at all, not even an empty one.
        assertNull(AppPrefs.getPreferences().getString("printerModel", null));
    }

    @Test
    public void thePrinterDialogIsShownAgainAfterARotation() {
        openThePrinterDialog();
        // The last controller opened belongs to the service menu.
        ActivityController<?> menu = opened.get(opened.size() - 1);
        // recreate destroys and rebuilds the activity, as a rotation does.
        menu.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        ServiceMenuActivity recreated = (ServiceMenuActivity) menu.get();
        PrinterDialogFragment dialog = (PrinterDialogFragment) recreated.getSupportFragmentManager()
                .findFragmentByTag("PrinterSettingsDialogFragment");
        assertTrue(dialog.getDialog().isShowing());
        // The restored dialog refers to the new activity, not the destroyed one.
        assertEquals(recreated, dialog.activity);
    }
}
