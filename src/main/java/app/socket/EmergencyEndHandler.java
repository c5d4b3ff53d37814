package app.socket;

import android.content.Intent;
import android.util.Log;

import hu.peltafen.tablogreg.util.AppUtilsKt;

/**
 * Forwards the emergency-end event as a local broadcast. The event arguments are never read.
 */
public final class EmergencyEndHandler implements n.a.c.a.a_2 {
   public static final EmergencyEndHandler instance;

   static {
      EmergencyEndHandler handler = new EmergencyEndHandler();
      instance = handler;
   }

   @Override
   public final void a(Object[] args) {
      Log.d("SocketHelper", "emergencyDeactivateClient");
      SocketHelper helper = SocketHelper.instance;
      AppUtilsKt.sendLocalBroadcast(SocketHelper.context, new Intent("hu.peltafen.taglogreg.model.socket.EVENT_EMERGENCY_END"));
   }
}
