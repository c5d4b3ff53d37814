/*
 * Concrete dialog binding that maps the inflated views into slots, stores a ServiceMenuViewModel
 * and attaches a reusable click listener to serviceMenuAction. setViewModel records the model,
 * sets dirty bit 1 and requests a rebind. executeBindings takes the bits and, when bit 1 or the
 * first-pass bit 2 is set, points the cached DialogClickListener at the current model. That
 * listener forwards clicks on the service-menu action to the view model's onClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.servicemenu.ServiceMenuViewModel;

import hu.peltafen.tablogreg.R;

public class DialogBindingImpl extends DialogBinding  {

    // --------------------------------------------------------------------------------------------
    // Static view IDs
    // --------------------------------------------------------------------------------------------

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // --------------------------------------------------------------------------------------------
    // Instance fields
    // --------------------------------------------------------------------------------------------

    public final RelativeLayout rootLayout;
    /**
     * Created on the first pass that has a non-null view model and kept afterwards, so later
     * passes only repoint its viewModel field.
     */
    public DialogClickListener clickListener;

    public long mDirtyFlags = -1L;

    // --------------------------------------------------------------------------------------------
    // Static initialization
    // --------------------------------------------------------------------------------------------

    static {
        // Slots 2 to 5 come from view ids; slot 0 (root layout) and slot 1 (serviceMenuAction) are
        // not in this map and are filled by mapBindings from the views' binding tags.
        sViewsWithIds.put(R.id.dialog_container, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.sub_title, 4);
        sViewsWithIds.put(R.id.icon, 5);
    }

    // --------------------------------------------------------------------------------------------
    // Constructor
    // --------------------------------------------------------------------------------------------

    public DialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private DialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the order DialogBinding expects: container 2, icon 5, service-menu action 1,
        // subtitle 4, title 3; a mismatch would cast the wrong view.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[2], (ImageView) bindings[5], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3]);

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.serviceMenuAction.setTag(null);

        root.setTag(R.id.dataBinding, this);

        synchronized(this) {
            // Bit 2 is the first-pass bit and lies in mask 3, so the first executeBindings() sets
            // the listener, or null if no view model is set yet.
            this.mDirtyFlags = 2L;
        }

        requestRebind();
    }

    // --------------------------------------------------------------------------------------------
    // start - ViewDataBinding implementation
    // --------------------------------------------------------------------------------------------

    @Override
    public void executeBindings() {
        // Stays null unless a view model is present, so a pass with a null model detaches the
        // click listener from serviceMenuAction.
        DialogClickListener listener = null;
        long myFlags;
        // Taking and zeroing the flags under the lock means bits set while this pass runs wait for
        // the next pass instead of being lost.
        synchronized(this) {
            myFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ServiceMenuViewModel viewModel = this.viewModel;

        // Example: construction gives 2 and setViewModel adds 1, so the snapshot is 3, 3 & 3 != 0,
        // and the listener is created once and bound to the model.
        if ((myFlags & 3L) != 0 && viewModel != null) {
            // Reuse the click listener and point it at the current view model
            listener = this.clickListener;

            if (listener == null) {
                listener = new DialogClickListener();
                this.clickListener = listener;
            }

            listener.viewModel = viewModel;
        }

        if ((myFlags & 3L) != 0) {
            this.serviceMenuAction.setOnClickListener(listener);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no change notification is
        // handled here.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, invalidateAll() or setViewModel() until the next
            // executeBindings() clears the flags.
            return (this.mDirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 2 instead of adding to them; 2 alone still hits mask 3, so
            // the next pass reattaches the listener for the current model.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 1 is the id of the layout's only variable, as in notifyPropertyChanged(1).
        if (variableId == 1) {
            setViewModel((ServiceMenuViewModel) variable);
            return true;
        }
        return false;
    }

    // --------------------------------------------------------------------------------------------
    // end - ViewDataBinding implementation
    // --------------------------------------------------------------------------------------------

    // --------------------------------------------------------------------------------------------
    // start - DialogBinding implementation
    // --------------------------------------------------------------------------------------------

    @Override
    public void setViewModel(ServiceMenuViewModel viewModel) {
        this.viewModel = viewModel;

        synchronized(this) {
            // Bit 1 is inside mask 3, so the next pass repoints the listener at this model or, for
            // null, detaches it.
            this.mDirtyFlags |= VIEW_MODEL_MASK;
        }

        // Notify property 1 and schedule a rebind
        notifyPropertyChanged(1);
        requestRebind();
    }

    // --------------------------------------------------------------------------------------------
    // end - DialogBinding implementation
    // --------------------------------------------------------------------------------------------

    // --------------------------------------------------------------------------------------------
    // Constants
    // --------------------------------------------------------------------------------------------

    private static final long VIEW_MODEL_MASK = 0x1L;

    // --------------------------------------------------------------------------------------------
    // Inner classes
    // --------------------------------------------------------------------------------------------

    public static class DialogClickListener implements View.OnClickListener {
        /**
         * Set in executeBindings() before the listener is attached; clicks on any view other than
         * service_menu_action are ignored.
         */
        public ServiceMenuViewModel viewModel;

        @Override
        public void onClick(View v) {
            ServiceMenuViewModel viewModel = this.viewModel;
            if (v.getId() == R.id.service_menu_action) {
                // Send the service-menu action, leaving the optional argument at its default
                // (null): the view model's onClick sends SERVICE_MENU.
                viewModel.onClick(v);
            }
        }
    }
}
