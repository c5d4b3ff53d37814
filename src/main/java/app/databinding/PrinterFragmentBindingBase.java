/*
 * Exposes the printer settings views as public final fields: printer details, state labels, action
 * buttons, progress bar, paper size and paired device lists, and the setup section. It also
 * provides a static inflate for the dialog_printer layout. The constructor receives twenty-one
 * views in the subclass's slot order and passes the observable count on to ViewDataBinding.
 * inflate goes through inflateInternal with the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import hu.peltafen.tablogreg.R;

public abstract class PrinterFragmentBindingBase extends ViewDataBinding {
   /**
    * Assigned in the static block, so it is not a compile-time constant and is not copied into
    * callers' code.
    */
   public static final int DEFAULT_VALUE;
   public final AppCompatTextView noDeviceLabel;
   public final AppCompatTextView paperSizeTitleLabel;
   /**
    * The first RecyclerView field holds slot 20 (printer_paired_devices_recyclerview);
    * paperSizeRecycler below holds slot 15 (printer_paper_size_recyclerview).
    */
   public final RecyclerView pairedDevicesRecycler;
   public final RecyclerView paperSizeRecycler;
   public final ProgressBar printProgress;
   public final ConstraintLayout printerContainer;
   public final AppCompatButton printerDeleteAction;
   public final AppCompatTextView printerNameLabel;
   public final AppCompatTextView printerNameValue;
   /**
    * Holds slot 18, printer_setup_refresh_action, which is an image view rather than a button.
    */
   public final AppCompatImageView refreshAction;
   public final AppCompatTextView serialNumberLabel;
   public final AppCompatTextView serialNumberValue;
   public final ConstraintLayout setupContainer;
   public final AppCompatTextView stateDetailLabel;
   public final AppCompatTextView stateDetailValue;
   public final AppCompatTextView stateLabel;
   public final AppCompatButton testAction;
   public final AppCompatTextView titleLabel;

   static {
      DEFAULT_VALUE = 0;
   }

   /**
    * cardView, setupSubtitleLabel and setupTitleLabel are taken for positional order only; the
    * other eighteen views become fields.
    */
   public PrinterFragmentBindingBase(Object bindingComponent, View root, int localFieldCount, CardView cardView, AppCompatTextView paperSizeTitleLabel, ProgressBar printProgress, ConstraintLayout printerContainer, AppCompatButton printerDeleteAction, AppCompatTextView printerNameLabel, AppCompatTextView printerNameValue, RecyclerView pairedDevicesRecycler, RecyclerView paperSizeRecycler, AppCompatTextView serialNumberLabel, AppCompatTextView serialNumberValue, ConstraintLayout setupContainer, AppCompatTextView noDeviceLabel, AppCompatImageView refreshAction, AppCompatTextView setupSubtitleLabel, AppCompatTextView setupTitleLabel, AppCompatTextView stateDetailLabel, AppCompatTextView stateDetailValue, AppCompatTextView stateLabel, AppCompatButton testAction, AppCompatTextView titleLabel) {
      super(bindingComponent, root, localFieldCount);
      this.paperSizeTitleLabel = paperSizeTitleLabel;
      this.printProgress = printProgress;
      this.printerContainer = printerContainer;
      this.printerDeleteAction = printerDeleteAction;
      this.printerNameLabel = printerNameLabel;
      this.printerNameValue = printerNameValue;
      this.pairedDevicesRecycler = pairedDevicesRecycler;
      this.paperSizeRecycler = paperSizeRecycler;
      this.serialNumberLabel = serialNumberLabel;
      this.serialNumberValue = serialNumberValue;
      this.setupContainer = setupContainer;
      this.noDeviceLabel = noDeviceLabel;
      this.refreshAction = refreshAction;
      this.stateDetailLabel = stateDetailLabel;
      this.stateDetailValue = stateDetailValue;
      this.stateLabel = stateLabel;
      this.testAction = testAction;
      this.titleLabel = titleLabel;
   }

   /**
    * Inflates dialog_printer without a parent; the mapper returns a PrinterFragmentBinding.
    */
   public static PrinterFragmentBindingBase inflate(LayoutInflater inflater) {
      // A null parent with attachToParent false returns a detached view tree whose root has no
      // parent layout parameters, so the caller places getRoot() itself, such as into a dialog.
      return inflateInternal(inflater, R.layout.dialog_printer, null, false, DataBindingUtil.getDefaultComponent());
   }
}
