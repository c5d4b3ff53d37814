/*
 * Binding for the registration done screen, with one GuestDoneViewModel variable that receives
 * clicks from two views. The public constructor collects 14 views with mapBindings. The private
 * one passes them to HintBindingBase, clears the tags of doneAction, container and nextAction,
 * registers itself on the root and schedules a first pass. setViewModel() stores the model, sets
 * bit 0 and requests a rebind. executeBindings() then points one reused OnClickListenerImpl at the
 * model and installs it on doneAction and nextAction.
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

import app.guest.done.GuestDoneViewModel;
import hu.peltafen.tablogreg.R;

public class RegDoneBinding extends HintBindingBase {

    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Created the first time a pass has a model, then kept and reused.
     */
    public OnClickListenerImpl clickListener;
    /**
     * Bit 0 comes from setViewModel(), bit 1 from the constructor and invalidateAll().
     */
    public long dirtyFlags;
    
    static {
        viewIds.put(R.id.background, 3);
        viewIds.put(R.id.container11, 4);
        viewIds.put(R.id.top_left_design_bg, 5);
        viewIds.put(R.id.top_left_design_logo, 6);
        viewIds.put(R.id.input_container, 7);
        viewIds.put(R.id.input_inner_container, 8);
        viewIds.put(R.id.done_title, 9);
        viewIds.put(R.id.done_description, 10);
        viewIds.put(R.id.done_printer_description, 11);
        viewIds.put(R.id.reg_done_next_bg, 12);
        viewIds.put(R.id.reg_done_next_label, 13);
    }
    
    public RegDoneBinding(final DataBindingComponent bindingComponent, final View root) {
        // 14 is one more than the highest viewIds index, 13; slots 0–2 are not in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, viewIds));
    }

    // The views are looked up once and indexed as in viewIds
    private RegDoneBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Argument order follows HintBindingBase's parameters, not slot order.
        super(bindingComponent, root, 0, (RelativeLayout)bindings[1], (ImageView)bindings[3], (RelativeLayout)bindings[0], (LinearLayout)bindings[4], (AppCompatTextView)bindings[10], (AppCompatTextView)bindings[11], (AppCompatTextView)bindings[9], (RelativeLayout)bindings[7], (LinearLayout)bindings[8], (RelativeLayout)bindings[2], (ImageView)bindings[12], (AppCompatTextView)bindings[13], (ImageView)bindings[5], (ImageView)bindings[6]);
        this.dirtyFlags = -1L;
        this.doneAction.setTag(null);
        this.container.setTag(null);
        this.nextAction.setTag(null);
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
            // the pass sets bit 0 again for a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final GuestDoneViewModel viewModel = this.viewModel;
        OnClickListenerImpl listener = null;
        // Example: the constructor leaves 2, and setViewModel() ORs in 1 to make 3. Then 3 & 3 =
        // 3, so the listeners are set. A pass with flags 0 skips both blocks.
        final long viewModelDirty = dirtyFlags & 0x3L;
        // With no view model, listener stays null and both views have their click listener cleared.
        if (viewModelDirty != 0L && viewModel != null) {
            if ((listener = this.clickListener) == null) {
                listener = new OnClickListenerImpl();
                this.clickListener = listener;
            }
            // Updated on every pass, so the shared listener follows the current model.
            listener.viewModel = viewModel;
        }
        if (viewModelDirty != 0L) {
            this.doneAction.setOnClickListener(listener);
            this.nextAction.setOnClickListener(listener);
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
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 1 is the id of the layout's only variable, as in notifyPropertyChanged(1).
        if (variableId == 1) {
            setViewModel((GuestDoneViewModel) variable);
            return true;
        }
        return false;
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    public void setViewModel(final GuestDoneViewModel viewModel) {
        this.viewModel = viewModel;
        // OR keeps bit 1 if the first pass has not run yet.
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged(1) tells observers that variable 1 changed; requestRebind() then
        // schedules the pass.
        notifyPropertyChanged(1);
        this.requestRebind();
    }
    
    public static class OnClickListenerImpl implements View.OnClickListener
    {
        public GuestDoneViewModel viewModel;
        
        @Override
        public void onClick(final View view) {
            // The listener is set on views only after this field got a non-null model, so it holds
            // one when a click arrives.
            this.viewModel.onClick(view);
        }
    }
}
