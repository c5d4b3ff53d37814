/*
 * Exposes the tile's logo image, check image and name label as public final fields for code that
 * fills the tile. The card and the inner container are passed in to keep the subclass's argument
 * order but are not kept.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CompanyTileBindingBase extends ViewDataBinding {
   public final AppCompatImageView checkImage;
   public final AppCompatImageView companyLogoImage;
   public final AppCompatTextView companyNameLabel;

   public CompanyTileBindingBase(Object bindingComponent, View root, int localFieldCount, AppCompatImageView companyLogoImage, AppCompatImageView checkImage, AppCompatTextView companyNameLabel, CardView tile, ConstraintLayout tileContainer) {
      super(bindingComponent, root, localFieldCount);
      this.companyLogoImage = companyLogoImage;
      this.checkImage = checkImage;
      this.companyNameLabel = companyNameLabel;
   }
}
