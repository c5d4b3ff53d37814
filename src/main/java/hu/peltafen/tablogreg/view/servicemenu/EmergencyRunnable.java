package hu.peltafen.tablogreg.view.servicemenu;

import app.settings.SettingsViewModel.SettingsEvent;

/**
 * Passes an emergency start (type 0) or end (type 1) event to the service menu on the UI thread.
 */
public final class EmergencyRunnable implements Runnable {
   public final int type;
   public final ServiceMenuActivity activity;

   public EmergencyRunnable(int type, ServiceMenuActivity activity) {
      this.type = type;
      this.activity = activity;
   }

   @Override
   public final void run() {
      int type = this.type;
      if (type != 0) {
         if (type != 1) {
            // Any type other than 0 or 1 throws a NullPointerException.
            throw null;
         } else {
            this.activity.accept(SettingsEvent.EMERGENCY_END, null);
         }
      } else {
         this.activity.accept(SettingsEvent.EMERGENCY_START, null);
      }
   }
}
