package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.permission.PermissionViewModel;
import hu.peltafen.tablogreg.R;

import java.util.Objects;

/**
 * Binds the permission screen. Only the view model is bound, and only as the click listener on the
 * camera-permission and forward actions.
 */
public class PermissionBinding extends ServiceItemBinding {
	public final RelativeLayout rootLayout;
	/**
	 * Bit 1 marks a new view model and bit 2 the initial bind set in the constructor. executeBindings() handles
	 * both through the mask 3.
	 */
	public long dirtyFlags = -1L;
	public PermissionBinding.OnClickListenerImpl onClickListener;
	/**
	 * Each value is the slot the private constructor casts, so forward_label is read from
	 * bindings[9]. Slots 0 to 9 give the count 10.
	 */
	public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

	static {
		VIEWS_WITH_IDS.put(R.id.splash_bg, 3);
		VIEWS_WITH_IDS.put(R.id.container, 4);
		VIEWS_WITH_IDS.put(R.id.dialog_bg, 5);
		VIEWS_WITH_IDS.put(R.id.permissions_title, 6);
		VIEWS_WITH_IDS.put(R.id.permissions_description, 7);
		VIEWS_WITH_IDS.put(R.id.camera_permission_label, 8);
		VIEWS_WITH_IDS.put(R.id.forward_label, 9);
	}

	public PermissionBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, VIEWS_WITH_IDS));
	}

	private PermissionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (RelativeLayout)bindings[1], (AppCompatTextView)bindings[8], (RelativeLayout)bindings[4], (ImageView)bindings[5], (RelativeLayout)bindings[2], (AppCompatTextView)bindings[9], (AppCompatTextView)bindings[7], (AppCompatTextView)bindings[6], (ImageView)bindings[3]);
		cameraPermissionAction.setTag(null);
		forwardAction.setTag(null);
		this.rootLayout = (RelativeLayout)bindings[0];
		this.rootLayout.setTag(null);
		root.setTag(R.id.dataBinding, this);
		// dirtyFlags is read and written only under this lock, so a flag set during executeBindings() is not
		// lost when executeBindings() clears it.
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

		PermissionBinding.OnClickListenerImpl listener = null;
		PermissionViewModel model = this.viewModel;
		// If the model is null while this is dirty, listener stays null and both actions lose
		// their click handlers.
		long viewModelDirty = dirty & 3L;
		if (viewModelDirty != 0L && model != null) {
			// One listener instance is reused across binds; only its model is replaced.
			listener = this.onClickListener;
			if (listener == null) {
				listener = new PermissionBinding.OnClickListenerImpl();
				this.onClickListener = listener;
			}

			listener.value = model;
		}

		if (viewModelDirty != 0L) {
			cameraPermissionAction.setOnClickListener(listener);
			forwardAction.setOnClickListener(listener);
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
			this.dirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// 1 is the id of the layout's only variable, as in notifyPropertyChanged(1).
		if (variableId == 1) {
			setViewModel((PermissionViewModel) variable);
			return true;
		}
		return false;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void setViewModel(PermissionViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized(this) {
			this.dirtyFlags |= 1L;
		}

		notifyPropertyChanged(1);
		requestRebind();
	}

	public static class OnClickListenerImpl implements View.OnClickListener {
		public PermissionViewModel value;

		@Override
		public void onClick(View view) {
			PermissionViewModel model = this.value;
			Objects.requireNonNull(model);
			// The view model maps camera_permission_action and forward_action.
			// Clicks from any other view id are ignored.
			// notify the listener; the remaining arguments take their defaults
			model.onClick(view);
		}
	}
}
