/*
 * Concrete binding for the company step of guest registration. The public constructor collects the
 * 17 views by id, and the private one passes them to the base class and registers the binding on
 * the root view. The view model can be set through setVariable or setViewModel, but it only lands
 * in the base field. Dirty state is one bit: construction and invalidateAll raise it, and
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dorsadex.DorsaDexViewModel;
import hu.peltafen.tablogreg.R;

/**
 * Company step of the guest registration; binds nothing from its view model; executeBindings() only clears the dirty
 * flags.
 */
public class RegistrationCompanyBinding extends RegistrationCompanyBindingBase {
	/**
	 * The constructor overwrites this with 2, so after construction the field only ever holds 2 or
	 * 0.
	 */
	public long dirtyFlags = -1L;
	public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

	static {
		// Values are the slots the private constructor casts; for example companies is
		// bindings[13]. Slot 0 is the root container, so the count 17 covers slots 0 to 16.
		VIEWS_WITH_IDS.put(R.id.background, 1);
		VIEWS_WITH_IDS.put(R.id.container11, 2);
		VIEWS_WITH_IDS.put(R.id.back_action, 3);
		VIEWS_WITH_IDS.put(R.id.top_left_design_bg, 4);
		VIEWS_WITH_IDS.put(R.id.top_left_design_logo, 5);
		VIEWS_WITH_IDS.put(R.id.back_label, 6);
		VIEWS_WITH_IDS.put(R.id.reg_hint, 7);
		VIEWS_WITH_IDS.put(R.id.reg_hint_ll_container, 8);
		VIEWS_WITH_IDS.put(R.id.hint_label, 9);
		VIEWS_WITH_IDS.put(R.id.statement_label, 10);
		VIEWS_WITH_IDS.put(R.id.input_container, 11);
		VIEWS_WITH_IDS.put(R.id.input_inner_container, 12);
		VIEWS_WITH_IDS.put(R.id.companies, 13);
		VIEWS_WITH_IDS.put(R.id.reg_statement_next_action, 14);
		VIEWS_WITH_IDS.put(R.id.reg_statement_next_bg, 15);
		VIEWS_WITH_IDS.put(R.id.reg_statement_next, 16);
	}

	public RegistrationCompanyBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, VIEWS_WITH_IDS));
	}

	private RegistrationCompanyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Arguments follow the base constructor's parameter order, not the slot order. For
		// example, backAction is bindings[3], backLabel is bindings[6], and the root, bindings[0],
		// goes fifth as container.
		super(bindingComponent, root, 0, (RelativeLayout)bindings[3], (AppCompatTextView)bindings[6], (ImageView)bindings[1], (RecyclerView)bindings[13], (RelativeLayout)bindings[0], (LinearLayout)bindings[2], (AppCompatTextView)bindings[9], (RelativeLayout)bindings[11], (LinearLayout)bindings[12], (ImageView)bindings[7], (LinearLayout)bindings[8], (AppCompatTextView)bindings[16], (RelativeLayout)bindings[14], (ImageView)bindings[15], (AppCompatTextView)bindings[10], (ImageView)bindings[4], (RelativeLayout)bindings[5]);
		// container holds slot 0, the root itself, so this clears the root's plain tag; the keyed
		// tag set next is separate from it.
		container.setTag(null);
		root.setTag(R.id.dataBinding, this);
		synchronized(this) {
			// This is the initial-bind bit. No other bit is ever set in this class.
			this.dirtyFlags = 2L;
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
			// True from construction until executeBindings runs, and again after each
			// invalidateAll; setViewModel never makes it true.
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
			// A variable of any other type under id 1 fails this cast with ClassCastException; a
			// null passes the cast and clears the stored model.
			setViewModel((DorsaDexViewModel) variable);
			return true;
		}
		return false;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void setViewModel(DorsaDexViewModel viewModel) {
		// Only stores the model. No dirty bit is set and executeBindings() reads no model, so the views do not
		// change.
		this.viewModel = viewModel;
	}
}
