/*
 * Socket event listener for a guest check-in success. It logs the first argument, parses it with
 * Gson into a GuestResponse and broadcasts it locally through SocketHelper.context under the
 * EVENT_GUEST_REG_SUCCESS action. Any exception while parsing or sending is logged and replaced by
 * an EVENT_ERROR broadcast carrying an UNKNOWN_ERROR from ErrorFactory.
 */
package app.socket;

import android.content.Intent;
import android.util.Log;

import app.error.factory.ErrorFactory;

import hu.peltafen.tablogreg.model.data.GuestResponse;
import hu.peltafen.tablogreg.model.error.ErrorEnum;
import hu.peltafen.tablogreg.util.AppUtilsKt;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import io.socket.emitter.Emitter;

public final class CheckInGuestSuccessHandler implements Emitter.Listener {
   public static final CheckInGuestSuccessHandler instance = new CheckInGuestSuccessHandler();

   @Override
   public final void call(Object... args) {
      StringBuilder message = new StringBuilder();
      message.append("checkInGuestSuccess - ");
      String payload;
      // The log line falls back to an empty payload when no arguments arrive.
      if(args != null && args.length != 0) {
         payload = String.valueOf(args[0]);
      } else {
         payload = "";
      }

      message.append(payload);
      Log.d("SocketHelper", message.toString());

      try {
         Gson gson = new Gson();
         // args[0] is read again here without the guard, so null or empty args throw inside the
         // try and end in the error broadcast.
         String json = args[0].toString();
         TypeToken typeToken = new CheckInGuestSuccessHandler.CheckInGuestResponseType();
         Object parsed = gson.fromJson(json, typeToken.getType());
         GuestResponse response = (GuestResponse)parsed;
         AppUtilsKt.sendLocalBroadcast(SocketHelper.context, new Intent("hu.peltafen.taglogreg.model.socket.EVENT_GUEST_REG_SUCCESS").putExtra("payload", response));
      } catch (Exception e) {
         Log.d("SocketHelper", Log.getStackTraceString(e));
         AppUtilsKt.sendLocalBroadcast(SocketHelper.context, new Intent("hu.peltafen.taglogreg.model.socket.EVENT_ERROR").putExtra("payload", ErrorFactory.instance.createError(ErrorEnum.UNKNOWN_ERROR, null)));
      }

   }

   /**
    * Subclassing TypeToken keeps GuestResponse as the generic type that getType() hands to Gson.
    */
   public static final class CheckInGuestResponseType extends TypeToken<GuestResponse> {
   }
}
