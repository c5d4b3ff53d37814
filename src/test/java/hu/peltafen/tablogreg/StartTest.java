/*
 * Checks everything from application start to the kiosk set-up: the routing SplashActivity does
 * from camera permission and stored token, PermissionActivity's request and both possible answers,
 * and SetupActivity's kiosk-mode switch. Activities are built with Robolectric and the main looper
 * is run by hand. The started intents Robolectric queued are then read to see where each screen
 * went.
 */
package hu.peltafen.tablogreg;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.company.AppPrefs;

import hu.peltafen.tablogreg.view.appreg.AppRegActivity;
import hu.peltafen.tablogreg.view.permission.PermissionActivity;
import hu.peltafen.tablogreg.view.setup.SetupActivity;
import hu.peltafen.tablogreg.view.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: the app, the launcher's routing, the camera-permission screen and the kiosk set-up. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshInstall() {
        // AppPrefs keeps the first SharedPreferences it opened for the whole process.
        AppPrefs.getEditor().clear().commit();
    }

    /** Starts the launcher as the system does and returns the screen it opened. */
    private String launch() {
        // setup() takes the splash through create, start and resume. The idle then runs whatever
        // it posted to the main thread before the checks.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.get().isFinishing());
        // getNextStartedActivity removes the intent it returns from the queue, so each launch
        // reads the first start made since the last read.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void appStartsAndSplashStoresTheBaseTextSize() {
        assertSame(app, TabLogRegApp.getInstance());
        // The cleared preferences give 0 before launch, so a value above 0 afterwards shows that
        // the splash stored the size.
        assertEquals(0f, AppPrefs.getGuestRegTextSize(), 0f);
        launch();
        assertTrue(AppPrefs.getGuestRegTextSize() > 0f);
        assertEquals("en", AppPrefs.getLanguageCode());
    }

    @Test
    public void withoutCameraTheSplashOpensThePermissionScreen() {
        assertEquals(PermissionActivity.class.getName(), launch());
    }

    @Test
    public void withCameraAndNoTokenTheSplashOpensTheSetUp() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(SetupActivity.class.getName(), launch());
    }

    @Test
    public void withATokenTheSplashOpensTheRegistration() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        AppPrefs.getEditor().putString("token", "t-1").commit();
        assertEquals(AppRegActivity.class.getName(), launch());
    }

    private PermissionActivity askForCamera() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        activity.findViewById(R.id.camera_permission_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Manifest.permission.CAMERA,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        return activity;
    }

    @Test
    public void allowingTheCameraOpensTheSetUp() {
        PermissionActivity activity = askForCamera();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // 0 is PackageManager.PERMISSION_GRANTED. The shadow is granted the permission first so
        // that any check the activity makes against the system agrees with the result passed in.
        activity.onRequestPermissionsResult(PermissionActivity.REQUEST_CAMERA,
                new String[]{Manifest.permission.CAMERA}, new int[]{0});
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SetupActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusingTheCameraStaysAndShowsTheError() {
        PermissionActivity activity = askForCamera();
        // -1 is PackageManager.PERMISSION_DENIED, and no grant is made.
        activity.onRequestPermissionsResult(PermissionActivity.REQUEST_CAMERA,
                new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        shadowOf(Looper.getMainLooper()).idle();
        // The first queued start is the permission request that askForCamera made, which has no
        // component. Once that intent is consumed, no further start may follow.
        assertNull(shadowOf(app).getNextStartedActivity().getComponent()); // the system's permission dialog
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(!activity.isFinishing());
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theKioskSetUpGoesOnWithKioskModeOffAndWaitsForTheScreenLockWithItOn() {
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
        View forward = setup.findViewById(R.id.forward_action);
        View kioskMode = setup.findViewById(R.id.kiosk_switch_action);
        // The first click turns kiosk mode on. The Robolectric device has no screen lock, so the
        // forward action must be disabled.
        kioskMode.performClick(); // on, and the device has no screen lock
        assertFalse(forward.isEnabled());
        kioskMode.performClick(); // off
        // With kiosk mode off again, the forward action goes straight to registration and the
        // set-up finishes.
        forward.performClick();
        assertEquals(AppRegActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(setup.isFinishing());
    }
}
