/*
 * Binds a company tile layout. mapBindings finds five views through sViewsWithIds plus the root,
 * and the private constructor hands the logo, check mark and name views to the base. One dirty bit
 * records whether a rebind is pending, and executeBindings simply clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import hu.peltafen.tablogreg.R;

public class CompanyTileBinding extends CompanyTileBindingBase {
   /**
    * Maps each layout id to its slot index. Slot 0 is the root ConstraintLayout, so the array size
    * of 6 passed below is one more than the largest index, 5.
    */
   public static final SparseIntArray sViewsWithIds;
   public long mDirtyFlags = -1L;
   public final ConstraintLayout mboundView0;

   static {
      SparseIntArray viewIds = new SparseIntArray();
      sViewsWithIds = viewIds;
      viewIds.put(R.id.tile, 1);
      viewIds.put(R.id.tile_container, 2);
      viewIds.put(R.id.company_logo_image, 3);
      viewIds.put(R.id.company_name_label, 4);
      viewIds.put(R.id.check, 5);
   }

   public CompanyTileBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
   }

   // Receives the views mapped from the layout
   private CompanyTileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Arguments follow the base constructor's parameters, not slot order: slot 3 (logo) comes
      // before slot 5 (check) and slot 4 (name).
      super(bindingComponent, root, 0, (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[5], (AppCompatTextView) bindings[4], (CardView) bindings[1], (ConstraintLayout) bindings[2]);
      ConstraintLayout rootView = (ConstraintLayout) bindings[0];
      this.mboundView0 = rootView;
      // Mapping has already found the root. Clearing its tag and storing this object under
      // R.id.dataBinding lets DataBindingUtil.getBinding recover the binding from the view.
      rootView.setTag(null);
      root.setTag(R.id.dataBinding, this);
      synchronized (this) {
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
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
         return this.mDirtyFlags != 0L;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // Restores the single dirty bit and reschedules; the pass that follows only clears it
         // again.
         this.mDirtyFlags = 1L;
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
