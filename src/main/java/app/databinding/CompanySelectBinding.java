/*
 * Binds the company selection screen. mapBindings fills twelve slots: slots 0 to 2 are absent from
 * sViewsWithIds and are the views whose tags are cleared afterwards, while slots 3 to 11 come from
 * the id map. The private constructor casts every slot into the base class by position. A two-bit
 * dirty mask drives executeBindings, which on a full invalidation (value 2) removes the click
 * listeners of the back and next containers.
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

import hu.peltafen.tablogreg.R;

public class CompanySelectBinding extends CompanySelectBindingBase {
   public static final SparseIntArray sViewsWithIds;
   public long mDirtyFlags = -1L;

   static {
      SparseIntArray viewIds = new SparseIntArray();
      sViewsWithIds = viewIds;
      viewIds.put(R.id.background, 3);
      viewIds.put(R.id.container11, 4);
      viewIds.put(R.id.top_left_design_bg, 5);
      viewIds.put(R.id.top_left_design_logo, 6);
      viewIds.put(R.id.back_label, 7);
      viewIds.put(R.id.input_container, 8);
      viewIds.put(R.id.input_inner_container, 9);
      viewIds.put(R.id.select_comapny_next_next_bg, 10);
      viewIds.put(R.id.select_comapny_next_next_label, 11);
   }

   public CompanySelectBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
   }

   // Receives the views mapped from the layout
   private CompanySelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot 0, the root, becomes inputContainer, while the view with id input_container (slot 8)
      // goes to the inputBox parameter. Slot 1 becomes backContainer and slot 2 becomes
      // nextContainer.
      super(bindingComponent, root, 0, (RelativeLayout) bindings[1], (AppCompatTextView) bindings[7], (ImageView) bindings[3], (RelativeLayout) bindings[0], (LinearLayout) bindings[4], (RelativeLayout) bindings[8], (LinearLayout) bindings[9], (RelativeLayout) bindings[2], (ImageView) bindings[10], (AppCompatTextView) bindings[11], (ImageView) bindings[5], (RelativeLayout) bindings[6]);
      // Clears the tags on the three slots that are not in sViewsWithIds, now that mapping has
      // read them.
      this.backContainer.setTag(null);
      this.inputContainer.setTag(null);
      this.nextContainer.setTag(null);
      root.setTag(R.id.dataBinding, this);
      synchronized (this) {
         // Value 2 falls inside executeBindings' mask 3 (2 | 1), so the first pass removes both
         // click listeners.
         this.mDirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         // Taking a snapshot and resetting under the lock keeps a change flagged during the view
         // updates for the next pass instead of losing it.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      if ((dirtyFlags & 3L) != 0L) {
         // Null removes any listener set earlier. Because invalidateAll sets 2 and requests a
         // rebind, a listener attached by a caller is dropped again by the pass that follows each
         // invalidateAll.
         this.backContainer.setOnClickListener(null);
         this.nextContainer.setOnClickListener(null);
      }

   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         return this.mDirtyFlags != 0L;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 2L;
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
