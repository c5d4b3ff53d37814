/*
 * Concrete binding for the no-invite layout, which has no variables. The public constructor has
 * ViewDataBinding.mapBindings collect 16 views into an array. The private constructor casts those
 * slots into the base class, registers itself on the root view and schedules a first pass. Each
 * pass in executeBindings() reads and clears dirtyFlags under the lock. If bit 0 or 1 was set, it
 * clears the click listeners on background and noInviteAction.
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

import hu.peltafen.tablogreg.R;

public class NoInviteBinding extends NoInviteBaseBinding
{
    
    /**
     * Maps view ids to slots 3–15 of the array mapBindings fills; slots 0–2 are not listed here.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Any non-zero value reads as a pending pass. The constructor and invalidateAll() set it to 2,
     * and executeBindings() resets it to 0.
     */
    public long dirtyFlags;
    
    static {
        viewIds.put(R.id.background, 3);
        viewIds.put(R.id.top_left_design_bg, 4);
        viewIds.put(R.id.top_left_design_logo, 5);
        viewIds.put(R.id.back_image, 6);
        viewIds.put(R.id.back_label, 7);
        viewIds.put(R.id.reg_hint_image, 8);
        viewIds.put(R.id.reg_hint_ll_container, 9);
        viewIds.put(R.id.hint_label, 10);
        viewIds.put(R.id.no_invite_image, 11);
        viewIds.put(R.id.no_invite_ll_container, 12);
        viewIds.put(R.id.no_invite_label, 13);
        viewIds.put(R.id.no_invite_action_image, 14);
        viewIds.put(R.id.no_invite_action_label, 15);
    }
    
    public NoInviteBinding(final DataBindingComponent bindingComponent, final View root) {
        // 16 is one more than the highest slot in viewIds, 15.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, viewIds));
    }

    private NoInviteBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Argument order follows the base constructor's parameters, not slot order, so each slot
        // must be cast to that parameter's view type.
        super(bindingComponent, root, 0, (RelativeLayout)bindings[1], (ImageView)bindings[6], (AppCompatTextView)bindings[7], (SurfaceView)bindings[3], (RelativeLayout)bindings[0], (RelativeLayout)bindings[2], (AppCompatTextView)bindings[10], (ImageView)bindings[14], (AppCompatTextView)bindings[15], (ImageView)bindings[11], (AppCompatTextView)bindings[13], (LinearLayout)bindings[12], (ImageView)bindings[8], (LinearLayout)bindings[9], (ImageView)bindings[4], (RelativeLayout)bindings[5]);
        this.dirtyFlags = -1L;
        this.background.setTag(null);
        this.noInviteRoot.setTag(null);
        this.noInviteAction.setTag(null);
        // Storing the binding under R.id.dataBinding lets code that holds only the root view get
        // this binding back.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        // Bindings are not applied here; requestRebind() schedules executeBindings() for later.
        this.requestRebind();
    }
    
    @Override
    public void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // 0x3 covers bits 0 and 1. With dirtyFlags at 2 after construction or invalidateAll(), 2 &
        // 3 = 2, so the listeners are cleared. A pass with flags 0 does nothing.
        if ((0x3L & dirtyFlags) != 0x0L) {
            this.background.setOnClickListener(null);
            this.noInviteAction.setOnClickListener(null);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that executeBindings() and invalidateAll() write under.
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Same value as the constructor sets, so the next pass repeats the first one.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout has no variables.
        return false;
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered (local field count 0), so there is no change to
        // react to.
        return false;
    }
}
