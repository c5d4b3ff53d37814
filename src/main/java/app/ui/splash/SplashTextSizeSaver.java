/*
 * Runnable that reads the splash placeholder label's text size and stores a scaled sp value under
 * guest_reg_textsize.
 */
package app.ui.splash;

import android.widget.TextView;

import app.company.AppPrefs;
import app.databinding.PlaceholderBaseBinding;

import hu.peltafen.tablogreg.util.AppUtilsKt;
import hu.peltafen.tablogreg.view.splash.SplashActivity;

public final class SplashTextSizeSaver implements Runnable {
   public final SplashActivity activity;

   public SplashTextSizeSaver(SplashActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      PlaceholderBaseBinding binding = this.activity.binding;
      TextView label = binding.placeholderLabel;
      float textSize = label.getTextSize();
      // getTextSize returns pixels. After conversion to sp the size is raised by 20%, so if
      // pixelsToSp yields 20 the stored value is 24.
      float size = AppUtilsKt.pixelsToSp(this.activity, textSize) * 1.2F;
      AppPrefs.getEditor().putFloat("guest_reg_textsize", size).apply();
   }
}
