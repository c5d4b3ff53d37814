/*
 * Holds the views of a setup screen with lock-screen and screen-pinning permission rows, a kiosk
 * switch and forward and skip actions, plus a PermissionViewModel for subclasses to bind. Each
 * permission row pairs a clickable action with a label and a plain View indicator. The view model
 * field starts null, because the constructor never assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import app.ui.setup.PermissionViewModel;

/**
 * Holds the kiosk setup screen views and their PermissionViewModel. Parameters are positional and
 * neighbouring ones share types, so a misordered argument compiles and binds the wrong view.
 */
public abstract class SettingsBindingBase extends ViewDataBinding {
	public final RelativeLayout forwardAction;
	public final AppCompatTextView forwardLabel;
	/**
	 * The kiosk toggle is a SwitchCompat rather than a RelativeLayout action, so it keeps its own
	 * checked state.
	 */
	public final SwitchCompat kioskSwitchAction;
	public final RelativeLayout lockscreenPermissionAction;
	/**
	 * Typed as plain View, so any view type in the layout fits, and only generic View calls such
	 * as visibility or background apply.
	 */
	public final View lockscreenPermissionIndicator;
	public final AppCompatTextView lockscreenPermissionLabel;
	public final RelativeLayout screenPinningPermissionAction;
	public final View screenPinningPermissionIndicator;
	public final AppCompatTextView screenPinningPermissionLabel;
	public final AppCompatTextView setupDescription;
	public final AppCompatTextView setupTitle;
	public final RelativeLayout skipAction;
	public final AppCompatTextView skipLabel;
	public PermissionViewModel viewModel;

	public SettingsBindingBase(Object bindingComponent, View root, int localFieldCount, RelativeLayout container, ImageView dialogBg, RelativeLayout forwardAction, AppCompatTextView forwardLabel, SwitchCompat kioskSwitchAction, RelativeLayout lockscreenPermissionAction, View lockscreenPermissionIndicator, AppCompatTextView lockscreenPermissionLabel, RelativeLayout screenPinningPermissionAction, View screenPinningPermissionIndicator, AppCompatTextView screenPinningPermissionLabel, AppCompatTextView setupDescription, AppCompatTextView setupTitle, RelativeLayout skipAction, AppCompatTextView skipLabel, ImageView topLeftDesignBg) {
		super(bindingComponent, root, localFieldCount);
		this.forwardAction = forwardAction;
		this.forwardLabel = forwardLabel;
		this.kioskSwitchAction = kioskSwitchAction;
		this.lockscreenPermissionAction = lockscreenPermissionAction;
		this.lockscreenPermissionIndicator = lockscreenPermissionIndicator;
		this.lockscreenPermissionLabel = lockscreenPermissionLabel;
		this.screenPinningPermissionAction = screenPinningPermissionAction;
		this.screenPinningPermissionIndicator = screenPinningPermissionIndicator;
		this.screenPinningPermissionLabel = screenPinningPermissionLabel;
		this.setupDescription = setupDescription;
		this.setupTitle = setupTitle;
		this.skipAction = skipAction;
		this.skipLabel = skipLabel;
	}

	/**
	 * Nothing in this class reads viewModel, so all binding behaviour lives in the implementation
	 * of this method.
	 */
	public abstract void setViewModel(PermissionViewModel viewModel);
}
