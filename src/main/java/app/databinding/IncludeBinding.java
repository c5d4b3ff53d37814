package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import hu.peltafen.tablogreg.R;

public class IncludeBinding extends ViewBindingBase {
	public long dirtyFlags = -1L;

	/**
	 * Only slot 0 is used, so the count is 1 and the id map is null. That slot becomes the base
	 * class's view.
	 */
	public IncludeBinding(l.k.e bindingComponent, View root) {
		super(bindingComponent, root, 0, (View)ViewDataBinding.m(bindingComponent, root, 1, null)[0]);
		view.setTag(null);
		root.setTag(R.id.dataBinding, this);
		synchronized(this) {
			this.dirtyFlags = 1L;
		}

		q();
	}

	@Override
	public void f() {
		synchronized(this) {
			this.dirtyFlags = 0L;
		}
	}

	@Override
	public boolean h() {
		synchronized(this) {
			return this.dirtyFlags != 0L;
		}
	}

	@Override
	public boolean n(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
