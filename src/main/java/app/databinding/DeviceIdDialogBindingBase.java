/*
 * Exposes the device id dialog's close button, code input, containers and labels as public final
 * fields, and offers a static inflate that builds the layout with the default binding component.
 * The constructor takes eight views in the subclass's slot order and passes the observable count
 * on to ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import hu.peltafen.tablogreg.R;

public abstract class DeviceIdDialogBindingBase extends ViewDataBinding {
   /**
    * Assigned in the static block rather than inline, so it is not a compile-time constant, and
    * other classes read it at run time instead of copying 0.
    */
   public static final int DEFAULT_VALUE;
   public final ImageView closeButton;
   public final AppCompatEditText deviceIdCodeInput;
   public final RelativeLayout inputContainer;
   public final RelativeLayout openActionContainer;
   public final AppCompatTextView openLabel;
   public final AppCompatTextView titleLabel;

   static {
      DEFAULT_VALUE = 0;
   }

   /**
    * dialogBg and inputBox are accepted for positional order only; six of the eight views become
    * fields.
    */
   public DeviceIdDialogBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView closeButton, RelativeLayout inputContainer, AppCompatEditText deviceIdCodeInput, ImageView dialogBg, RelativeLayout inputBox, RelativeLayout openActionContainer, AppCompatTextView openLabel, AppCompatTextView titleLabel) {
      super(bindingComponent, root, localFieldCount);
      this.closeButton = closeButton;
      this.inputContainer = inputContainer;
      this.deviceIdCodeInput = deviceIdCodeInput;
      this.openActionContainer = openActionContainer;
      this.openLabel = openLabel;
      this.titleLabel = titleLabel;
   }

   /**
    * Inflates dialog_service_menu without a parent; the mapper returns a DeviceIdDialogBinding.
    */
   public static DeviceIdDialogBindingBase inflate(LayoutInflater inflater) {
      // With a null parent and attachToParent false, the root's layout_ parameters are not
      // applied, so the caller must place getRoot() itself, for example as a dialog's content
      // view.
      return inflateInternal(inflater, R.layout.dialog_service_menu, null, false, DataBindingUtil.getDefaultComponent());
   }
}
