/*
 * Keeps three of the company selection screen's containers as public final fields. The constructor
 * takes twelve views in the subclass's slot order and passes the observable count on to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class CompanySelectBindingBase extends ViewDataBinding {
   public final RelativeLayout backContainer;
   public final RelativeLayout inputContainer;
   public final RelativeLayout nextContainer;

   /**
    * Only backContainer, inputContainer and nextContainer are stored; the other nine parameters
    * only keep the positional contract with the subclass.
    */
   public CompanySelectBindingBase(Object bindingComponent, View root, int localFieldCount, RelativeLayout backContainer, AppCompatTextView backLabel, ImageView background, RelativeLayout inputContainer, LinearLayout container11, RelativeLayout inputBox, LinearLayout inputInnerContainer, RelativeLayout nextContainer, ImageView nextBg, AppCompatTextView nextLabel, ImageView topLeftDesignBg, RelativeLayout topLeftDesignLogo) {
      super(bindingComponent, root, localFieldCount);
      this.backContainer = backContainer;
      this.inputContainer = inputContainer;
      this.nextContainer = nextContainer;
   }
}
