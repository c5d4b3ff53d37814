/*
 * Binds a layout that has no variables and exposes one view. The dirty flag is 1 until the first
 * executeBindings() and again after invalidateAll(), and 0 otherwise, so hasPendingBindings()
 * reports only whether that empty pass is still due.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import hu.peltafen.tablogreg.R;

public class IncludeBinding extends ViewBindingBase {
	public long dirtyFlags = -1L;

	public IncludeBinding(DataBindingComponent bindingComponent, View root) {
		// With one slot and no id table, index 0 is the only entry mapBindings can fill, and it
		// becomes view.
		super(bindingComponent, root, 0, (View)ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
		view.setTag(null);
		root.setTag(R.id.dataBinding, this);
		synchronized(this) {
			this.dirtyFlags = 1L;
		}

		requestRebind();
	}

	@Override
	public void executeBindings() {
		synchronized(this) {
			this.dirtyFlags = 0L;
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
			this.dirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// This layout has no variables.
		return false;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
