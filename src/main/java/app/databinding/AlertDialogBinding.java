/*
 * Binds a dialog layout that declares no variables and observes no fields, so the binding only
 * finds its views and tracks whether a first bind is still pending. The slots that mapBindings
 * fills are cast and passed to the DialogErrorBinding constructor. The only state is mDirtyFlags:
 * the constructor and invalidateAll set it to 1, and executeBindings clears it to 0.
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

public class AlertDialogBinding extends DialogErrorBinding {

    /**
     * Maps layout ids to slots in the array that mapBindings fills. Slot 0 holds the root, so
     * these ids use slots 1 to 6, which is why 7 slots are requested below.
     */
    public static final SparseIntArray viewIds;
    public long mDirtyFlags = -1L;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.dialog_bg, 1);
        viewIds.put(R.id.dialog_container, 2);
        viewIds.put(R.id.title, 3);
        viewIds.put(R.id.message, 4);
        viewIds.put(R.id.icon, 5);
        viewIds.put(R.id.back_action, 6);
    }

    public AlertDialogBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, viewIds));
    }

    private AlertDialogBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (AppCompatTextView) bindings[6], (RelativeLayout) bindings[0], (ImageView) bindings[1], (RelativeLayout) bindings[2], (ImageView) bindings[5], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3]);
        this.dialogContainer.setTag(null);
        // Stores the binding on the root view under R.id.dataBinding, so the library can find it
        // from the view.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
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
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout has no variables.
        return false;
    }
}
