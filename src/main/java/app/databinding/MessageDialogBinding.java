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
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        // Slots 1-4 are found by id; slot 0 is the root, kept as rootLayout.
        sViewsWithIds.put(R.id.dialog_bg, 1);
        sViewsWithIds.put(R.id.dialog_container, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.message, 4);
    }

    public MessageDialogBinding(DataBindingComponent eVar, View view) {
        this(eVar, view, ViewDataBinding.mapBindings(eVar, view, 5, null, sViewsWithIds));
    }

    // Receives the views found in the layout, indexed as in sViewsWithIds
    private MessageDialogBinding(DataBindingComponent eVar, View view, Object[] objArray) {
        // Slot 4 goes before slot 3 because arguments follow the base constructor's order, not the
        // slot numbers.
        super(eVar, view, 0, (RelativeLayout) objArray[0], (ImageView) objArray[1], (RelativeLayout) objArray[2], (AppCompatTextView) objArray[4], (AppCompatTextView) objArray[3]);
        this.rootLayout.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0 is the only flag and means a full rebind is pending.
            this.mDirtyFlags = 1;
        }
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
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
