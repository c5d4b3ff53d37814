/*
 * Binding for the permission setup screen, with one variable, a PermissionViewModel. The public
 * constructor collects 17 views through mapBindings. The private one casts them into
 * SettingsBindingBase, keeps slot 0 as rootLayout and schedules a first pass. setViewModel()
 * stores the model, sets bit 0 and requests a rebind. executeBindings() then points one shared
 * OnClickListenerImpl at the model and installs it on the five action views, so each click reaches
 * the model's onClick with the clicked view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.setup.PermissionViewModel;
import hu.peltafen.tablogreg.R;

public class PermissionSetupBinding extends SettingsBindingBase
{
    
    /**
     * Slots 6–16 come from this table. Slots 0–5 are not listed in it.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Created on the first pass that has a model and reused afterwards; only its viewModel field
     * is replaced.
     */
    public OnClickListenerImpl clickListener;
    /**
     * Bit 0 is set by setViewModel() and bit 1 by the constructor and invalidateAll(); a pass
     * reacts to either.
     */
    public long dirtyFlags;
    /**
     * Held in this class rather than the base; it is the view cast from slot 0.
     */
    public final RelativeLayout rootLayout;
    
    static {
        viewIds.put(R.id.splash_bg, 6);
        viewIds.put(R.id.container, 7);
        viewIds.put(R.id.dialog_bg, 8);
        viewIds.put(R.id.setup_title, 9);
        viewIds.put(R.id.setup_description, 10);
        viewIds.put(R.id.lockscreen_permission_label, 11);
        viewIds.put(R.id.screen_pinning_permission_label, 12);
        viewIds.put(R.id.skip_label, 13);
        viewIds.put(R.id.forward_label, 14);
        viewIds.put(R.id.lockscreen_permission_indicator, 15);
        viewIds.put(R.id.screen_pinning_permission_indicator, 16);
    }
    
    public PermissionSetupBinding(final DataBindingComponent bindingComponent, final View root) {
        // 17 slots is one more than the highest index in viewIds, which is 16.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, viewIds));
    }

    private PermissionSetupBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Casts follow SettingsBindingBase's parameter order, which is not the slot order, so a
        // change to either needs the casts checked.
        super(bindingComponent, root, 0, (RelativeLayout)bindings[7], (ImageView)bindings[8], (RelativeLayout)bindings[5], (AppCompatTextView)bindings[14], (SwitchCompat)bindings[4], (RelativeLayout)bindings[1], (View)bindings[15], (AppCompatTextView)bindings[11], (RelativeLayout)bindings[2], (View)bindings[16], (AppCompatTextView)bindings[12], (AppCompatTextView)bindings[10], (AppCompatTextView)bindings[9], (RelativeLayout)bindings[3], (AppCompatTextView)bindings[13], (ImageView)bindings[6]);
        this.dirtyFlags = -1L;
        this.forwardAction.setTag(null);
        this.kioskSwitchAction.setTag(null);
        this.lockscreenPermissionAction.setTag(null);
        this.rootLayout = (RelativeLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.screenPinningPermissionAction.setTag(null);
        this.skipAction.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    public void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            // Copying and clearing in one locked block means a setViewModel() that arrives during
            // the pass sets bit 0 again and gets its own later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once into a local, so the whole pass uses one model even if the field is reassigned
        // meanwhile.
        final PermissionViewModel viewModel = this.viewModel;
        OnClickListenerImpl listener = null;
        // Example: the constructor leaves 2, and a setViewModel() before the first pass ORs in 1
        // to make 3. Then 3 & 3 = 3, so the listener is built and installed.
        final long viewModelDirty = dirtyFlags & 0x3L;
        // A null view model leaves listener null, which clears the listener on all five controls.
        if (viewModelDirty != 0L && viewModel != null) {
            if ((listener = this.clickListener) == null) {
                listener = new OnClickListenerImpl();
                this.clickListener = listener;
            }
            // Reassigned on each pass, so the shared listener follows the current model.
            listener.viewModel = viewModel;
        }
        if (viewModelDirty != 0L) {
            this.forwardAction.setOnClickListener(listener);
            this.kioskSwitchAction.setOnClickListener(listener);
            this.lockscreenPermissionAction.setOnClickListener(listener);
            this.screenPinningPermissionAction.setOnClickListener(listener);
            this.skipAction.setOnClickListener(listener);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Same value as the constructor, so the next pass reinstalls the listeners.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 1 is the id of the layout's only variable, as in notifyPropertyChanged(1).
        if (variableId == 1) {
            // An object that is not a PermissionViewModel fails this cast with ClassCastException;
            // null passes through.
            setViewModel((PermissionViewModel) variable);
            return true;
        }
        return false;
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    public void setViewModel(final PermissionViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // OR keeps bit 1 if the first pass is still pending.
            this.dirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged(1) tells observers that variable 1 changed; requestRebind() then
        // schedules the pass that installs the listeners.
        notifyPropertyChanged(1);
        this.requestRebind();
    }
    
    public static class OnClickListenerImpl implements View.OnClickListener
    {
        public PermissionViewModel viewModel;
        
        @Override
        public void onClick(final View view) {
            // The listener is only set on views after this field was given a non-null model, so it
            // holds one whenever a click arrives.
            final PermissionViewModel viewModel = this.viewModel;
            // Each control sends its own action to the view model's listener; other views are ignored
            // (skip_action among them) by the view model's onClick.
            viewModel.onClick(view);
        }
    }
}
