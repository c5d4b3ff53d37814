/*
 * Drives a setup screen that shows whether a lock screen and screen pinning are enabled, and
 * controls a forward button from those checks and a kiosk switch. Actions reach accept either from
 * the bound PermissionViewModel or from this activity's own lifecycle. onResume and
 * onActivityResult re-run both checks so the indicators reflect settings changed in system
 * screens. The request actions open system screens with request codes 1000 and 1001. FORWARD moves
 * on to AppRegActivity or ControllerActivity, depending on whether a token is stored.
 */
package hu.peltafen.tablogreg.view.setup;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.base.BaseActivity;
import app.callback.ValueCallback;
import app.company.AppPrefs;
import app.databinding.SettingsBindingBase;
import app.print.dialog.Dialogs;
import app.ui.setup.PermissionViewModel;
import app.util.LocalizedString;

import hu.peltafen.tablogreg.R;
import hu.peltafen.tablogreg.model.error.Error;
import hu.peltafen.tablogreg.model.helper.SetupHelper;
import hu.peltafen.tablogreg.view.appreg.AppRegActivity;
import hu.peltafen.tablogreg.view.controller.ControllerActivity;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SetupActivity extends BaseActivity implements PermissionViewModel.ActionCallback {

    /**
     * Assigned in onCreate; every view-updating branch of accept dereferences it, so those actions
     * must not arrive before onCreate has run.
     */
    public SettingsBindingBase binding;
    /**
     * Built on the first getValue call, which happens in onCreate. The activity passes itself as
     * the PermissionViewModel.ActionCallback.
     */
    public final Lazy viewModel = LazyKt.lazy(() -> new PermissionViewModel(this));

    @Override
    public void accept(Object action, Object data) {
        // Colours only the lock-screen row, then recomputes the forward button, because the button
        // depends on both checks.
        if (action == PermissionViewModel.PermissionAction.CHECK_SCREEN_LOCK) {
            if (SetupHelper.INSTANCE.isLockScreenEnabled()) {
                binding.lockscreenPermissionIndicator.setBackgroundResource(R.drawable.permission_granted_bg);
                binding.lockscreenPermissionLabel.setTextColor(ContextCompat.getColor(this, android.R.color.holo_green_light));
            } else {
                binding.lockscreenPermissionIndicator.setBackgroundResource(R.drawable.permission_denied_bg);
                binding.lockscreenPermissionLabel.setTextColor(ContextCompat.getColor(this, android.R.color.holo_red_light));
            }
            // The forward button is usable only when both checks pass; otherwise it is dimmed to
            // 0.4 alpha and made unclickable and unfocusable.
            if(SetupHelper.INSTANCE.isLockScreenEnabled() && SetupHelper.INSTANCE.isScreenPinningEnabled()) {
                binding.forwardAction.setAlpha(1.0f);
                binding.forwardAction.setEnabled(true);
                binding.forwardAction.setClickable(true);
                binding.forwardAction.setFocusable(true);
            } else {
                binding.forwardAction.setAlpha(0.4f);
                binding.forwardAction.setEnabled(false);
                binding.forwardAction.setClickable(false);
                binding.forwardAction.setFocusable(false);
            }
        } else if (action == PermissionViewModel.PermissionAction.REQUEST_SCREEN_LOCK) {
            // Any result from this screen lands in onActivityResult, which re-runs both checks.
            startActivityForResult(new Intent("android.app.action.SET_NEW_PASSWORD"), 1000);
        } else if (action == PermissionViewModel.PermissionAction.CHECK_SCREEN_PINNING) {
            if (SetupHelper.INSTANCE.isScreenPinningEnabled()) {
                binding.screenPinningPermissionIndicator.setBackgroundResource(R.drawable.permission_granted_bg);
                binding.screenPinningPermissionLabel.setTextColor(ContextCompat.getColor(this, android.R.color.holo_green_light));
            } else {
                binding.screenPinningPermissionIndicator.setBackgroundResource(R.drawable.permission_denied_bg);
                binding.screenPinningPermissionLabel.setTextColor(ContextCompat.getColor(this, android.R.color.holo_red_light));
            }
            if(SetupHelper.INSTANCE.isLockScreenEnabled() && SetupHelper.INSTANCE.isScreenPinningEnabled()) {
                binding.forwardAction.setAlpha(1.0f);
                binding.forwardAction.setEnabled(true);
                binding.forwardAction.setClickable(true);
                binding.forwardAction.setFocusable(true);
            } else {
                binding.forwardAction.setAlpha(0.4f);
                binding.forwardAction.setEnabled(false);
                binding.forwardAction.setClickable(false);
                binding.forwardAction.setFocusable(false);
            }
        } else if (action == PermissionViewModel.PermissionAction.REQUEST_SCREEN_PINNING) {
            String title = LocalizedString.getLocalizedString(R.string.setup_screen_pinning_title);
            String description = LocalizedString.getLocalizedString(R.string.setup_screen_pinning_description);
            String open = LocalizedString.getLocalizedString(R.string.setup_screen_pinning_open);
            String cancel = LocalizedString.getLocalizedString(R.string.setup_screen_pinning_cancel);
            // Null localized strings are replaced with empty strings before being passed to the
            // dialog.
            Dialogs.showOptionsDialog(this, title != null ? title : "", description != null ? description : "", open != null ? open : "", cancel != null ? cancel : "", new ValueCallback() {
                @Override
                public void accept(Object action, Object data) {
                    // Only the positive button acts here; other buttons are ignored by this
                    // callback.
                    if (action == Dialogs.DialogButton.POSITIVE) {
                        Intent intent = new Intent("android.settings.SECURITY_SETTINGS");
                        // Request code 1001 makes onActivityResult store screen_pinning as true,
                        // whatever the result code.
                        SetupActivity.this.startActivityForResult(intent, 1001);
                    }
                }
            }).show();
        } else if (action == PermissionViewModel.PermissionAction.FORWARD) {
            // Runs before the early return, so the overlay is hidden even when navigation is
            // refused.
            hideProgressOverlay();
            // Stays on this screen when either check fails and the skipped-setup flag is set. For
            // example, lock screen on, pinning off and skipped true returns here; with both checks
            // on, it proceeds whatever the flag.
            if(!(SetupHelper.INSTANCE.isLockScreenEnabled() && SetupHelper.INSTANCE.isScreenPinningEnabled()) && AppPrefs.isSkippedSetup()) {
                return;
            }
            Intent intent;
            // An empty token sends the user to registration.
            if(AppPrefs.getToken().length() == 0) {
                intent = new Intent(this, AppRegActivity.class);
            } else {
                // With a token and a from_service extra, the activity just closes instead of
                // opening the controller.
                if(getIntent().hasExtra("from_service")) {
                    finish();
                    return;
                }
                intent = new Intent(this, ControllerActivity.class);
            }
            // The flags are combined by addition; each constant is a distinct bit added once, so
            // the sum equals a bitwise OR. The target starts a new task and clears the existing
            // one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setFlags(intent.getFlags() + Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setFlags(intent.getFlags() + Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else if (action == PermissionViewModel.PermissionAction.SKIP) {
            // Stores the switch state with apply, which commits the write asynchronously.
            AppPrefs.getEditor().putBoolean("skipped_setup", SetupActivity.this.binding.kioskSwitchAction.isChecked()).apply();

            // Enabled when both checks pass, or when the skipped-setup flag is false. It is
            // disabled only when a check fails and the flag is set, which is the same case where
            // FORWARD returns early.
            if (SetupHelper.INSTANCE.isLockScreenEnabled() && SetupHelper.INSTANCE.isScreenPinningEnabled()) {
                binding.forwardAction.setAlpha(1.0f);
                binding.forwardAction.setEnabled(true);
                binding.forwardAction.setClickable(true);
                binding.forwardAction.setFocusable(true);
            } else if (!AppPrefs.isSkippedSetup()) {
                binding.forwardAction.setAlpha(1.0f);
                binding.forwardAction.setEnabled(true);
                binding.forwardAction.setClickable(true);
                binding.forwardAction.setFocusable(true);

            } else {
                binding.forwardAction.setAlpha(0.4f);
                binding.forwardAction.setEnabled(false);
                binding.forwardAction.setClickable(false);
                binding.forwardAction.setFocusable(false);
            }

        } else if (action == PermissionViewModel.PermissionAction.ERROR) {
            if(data instanceof Error) {
                // Only an Error payload shows a dialog; any other data is ignored.
                showErrorDialog(((Error) data).getMessage(), null);
            }
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Screen pinning is recorded as enabled after returning from security settings, even if
        // the user changed nothing.
        if (requestCode == 1001) {
            AppPrefs.getEditor().putBoolean("screen_pinning", true).apply();
        }
        // Both checks run after every result, including request code 1000 from the lock-screen
        // setup.
        accept(PermissionViewModel.PermissionAction.CHECK_SCREEN_LOCK, null);
        accept(PermissionViewModel.PermissionAction.CHECK_SCREEN_PINNING, null);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_setup);
        SettingsBindingBase settingsBindingBase = (SettingsBindingBase) viewDataBinding;
        this.binding = settingsBindingBase;
        // Hands the lazily created view model to the layout, which triggers its construction.
        settingsBindingBase.setViewModel((PermissionViewModel) this.viewModel.getValue());
        // Each label's text is set from a localized resource rather than left to the layout.
        LocalizedString.setLocalizedText(this.binding.setupTitle, R.string.setup_title);
        LocalizedString.setLocalizedText(this.binding.setupDescription, R.string.setup_description);
        LocalizedString.setLocalizedText(this.binding.lockscreenPermissionLabel, R.string.setup_lock_screen);
        LocalizedString.setLocalizedText(this.binding.screenPinningPermissionLabel, R.string.setup_screen_pinning);
        LocalizedString.setLocalizedText(this.binding.forwardLabel, R.string.forward_label);
        LocalizedString.setLocalizedText(this.binding.skipLabel, R.string.setup_kiosk_mode_label);
    }

    @Override public void onResume() {
        super.onResume();
        // Refreshes both indicators each time the screen returns to the foreground.
        accept(PermissionViewModel.PermissionAction.CHECK_SCREEN_LOCK, null);
        accept(PermissionViewModel.PermissionAction.CHECK_SCREEN_PINNING, null);
        SwitchCompat switchCompat = this.binding.kioskSwitchAction;
        // The switch reflects the stored flag before SKIP runs, so SKIP writes back that same
        // value.
        switchCompat.setChecked(AppPrefs.isSkippedSetup());
        // Runs last so its forward-button state overrides the one set by the two checks, letting a
        // cleared skipped-setup flag keep forward enabled.
        accept(PermissionViewModel.PermissionAction.SKIP, null);
    }
}
