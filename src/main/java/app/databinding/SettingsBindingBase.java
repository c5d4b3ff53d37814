package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import app.ui.setup.SetupViewModel;

/**
 * Holds the settings dialog views and their SetupViewModel. Parameters are positional and
 * neighbouring ones share types, so a misordered argument compiles and binds the wrong view.
 */
public abstract class SettingsBindingBase extends ViewDataBinding {
	public final RelativeLayout modeAction;
	public final AppCompatTextView modeLabel;
	public final SwitchCompat modeSwitch;
	public final RelativeLayout optionAction;
	public final AppCompatTextView optionLabel;
	public final RelativeLayout saveAction;
	public final AppCompatTextView saveLabel;
	public final AppCompatTextView settingsDescription;
	public final AppCompatTextView settingsTitle;
	public final RelativeLayout closeAction;
	public final AppCompatTextView closeLabel;
	public SetupViewModel viewModel;

	public SettingsBindingBase(Object bindingComponent, View root, int localFieldCount, RelativeLayout container, ImageView dialogBg, RelativeLayout modeAction, AppCompatTextView modeLabel, SwitchCompat modeSwitch, RelativeLayout optionAction, AppCompatTextView optionLabel, RelativeLayout saveAction, AppCompatTextView saveLabel, AppCompatTextView settingsDescription, AppCompatTextView settingsTitle, RelativeLayout closeAction, AppCompatTextView closeLabel, ImageView topLeftDesignBg) {
		super(bindingComponent, root, localFieldCount);
		this.modeAction = modeAction;
		this.modeLabel = modeLabel;
		this.modeSwitch = modeSwitch;
		this.optionAction = optionAction;
		this.optionLabel = optionLabel;
		this.saveAction = saveAction;
		this.saveLabel = saveLabel;
		this.settingsDescription = settingsDescription;
		this.settingsTitle = settingsTitle;
		this.closeAction = closeAction;
		this.closeLabel = closeLabel;
	}

	public abstract void setSettingsState(SetupViewModel viewModel);
}
