/*
 * Listener for the emergency deactivation event: it ignores the event arguments, logs the event
 * and broadcasts EVENT_EMERGENCY_END locally through SocketHelper.context.
 */
package app.socket;

import android.content.Intent;
import android.util.Log;

import hu.peltafen.tablogreg.util.AppUtilsKt;

import io.socket.emitter.Emitter;

public final class EmergencyEndHandler implements Emitter.Listener {
   public static final EmergencyEndHandler instance = new EmergencyEndHandler();

   @Override
   public final void call(Object... args) {
      Log.d("SocketHelper", "emergencyDeactivateClient");
      AppUtilsKt.sendLocalBroadcast(SocketHelper.context, new Intent("hu.peltafen.taglogreg.model.socket.EVENT_EMERGENCY_END"));
   }
}
