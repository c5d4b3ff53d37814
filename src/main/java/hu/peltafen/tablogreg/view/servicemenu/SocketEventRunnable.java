/*
 * Carries one socket event onto the UI thread for ServiceMenuActivity: type 0 or 1 recolors the
 * connection icon green or red, using value as the Context, and type 2 reads an Error from value
 * as an Intent and routes it to accept.
 */
package hu.peltafen.tablogreg.view.servicemenu;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import app.databinding.PermissionBindingBase;
import app.settings.SettingsViewModel.SettingsEvent;

import hu.peltafen.tablogreg.model.error.Error;

/**
 * Handles socket connect (type 0), disconnect (type 1) and error (type 2) events on the UI thread.
 */
public final class SocketEventRunnable implements Runnable {
   public final int type;
   public final ServiceMenuActivity activity;
   public final Object value;

   public SocketEventRunnable(int type, ServiceMenuActivity activity, Object value) {
      this.type = type;
      this.activity = activity;
      this.value = value;
   }

   @Override
   public final void run() {
      int type = this.type;
      if (type != 0) {
         if (type != 1) {
            if (type != 2) {
               // Any other type throws null, which raises a NullPointerException.
               throw null;
            } else {
               Error payload = ((Intent)this.value).getParcelableExtra("payload");
               // Without a payload extra, no error reaches accept.
               if (payload != null) {
                  this.activity.accept(SettingsEvent.ERROR, payload);
               }

            }
         } else {
            // Needs binding to be set, so the activity's onCreate must already have run.
            PermissionBindingBase binding = this.activity.binding;
            binding.connectionStateIcon.setColorFilter(ContextCompat.getColor((Context)this.value, android.R.color.holo_red_light));
         }
      } else {
         PermissionBindingBase binding = this.activity.binding;
         binding.connectionStateIcon.setColorFilter(ContextCompat.getColor((Context)this.value, android.R.color.holo_green_light));
      }
   }
}
