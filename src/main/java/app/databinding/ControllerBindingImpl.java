package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import hu.peltafen.tablogreg.R;
import hu.peltafen.tablogreg.view.controller.ControllerViewModel;

/**
 * Binding with no observed fields; executeBindings() only clears the flags and onFieldChange() always returns false.
 */
public class ControllerBindingImpl extends ControllerBinding  {

    // --------------------------------------------------------------------------------------------
    // Static view IDs
    // --------------------------------------------------------------------------------------------

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // --------------------------------------------------------------------------------------------
    // Instance fields
    // --------------------------------------------------------------------------------------------

    public final RelativeLayout rootLayout;

    public long mDirtyFlags = -1L;

    // --------------------------------------------------------------------------------------------
    // Static initialization
    // --------------------------------------------------------------------------------------------

    static {
        sViewsWithIds.put(R.id.main_container, 1);
    }

    // --------------------------------------------------------------------------------------------
    // Constructor
    // --------------------------------------------------------------------------------------------

    public ControllerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot count 2: slot 0 is the root layout, slot 1 the main container from the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ControllerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The FrameLayout at slot 1 goes to the ControllerBinding constructor; 0 local fields
        // matches onFieldChange() handling none.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1]);

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        root.setTag(R.id.dataBinding, this);

        synchronized(this) {
            // Bit 2 marks the first pass; executeBindings() clears it and no method here sets a bit again, since
            // setViewModel leaves the flags untouched.
            this.mDirtyFlags = 0x2L;
        }

        requestRebind();
    }

    // --------------------------------------------------------------------------------------------
    // start - ViewDataBinding implementation
    // --------------------------------------------------------------------------------------------

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only true from construction until the first executeBindings().
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 1 is the id of the layout's only variable, as in notifyPropertyChanged(1).
        if (variableId == 1) {
            setViewModel((ControllerViewModel) variable);
            return true;
        }
        return false;
    }

    // --------------------------------------------------------------------------------------------
    // end - ViewDataBinding implementation
    // --------------------------------------------------------------------------------------------

    // --------------------------------------------------------------------------------------------
    // start - ControllerBinding implementation
    // --------------------------------------------------------------------------------------------

    @Override
    public void setViewModel(ControllerViewModel viewModel) {
    }

    // --------------------------------------------------------------------------------------------
    // end - ControllerBinding implementation
    // --------------------------------------------------------------------------------------------


}
