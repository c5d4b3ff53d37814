/*
 * Binds a SettingsViewModel to a service menu by installing one shared click listener on the back,
 * kiosk, logout and printer actions. executeBindings() swaps the stored bits for 0 under the lock.
 * When either bit is set, it points the listener at the current model and installs it on all four
 * actions, or removes their handlers when the model is null. No observable fields are registered,
 * so onFieldChange() returns false for every call.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.settings.SettingsViewModel;
import hu.peltafen.tablogreg.R;

import java.util.Objects;

public class MenuBinding extends PermissionBindingBase {
	public final RelativeLayout rootLayout;
	/**
	 * Bit 1 marks a new view model and bit 2 the initial bind; the mask 3 in executeBindings() covers both.
	 */
	public long dirtyFlags = -1L;
	public MenuBinding.OnClickListenerImpl onClickListener;
	public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

	static {
		// Slots 1 to 4, the four actions, are absent from this table and are found by their
		// binding tags. Slot 0 is the root.
		VIEWS_WITH_IDS.put(R.id.app_reg_input_container_bg, 5);
		VIEWS_WITH_IDS.put(R.id.container, 6);
		VIEWS_WITH_IDS.put(R.id.dialog_bg, 7);
		VIEWS_WITH_IDS.put(R.id.service_menu_title, 8);
		VIEWS_WITH_IDS.put(R.id.connection_state_label, 9);
		VIEWS_WITH_IDS.put(R.id.connection_state_image, 10);
		VIEWS_WITH_IDS.put(R.id.app_code_label, 11);
		VIEWS_WITH_IDS.put(R.id.app_version_label, 12);
		VIEWS_WITH_IDS.put(R.id.kiosk_label, 13);
		VIEWS_WITH_IDS.put(R.id.printer_label, 14);
		VIEWS_WITH_IDS.put(R.id.back_label, 15);
		VIEWS_WITH_IDS.put(R.id.logout_label, 16);
	}

	public MenuBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, VIEWS_WITH_IDS));
	}

	private MenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Arguments follow the parent's parameter order, not slot order: kioskAction is slot 1,
		// printerAction 2, backAction 3 and logoutAction 4.
		super(bindingComponent, root, 0, (AppCompatTextView)bindings[11], (ImageView)bindings[5], (AppCompatTextView)bindings[12], (RelativeLayout)bindings[3], (AppCompatTextView)bindings[15], (ImageView)bindings[10], (AppCompatTextView)bindings[9], (RelativeLayout)bindings[6], (ImageView)bindings[7], (RelativeLayout)bindings[1], (AppCompatTextView)bindings[13], (RelativeLayout)bindings[4], (AppCompatTextView)bindings[16], (RelativeLayout)bindings[2], (AppCompatTextView)bindings[14], (AppCompatTextView)bindings[8]);
		// The tag-found actions have their tags cleared once they are held.
		backAction.setTag(null);
		kioskAction.setTag(null);
		logoutAction.setTag(null);
		this.rootLayout = (RelativeLayout)bindings[0];
		this.rootLayout.setTag(null);
		printerAction.setTag(null);
		root.setTag(R.id.dataBinding, this);
		synchronized(this) {
			this.dirtyFlags = 2L;
		}

		requestRebind();
	}

	@Override
	public void executeBindings() {
		long dirty;
		synchronized(this) {
			dirty = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}

		MenuBinding.OnClickListenerImpl listener = null;
		SettingsViewModel model = this.viewModel;
		// Example: a view model set before the first pass gives dirty 3, and 3 & 3 is nonzero, so
		// one pass handles both the initial bind and the model.
		long viewModelDirty = dirty & 3L;
		// The same listener object is reused and only its model replaced, so the four actions
		// share one instance. A null model leaves listener null, and the next branch clears all
		// four handlers.
		if(viewModelDirty != 0L && model != null) {
			listener = this.onClickListener;
			if(listener == null) {
				listener = new MenuBinding.OnClickListenerImpl();
				this.onClickListener = listener;
			}

			listener.value = model;
		}

		if(viewModelDirty != 0L) {
			backAction.setOnClickListener(listener);
			kioskAction.setOnClickListener(listener);
			logoutAction.setOnClickListener(listener);
			printerAction.setOnClickListener(listener);
		}

	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			return this.dirtyFlags != 0L;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigning 2 replaces a pending bit 1. This does no harm, since the mask 3 treats
			// both bits alike.
			this.dirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// 1 is the id of the layout's only variable, as in notifyPropertyChanged(1).
		if (variableId == 1) {
			setViewModel((SettingsViewModel) variable);
			return true;
		}
		return false;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void setViewModel(SettingsViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized(this) {
			this.dirtyFlags |= 1L;
		}

		notifyPropertyChanged(1);
		requestRebind();
	}

	public static class OnClickListenerImpl implements View.OnClickListener {
		public SettingsViewModel value;

		@Override
		public void onClick(View view) {
			SettingsViewModel model = this.value;
			// Throws NullPointerException when value is null. executeBindings() assigns it only
			// from a non-null model.
			Objects.requireNonNull(model);
			// The view model sends BACK, LOGOUT or PRINTER.
			// The kiosk action sends SETTINGS, not an action named after the kiosk.
			// Clicks from any other view are ignored.
			// notify the listener; the remaining arguments take their defaults
			model.onClick(view);
		}
	}
}
