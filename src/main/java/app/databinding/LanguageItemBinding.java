/*
 * Binds a language list row whose flag image and name label are found by id and handed, with the
 * root layout, to the parent binding. It has no variables, so dirtyFlags only records whether a
 * pass is pending: the constructor and invalidateAll() set it to 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import hu.peltafen.tablogreg.R;

/**
 * A binding with no variables: executeBindings() only clears the dirty flags and onFieldChange() never reports a change.
 */
public class LanguageItemBinding extends HeaderBinding {
	public long dirtyFlags = -1L;
	public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

	static {
		// Slot 0 is left out because the root is found by its binding tag. mapBindings is sized 3
		// to hold slots 0 to 2.
		VIEWS_WITH_IDS.put(R.id.flag, 1);
		VIEWS_WITH_IDS.put(R.id.lang_name, 2);
	}

	public LanguageItemBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEWS_WITH_IDS));
	}

	private LanguageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (RelativeLayout)bindings[0], (ImageView)bindings[1], (AppCompatTextView)bindings[2]);
		rootLayout.setTag(null);
		// Tagging the root with this binding lets the binding be fetched back from the inflated
		// view.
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
