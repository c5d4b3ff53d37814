package app.socket;

import android.content.Intent;
import android.util.Log;

import app.error.factory.ErrorFactory;

import hu.peltafen.tablogreg.model.data.GuestResponse;
import hu.peltafen.tablogreg.model.error.ErrorEnum;
import hu.peltafen.tablogreg.util.AppUtilsKt;

/**
 * Parses a check-in reply and rebroadcasts it as a guest-registration success.
 */
public final class CheckInGuestSuccessHandler implements n.a.c.a.a_2 {
   public static final CheckInGuestSuccessHandler instance;

   static {
      CheckInGuestSuccessHandler handler = new CheckInGuestSuccessHandler();
      instance = handler;
   }

   @Override
   public final void a(Object[] args) {
      StringBuilder message = new StringBuilder();
      message.append("checkInGuestSuccess - ");
      String payload;
      // The guard covers only the log text.
      if(args != null && args.length != 0) {
         payload = String.valueOf(args[0]);
      } else {
         payload = "";
      }

      message.append(payload);
      Log.d("SocketHelper", message.toString());

      try {
         m.c.d.k_2 gson = new m.c.d.k_2();
         // An empty or null args, or a null first element, throws here. A bad JSON or cast failure
         // also throws. All of these end in the error broadcast below.
         String json = args[0].toString();
         m.c.d.f0.a typeToken = new CheckInGuestSuccessHandler.CheckInGuestResponseType();
         Object parsed = gson.b(json, typeToken.b);
         GuestResponse response = (GuestResponse)parsed;
         SocketHelper helper = SocketHelper.instance;
         // Uses the same action as RegisterGuestSuccessHandler, so receivers cannot tell the two
         // events apart.
         AppUtilsKt.sendLocalBroadcast(SocketHelper.context, new Intent("hu.peltafen.taglogreg.model.socket.EVENT_GUEST_REG_SUCCESS").putExtra("payload", response));
      } catch (Exception e) {
         Log.d("SocketHelper", Log.getStackTraceString(e));
         SocketHelper helper = SocketHelper.instance;
         AppUtilsKt.sendLocalBroadcast(SocketHelper.context, new Intent("hu.peltafen.taglogreg.model.socket.EVENT_ERROR").putExtra("payload", ErrorFactory.instance.createError(ErrorEnum.UNKNOWN_ERROR, null)));
      }

   }

   /**
    * Exists only so the GuestResponse type argument is kept in its superclass signature.
    */
   public static final class CheckInGuestResponseType extends m.c.d.f0.a<GuestResponse> {
   }
}
