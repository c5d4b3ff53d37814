/*
 * Holds the Bluetooth printer row's labels and select button as public final fields, so callers
 * can reach them by name after binding. The constructor receives six views in the subclass's slot
 * order and passes the observable count on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class BluetoothPrinterBindingBase extends ViewDataBinding {
   public final AppCompatTextView blDeviceNameLabel;
   public final AppCompatTextView blDeviceNameValue;
   public final AppCompatTextView blDeviceSerialLabel;
   public final AppCompatTextView blDeviceSerialValue;
   public final AppCompatButton printerSelectAction;

   /**
    * The guideline parameter keeps the positional order the subclass uses but is not stored; only
    * the four labels and the button become fields.
    */
   public BluetoothPrinterBindingBase(Object bindingComponent, View root, int localFieldCount, AppCompatTextView blDeviceNameLabel, AppCompatTextView blDeviceNameValue, AppCompatTextView blDeviceSerialLabel, AppCompatTextView blDeviceSerialValue, Guideline midlineGuideline, AppCompatButton printerSelectAction) {
      super(bindingComponent, root, localFieldCount);
      this.blDeviceNameLabel = blDeviceNameLabel;
      this.blDeviceNameValue = blDeviceNameValue;
      this.blDeviceSerialLabel = blDeviceSerialLabel;
      this.blDeviceSerialValue = blDeviceSerialValue;
      this.printerSelectAction = printerSelectAction;
   }
}
