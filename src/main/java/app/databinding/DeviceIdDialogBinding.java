/*
 * Binds the device id dialog layout. mapBindings fills eight slots, with the root in slot 0 and
 * the rest from sViewsWithIds, and the private constructor casts them by position into the base. A
 * single dirty bit, cleared by executeBindings, is all the state this class keeps.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import hu.peltafen.tablogreg.R;

public class DeviceIdDialogBinding extends DeviceIdDialogBindingBase {
   public static final SparseIntArray sViewsWithIds;
   public long mDirtyFlags = -1L;

   static {
      SparseIntArray viewIds = new SparseIntArray();
      sViewsWithIds = viewIds;
      viewIds.put(R.id.dialog_bg, 1);
      viewIds.put(R.id.close, 2);
      viewIds.put(R.id.title, 3);
      viewIds.put(R.id.input_container, 4);
      viewIds.put(R.id.device_id_code_input, 5);
      viewIds.put(R.id.open_action, 6);
      viewIds.put(R.id.open_label, 7);
   }

   public DeviceIdDialogBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
   }

   // Receives the views mapped from the layout
   private DeviceIdDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The root (slot 0) becomes the inputContainer field, while the view with id input_container
      // (slot 4) reaches the base as inputBox. Slot 2, with id close, becomes closeButton.
      super(bindingComponent, root, 0, (ImageView) bindings[2], (RelativeLayout) bindings[0], (AppCompatEditText) bindings[5], (ImageView) bindings[1], (RelativeLayout) bindings[4], (RelativeLayout) bindings[6], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[3]);
      // inputContainer holds the root here, so this clears the root's tag before R.id.dataBinding
      // is set on it.
      this.inputContainer.setTag(null);
      root.setTag(R.id.dataBinding, this);
      synchronized (this) {
         this.mDirtyFlags = 1L;
      }

      // Queues the first pass; until that pass runs, hasPendingBindings reports true.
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
