/*
 * View model for the permission setup screen. onClick turns taps on four known view ids into a
 * PermissionAction and hands it to the callback given at construction, with null as the second
 * argument.
 */
package app.ui.setup;

import android.view.View;

import app.callback.ValueCallback;
import hu.peltafen.tablogreg.R;
import hu.peltafen.tablogreg.base.BaseViewModel;

public final class PermissionViewModel extends BaseViewModel {
   public final PermissionViewModel.ActionCallback callback;

   public PermissionViewModel(PermissionViewModel.ActionCallback callback) {
      this.callback = callback;
   }

   @Override
   public void onClick(View v) {
      ActionCallback target = null;
      PermissionAction action;
      // Ids outside the four cases return early, so target is always set before accept runs. The
      // kiosk switch maps to SKIP.
      switch(v.getId()) {
      case R.id.forward_action:
         target = this.callback;
         action = PermissionAction.FORWARD;
         break;
      case R.id.lockscreen_permission_action:
         target = this.callback;
         action = PermissionAction.REQUEST_SCREEN_LOCK;
         break;
      case R.id.screen_pinning_permission_action:
         target = this.callback;
         action = PermissionAction.REQUEST_SCREEN_PINNING;
         break;
      case R.id.kiosk_switch_action:
         target = this.callback;
         action = PermissionAction.SKIP;
         break;
      default:
         return;
      }

      target.accept(action, null);
   }

   /**
    * onClick emits only FORWARD, SKIP, REQUEST_SCREEN_LOCK and REQUEST_SCREEN_PINNING.
    */
   public static enum PermissionAction {
      ERROR,
      FORWARD,
      SKIP,
      CHECK_SCREEN_LOCK,
      REQUEST_SCREEN_LOCK,
      CHECK_SCREEN_PINNING,
      REQUEST_SCREEN_PINNING;
   }

   public interface ActionCallback extends ValueCallback {
   }
}
