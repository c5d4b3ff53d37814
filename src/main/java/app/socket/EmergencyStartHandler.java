/*
 * Listener for the emergency activation event: it ignores the event arguments, logs the event and
 * broadcasts EVENT_EMERGENCY_START locally through SocketHelper.context.
 */
package app.socket;

import android.content.Intent;
import android.util.Log;

import hu.peltafen.tablogreg.util.AppUtilsKt;

import io.socket.emitter.Emitter;

public final class EmergencyStartHandler implements Emitter.Listener {
   public static final EmergencyStartHandler instance = new EmergencyStartHandler();

   @Override
   public final void call(Object... args) {
      Log.d("SocketHelper", "emergencyActivateClient");
      AppUtilsKt.sendLocalBroadcast(SocketHelper.context, new Intent("hu.peltafen.taglogreg.model.socket.EVENT_EMERGENCY_START"));
   }
}
