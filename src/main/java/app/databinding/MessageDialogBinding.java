/*
 * Concrete binding for the message dialog layout. The public constructor finds the views by id
 * with mapBindings, and the private one passes them to the base class and registers the binding on
 * the root. One dirty bit, set at construction and by invalidateAll, is cleared by
 * executeBindings, which updates no views.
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
 * Binds no expressions; executeBindings does nothing but clear the flag.
 */
public class MessageDialogBinding extends MessageDialogBaseBinding {
    /**
     * Read by mapBindings, which puts each view with one of these ids at the given index of the
     * array it returns.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        // Slots 1-4 are found by id; slot 0 is the root, kept as rootLayout.
        sViewsWithIds.put(R.id.dialog_bg, 1);
        sViewsWithIds.put(R.id.dialog_container, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.message, 4);
    }

    public MessageDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots, 0 to 4, match the largest index in sViewsWithIds; null means no included
        // layouts are bound.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    // Receives the views found in the layout, indexed as in sViewsWithIds
    private MessageDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 goes before slot 3 because arguments follow the base constructor's order, not the
        // slot numbers.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (ImageView) bindings[1], (RelativeLayout) bindings[2], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3]);
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding(root) can return it
        // later.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0 is the only flag and means a full rebind is pending.
            this.mDirtyFlags = 1;
        }
        // Schedules executeBindings, which then clears the bit set just above.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings runs, and again after each
            // invalidateAll.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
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
