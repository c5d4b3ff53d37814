/*
 * Binds the printer settings layout. mapBindings fills twenty-two slots, with the root in slot 0
 * and every other view from sViewsWithIds, and the private constructor casts each slot into the
 * base class's parameter order. There are no observables or variables, so a single dirty bit is
 * the only state: the constructor and invalidateAll set it and schedule a rebind, and
 * executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import hu.peltafen.tablogreg.R;

public class PrinterFragmentBinding extends PrinterFragmentBindingBase {
   /**
    * Lists the ids of all 21 non-root views with slots 1 to 21, which is why mapBindings is asked
    * for 22 slots.
    */
   public static final SparseIntArray sViewsWithIds;
   /**
    * -1 sets all bits until the constructor stores 1.
    */
   public long mDirtyFlags = -1L;
   public final ConstraintLayout mboundView0;

   static {
      SparseIntArray viewIds = new SparseIntArray();
      sViewsWithIds = viewIds;
      viewIds.put(R.id.card_view, 1);
      viewIds.put(R.id.printer_container, 2);
      viewIds.put(R.id.title_label, 3);
      viewIds.put(R.id.printer_name_label, 4);
      viewIds.put(R.id.printer_name_value, 5);
      viewIds.put(R.id.printer_serial_number_label, 6);
      viewIds.put(R.id.printer_serial_number_value, 7);
      viewIds.put(R.id.printer_state_label, 8);
      viewIds.put(R.id.printer_state_detail_label, 9);
      viewIds.put(R.id.printer_state_detail_value, 10);
      viewIds.put(R.id.printer_delete_action, 11);
      viewIds.put(R.id.printer_test_action, 12);
      viewIds.put(R.id.print_progress, 13);
      viewIds.put(R.id.paper_size_title_label, 14);
      viewIds.put(R.id.printer_paper_size_recyclerview, 15);
      viewIds.put(R.id.printer_setup_container, 16);
      viewIds.put(R.id.printer_setup_title_label, 17);
      viewIds.put(R.id.printer_setup_refresh_action, 18);
      viewIds.put(R.id.printer_setup_subtitle_label, 19);
      viewIds.put(R.id.printer_paired_devices_recyclerview, 20);
      viewIds.put(R.id.printer_setup_no_device_label, 21);
   }

   public PrinterFragmentBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
   }

   // Receives the views mapped from the layout
   private PrinterFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Arguments follow the base's parameter list, not slot order. For example, slot 20 (the
      // paired devices list) comes before slot 15 (the paper sizes), and slot 18 is cast to
      // AppCompatImageView. If a cast does not match the view in the layout, this line fails with
      // ClassCastException.
      super(bindingComponent, root, 0, (CardView) bindings[1], (AppCompatTextView) bindings[14], (ProgressBar) bindings[13], (ConstraintLayout) bindings[2], (AppCompatButton) bindings[11], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5], (RecyclerView) bindings[20], (RecyclerView) bindings[15], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[7], (ConstraintLayout) bindings[16], (AppCompatTextView) bindings[21], (AppCompatImageView) bindings[18], (AppCompatTextView) bindings[19], (AppCompatTextView) bindings[17], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[8], (AppCompatButton) bindings[12], (AppCompatTextView) bindings[3]);
      ConstraintLayout rootView = (ConstraintLayout) bindings[0];
      this.mboundView0 = rootView;
      // Clears the root's tag after mapping. Storing this object under R.id.dataBinding lets
      // DataBindingUtil.getBinding recover the binding from the root view.
      rootView.setTag(null);
      root.setTag(R.id.dataBinding, this);
      synchronized (this) {
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public void executeBindings() {
      // Nothing is bound to any view, so a pass only marks the binding clean.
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
      // The constructor registers no observables (count 0), so no field change can mark this
      // binding dirty.
      return false;
   }
}
