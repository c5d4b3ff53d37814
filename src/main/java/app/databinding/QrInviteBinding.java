/*
 * Binding for the QR invite screen. The public constructor has mapBindings collect 24 views. The
 * private one casts every slot to its view type in the base constructor's parameter order, then
 * clears rootLayout's tag, registers itself on the root and schedules a first pass. The layout has
 * one variable, a GuestLoginViewModel under id 1, which setViewModel() only stores in the base
 * field. No flag is set and executeBindings() only clears dirtyFlags, so no view receives model
 * data here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import guest.login.GuestLoginViewModel;
import hu.peltafen.tablogreg.R;

public class QrInviteBinding extends QrInviteBaseBinding
{
    
    /**
     * Maps view ids to slots 1–23; slot 0 is not listed and is passed on as rootLayout.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;
    
    static {
        viewIds.put(R.id.background, 1);
        viewIds.put(R.id.back_action, 2);
        viewIds.put(R.id.top_left_design_bg, 3);
        viewIds.put(R.id.top_left_design_logo, 4);
        viewIds.put(R.id.back_image, 5);
        viewIds.put(R.id.back_label, 6);
        viewIds.put(R.id.hint_label, 7);
        viewIds.put(R.id.container10, 8);
        viewIds.put(R.id.contactless_container, 9);
        viewIds.put(R.id.contactless_container_background, 10);
        viewIds.put(R.id.container8, 11);
        viewIds.put(R.id.contactless_login_label, 12);
        viewIds.put(R.id.contactless_login_sub_label, 13);
        viewIds.put(R.id.contactless_usage_label, 14);
        viewIds.put(R.id.container7, 15);
        viewIds.put(R.id.qr_container, 16);
        viewIds.put(R.id.main_qr_image, 17);
        viewIds.put(R.id.languages_recyclerview, 18);
        viewIds.put(R.id.kiosk_container_background, 19);
        viewIds.put(R.id.no_invite_label, 20);
        viewIds.put(R.id.no_invite_action, 21);
        viewIds.put(R.id.no_invite_action_image, 22);
        viewIds.put(R.id.no_invite_action_label, 23);
    }
    
    public QrInviteBinding(final DataBindingComponent bindingComponent, final View root) {
        // 24 is one more than the highest viewIds index, 23.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, null, viewIds));
    }

    private QrInviteBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot order and parameter order differ: for example, slot 2 goes to backAction and slot 0
        // to rootLayout. A change to the table or to the base signature needs these casts updated
        // to match.
        super(bindingComponent, root, 0, (RelativeLayout)bindings[2], (ImageView)bindings[5], (AppCompatTextView)bindings[6], (SurfaceView)bindings[1], (RelativeLayout)bindings[9], (ImageView)bindings[10], (AppCompatTextView)bindings[12], (AppCompatTextView)bindings[13], (AppCompatTextView)bindings[14], (RelativeLayout)bindings[0], (RelativeLayout)bindings[8], (RelativeLayout)bindings[15], (LinearLayout)bindings[11], (AppCompatTextView)bindings[7], (ImageView)bindings[19], (RecyclerView)bindings[18], (ImageView)bindings[17], (RelativeLayout)bindings[21], (ImageView)bindings[22], (AppCompatTextView)bindings[23], (AppCompatTextView)bindings[20], (RelativeLayout)bindings[16], (ImageView)bindings[3], (RelativeLayout)bindings[4]);
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        // Lets code that holds only the root view get this binding back through R.id.dataBinding.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 1 marks the first pass as pending; invalidateAll() sets the same value.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound from the model, so a pass only resets the pending state.
            this.dirtyFlags = 0L;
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
            // Sets rather than ORs, so the value is 2 however often this is called.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 1 is the id of the layout's only variable, as in notifyPropertyChanged(1).
        if (variableId == 1) {
            // An object that is not a GuestLoginViewModel fails this cast with ClassCastException;
            // null passes through and clears the field.
            setViewModel((GuestLoginViewModel) variable);
            return true;
        }
        return false;
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    public void setViewModel(final GuestLoginViewModel viewModel) {
        // No dirty bit or requestRebind() here, so a new model does not trigger a pass.
        this.viewModel = viewModel;
    }
}
