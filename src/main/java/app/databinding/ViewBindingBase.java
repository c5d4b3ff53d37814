/*
 * Holds a single bound view as a final field for subclasses, with no variables of its own.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewBindingBase extends ViewDataBinding {
	public final View view;

	public ViewBindingBase(Object bindingComponent, View root, int localFieldCount, View view) {
		super(bindingComponent, root, localFieldCount);
		this.view = view;
	}
}
