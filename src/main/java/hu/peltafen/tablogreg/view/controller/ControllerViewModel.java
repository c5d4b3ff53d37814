/*
 * View model that keeps the Callback it is constructed with and does nothing on click; it also
 * declares the ControllerStatus values and a Callback type extending ValueCallback.
 */
package hu.peltafen.tablogreg.view.controller;

import android.view.View;

import androidx.annotation.Keep;

import hu.peltafen.tablogreg.base.BaseViewModel;

import app.callback.ValueCallback;

@Keep
public final class ControllerViewModel extends BaseViewModel {
   private final Callback callback;

   public ControllerViewModel(Callback callback) {
      super();
      this.callback = callback;
   }

   @Override
   public void onClick(View v) {
   }

   public static enum ControllerStatus {
      ERROR,
      EMERGENCY_START,
      EMERGENCY_END;
   }

   public interface Callback extends ValueCallback {
   }
}
