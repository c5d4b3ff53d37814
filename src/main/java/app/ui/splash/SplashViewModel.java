/*
 * View model for the splash screen: it keeps the callback given at construction, defines the steps
 * APP_REG, PERMISSIONS and LOCK_SCREEN, and ignores clicks.
 */
package app.ui.splash;

import android.view.View;

import app.callback.ValueCallback;
import hu.peltafen.tablogreg.base.BaseViewModel;

public final class SplashViewModel extends BaseViewModel {
   public final SplashViewModel.SplashCallback callback;

   public SplashViewModel(SplashViewModel.SplashCallback callback) {
      this.callback = callback;
   }

   @Override
   public void onClick(View v) {
   }

   public static enum SplashStep {
      APP_REG,
      PERMISSIONS,
      LOCK_SCREEN;
   }

   public interface SplashCallback extends ValueCallback {
   }
}
