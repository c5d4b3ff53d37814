/*
 * Binds a RegStatementViewModel to the registration statement layout; its only effect is to route
 * clicks on the back and next actions to the view model. setViewModel and invalidateAll set bits
 * in mDirtyFlags under a lock on this object and request a rebind. executeBindings takes and
 * clears those bits and, when either bit is set, attaches a shared NavClickListener to both
 * actions. Nothing in the view model is observed, so no text in the layout changes through this
 * binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.guest.statement.RegStatementViewModel;

import hu.peltafen.tablogreg.R;

import java.util.Objects;

public class RegistrationStatementBinding extends RegistrationStatementBaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public NavClickListener clickListener;
    /**
     * Bit 0 marks a new view model and bit 1 a full rebind, and executeBindings tests both with
     * mask 3; the constructor replaces the -1 start value with 2.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.background, 3);
        sViewsWithIds.put(R.id.container11, 4);
        sViewsWithIds.put(R.id.top_left_design_bg, 5);
        sViewsWithIds.put(R.id.top_left_design_logo, 6);
        sViewsWithIds.put(R.id.back_label, 7);
        sViewsWithIds.put(R.id.reg_hint, 8);
        sViewsWithIds.put(R.id.reg_hint_ll_container, 9);
        sViewsWithIds.put(R.id.hint_label, 10);
        sViewsWithIds.put(R.id.statement_label, 11);
        sViewsWithIds.put(R.id.input_container, 12);
        sViewsWithIds.put(R.id.input_inner_container, 13);
        sViewsWithIds.put(R.id.reg_statement_accept_label, 14);
        sViewsWithIds.put(R.id.statement_scrollview, 15);
        sViewsWithIds.put(R.id.statements, 16);
        sViewsWithIds.put(R.id.reg_statement_next_bg, 17);
        sViewsWithIds.put(R.id.reg_statement_next, 18);
    }

    public RegistrationStatementBinding(DataBindingComponent bindingComponent, View root) {
        // 19 is one more than the highest index (18) in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    // Receives the views found in the layout, indexed as in sViewsWithIds
    private RegistrationStatementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices 0, 1 and 2 have no entry in sViewsWithIds; they hold registrationContainer,
        // backAction and nextAction, whose tags are cleared next. The 0 means there are no
        // observed fields.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[1], (AppCompatTextView) bindings[7], (ImageView) bindings[3], (RelativeLayout) bindings[0], (LinearLayout) bindings[4], (AppCompatTextView) bindings[10], (RelativeLayout) bindings[12], (LinearLayout) bindings[13], (ImageView) bindings[8], (LinearLayout) bindings[9], (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[18], (RelativeLayout) bindings[2], (ImageView) bindings[17], (AppCompatTextView) bindings[11], (NestedScrollView) bindings[15], (RecyclerView) bindings[16], (ImageView) bindings[5], (RelativeLayout) bindings[6]);
        this.backAction.setTag(null);
        this.registrationContainer.setTag(null);
        this.nextAction.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 1 alone passes mask 3, so the first pass sets the listeners even without a view
            // model, setting them to null in that case.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Taking and zeroing the flags in one locked step keeps a setViewModel that arrives
            // during the pass from being wiped.
            this.mDirtyFlags = 0;
        }
        NavClickListener navClickListener = null;
        RegStatementViewModel regStatementViewModel = this.mViewModel;
        // Example: setViewModel(null) sets bit 0, this condition fails on the null model,
        // navClickListener stays null, and both actions lose their listener below.
        if ((dirtyFlags & 3) != 0 && regStatementViewModel != null) {
            navClickListener = this.clickListener;
            if (navClickListener == null) {
                navClickListener = new NavClickListener();
                this.clickListener = navClickListener;
            }
            navClickListener.value = regStatementViewModel;
        }
        if ((dirtyFlags & 3) != 0) {
            this.backAction.setOnClickListener(navClickListener);
            this.nextAction.setOnClickListener(navClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 1 is the id of the layout's only variable, as in notifyPropertyChanged(1).
        if (variableId == 1) {
            setViewModel((RegStatementViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0 and nothing is registered, so no observed field ever reports a
        // change to this binding.
        return false;
    }

    @Override
    public void setViewModel(RegStatementViewModel regStatementViewModel) {
        this.mViewModel = regStatementViewModel;
        synchronized (this) {
            // Bit 0 alone passes mask 3, so a new model re-points the shared listener on the next
            // pass.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    /**
     * Shared by the back and next actions; executeBindings creates it once and overwrites value
     * with each new model.
     */
    public static class NavClickListener implements View.OnClickListener {
        public RegStatementViewModel value;

        @Override
        public void onClick(View view) {
            RegStatementViewModel viewModel = this.value;
            // Throws NullPointerException instead of calling onClick if this listener has no view
            // model.
            Objects.requireNonNull(viewModel);
            // The view model sends BACK or FORWARD for the two actions; any other id returns
            // without calling back.
            viewModel.onClick(view);
        }
    }
}
