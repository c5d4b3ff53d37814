/*
 * Holds three views of one layout, a ConstraintLayout container, an icon and a name label, as
 * final fields set once in the constructor. It declares no binding variables, so all binding logic
 * sits in subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintBindingBase extends ViewDataBinding {
	public final ConstraintLayout container;
	public final AppCompatImageView icon;
	public final AppCompatTextView nameLabel;

	public ConstraintBindingBase(Object bindingComponent, View root, int localFieldCount, ConstraintLayout container, AppCompatImageView icon, AppCompatTextView nameLabel) {
		super(bindingComponent, root, localFieldCount);
		this.container = container;
		this.icon = icon;
		this.nameLabel = nameLabel;
	}
}
