/*
 * Holds the views of a service menu: four actions with their labels, connection-state and app info
 * views and a title, plus a public SettingsViewModel that subclasses bind. The constructor takes
 * sixteen views by position alongside the base binding arguments and keeps thirteen of them as
 * final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.settings.SettingsViewModel;

public abstract class PermissionBindingBase extends ViewDataBinding {
	public final AppCompatTextView appCodeLabel;
	public final AppCompatTextView appVersionLabel;
	public final RelativeLayout backAction;
	public final AppCompatTextView backLabel;
	public final ImageView connectionStateIcon;
	public final AppCompatTextView connectionStateLabel;
	/**
	 * Each action is a RelativeLayout click target with its label kept separately, so click
	 * handling and text bind to different views.
	 */
	public final RelativeLayout kioskAction;
	public final AppCompatTextView kioskLabel;
	public final RelativeLayout logoutAction;
	public final AppCompatTextView logoutLabel;
	public final RelativeLayout printerAction;
	public final AppCompatTextView printerLabel;
	public final AppCompatTextView serviceMenuTitle;
	/**
	 * Public and mutable. MenuBinding assigns it in setViewModel and marks it dirty.
	 */
	public SettingsViewModel viewModel;

	/**
	 * Arguments are matched by position and many neighbours share a type, so a swapped pair still
	 * compiles. connectionStateImage is stored as connectionStateIcon.
	 */
	public PermissionBindingBase(Object bindingComponent, View root, int localFieldCount, AppCompatTextView appCodeLabel, ImageView appRegInputContainerBg, AppCompatTextView appVersionLabel, RelativeLayout backAction, AppCompatTextView backLabel, ImageView connectionStateImage, AppCompatTextView connectionStateLabel, RelativeLayout container, ImageView dialogBg, RelativeLayout kioskAction, AppCompatTextView kioskLabel, RelativeLayout logoutAction, AppCompatTextView logoutLabel, RelativeLayout printerAction, AppCompatTextView printerLabel, AppCompatTextView serviceMenuTitle) {
		super(bindingComponent, root, localFieldCount);
		this.appCodeLabel = appCodeLabel;
		this.appVersionLabel = appVersionLabel;
		this.backAction = backAction;
		this.backLabel = backLabel;
		this.connectionStateIcon = connectionStateImage;
		this.connectionStateLabel = connectionStateLabel;
		this.kioskAction = kioskAction;
		this.kioskLabel = kioskLabel;
		this.logoutAction = logoutAction;
		this.logoutLabel = logoutLabel;
		this.printerAction = printerAction;
		this.printerLabel = printerLabel;
		this.serviceMenuTitle = serviceMenuTitle;
	}

	/**
	 * Called with null, MenuBinding's version removes all four click handlers on its next pass.
	 */
	public abstract void setViewModel(SettingsViewModel viewModel);
}
