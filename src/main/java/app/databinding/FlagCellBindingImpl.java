package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import hu.peltafen.tablogreg.R;

/**
 * Binding with no variables and no observed fields: executeBindings() only clears the flags and onFieldChange() always
 * returns false.
 */
public class FlagCellBindingImpl extends FlagCellBinding  {

    // --------------------------------------------------------------------------------------------
    // Static view IDs
    // --------------------------------------------------------------------------------------------

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // --------------------------------------------------------------------------------------------
    // Instance fields
    // --------------------------------------------------------------------------------------------

    public final ConstraintLayout rootLayout;

    public long mDirtyFlags = -1L;

    // --------------------------------------------------------------------------------------------
    // Static initialization
    // --------------------------------------------------------------------------------------------

    static {
        sViewsWithIds.put(R.id.flag, 1);
    }

    // --------------------------------------------------------------------------------------------
    // Constructor
    // --------------------------------------------------------------------------------------------

    public FlagCellBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot count 2: slot 0 is the root layout, slot 1 the flag image from the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FlagCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, matching onFieldChange() never handling a change.
        super(bindingComponent, root, 0, (ImageView) bindings[1]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        root.setTag(R.id.dataBinding, this);

        synchronized(this) {
            // A single bit marks the first pass; executeBindings() clears it and nothing here sets it again.
            this.mDirtyFlags = 0x1L;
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
        // Only true from construction until the first executeBindings(), as nothing here sets a bit again.
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout has no variables.
        return false;
    }

    // --------------------------------------------------------------------------------------------
    // end - ViewDataBinding implementation
    // --------------------------------------------------------------------------------------------

}
