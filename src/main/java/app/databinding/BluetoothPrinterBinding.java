/*
 * Binds the Bluetooth printer row layout to its views. The public constructor asks
 * ViewDataBinding.mapBindings for a seven-slot array, and the private one casts each slot by
 * position into the base class. A single dirty bit (value 1) records whether a rebind is due.
 * executeBindings only clears that bit, since nothing in this class writes to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import hu.peltafen.tablogreg.R;

public class BluetoothPrinterBinding extends BluetoothPrinterBindingBase {
   /**
    * Maps each layout id to its slot in the bindings array. Slot 0 is the root, so ids start at 1,
    * and the size passed to mapBindings (7) must stay one above the highest slot (6).
    */
   public static final SparseIntArray sViewsWithIds;
   /**
    * -1 has every bit set, so hasPendingBindings reads true until the constructor narrows the
    * flags to 1.
    */
   public long mDirtyFlags = -1L;
   public final ConstraintLayout mboundView0;

   static {
      SparseIntArray viewIds = new SparseIntArray();
      sViewsWithIds = viewIds;
      viewIds.put(R.id.bl_device_name_label, 1);
      viewIds.put(R.id.bl_device_name_value, 2);
      viewIds.put(R.id.bl_device_serial_label, 3);
      viewIds.put(R.id.bl_device_serial_value, 4);
      viewIds.put(R.id.printer_select_action, 5);
      viewIds.put(R.id.midline_guideline, 6);
   }

   public BluetoothPrinterBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
   }

   // Receives the views mapped from the layout
   private BluetoothPrinterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Casts must match sViewsWithIds slot by slot: slot 5 is the button and slot 6 the
      // guideline, and a mismatch with the layout fails here with ClassCastException.
      super(bindingComponent, root, 0, (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4], (Guideline) bindings[6], (AppCompatButton) bindings[5]);
      ConstraintLayout rootView = (ConstraintLayout) bindings[0];
      this.mboundView0 = rootView;
      // Clears the root's tag once mapping has found the view. The dataBinding tag set next lets
      // DataBindingUtil.getBinding(root) return this object.
      rootView.setTag(null);
      root.setTag(R.id.dataBinding, this);
      synchronized (this) {
         this.mDirtyFlags = 1L;
      }

      // Schedules the first pass, which reaches executeBindings and resets the flags to 0.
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
