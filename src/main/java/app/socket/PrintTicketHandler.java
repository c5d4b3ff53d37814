/*
 * Listener for print requests. It logs the first argument, parses it with Gson into PrintData and
 * forwards it as an EVENT_PRINT_TICKET broadcast only when its regAppToken equals
 * AppPrefs.getCode(). The try stores either the PrintData or a Kotlin Result.Failure in one
 * Object, and a failure is printed, not broadcast.
 */
package app.socket;

import android.content.Intent;
import android.util.Log;

import app.company.AppPrefs;

import hu.peltafen.tablogreg.model.data.PrintData;
import hu.peltafen.tablogreg.util.AppUtilsKt;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import io.socket.emitter.Emitter;

public final class PrintTicketHandler implements Emitter.Listener {
   public static final PrintTicketHandler instance = new PrintTicketHandler();

   @Override
   public final void call(Object... args) {
      StringBuilder message = new StringBuilder();
      message.append("printTicket - ");
      String payload;
      if(args != null && args.length != 0) {
         payload = String.valueOf(args[0]);
      } else {
         payload = "";
      }

      message.append(payload);
      Log.d("SocketHelper", message.toString());
      Object result;

      try {
         // A null or empty args array also lands in the catch, since args[0] is read inside the
         // try.
         result = (PrintData) new Gson().fromJson(args[0].toString(), new PrintTicketHandler.PrintDataType().getType());
      } catch (Throwable e) {
         // On any Throwable, result holds a Result.Failure instead of PrintData. The instanceof
         // check below keeps that value away from the cast.
         result = ResultKt.createFailure(e);
      }

      if(!(result instanceof Result.Failure)) {
         PrintData data = (PrintData)result;
         // Intrinsics.areEqual is null-safe: tokens "A" and "A" match, "A" and null do not, and
         // two nulls match.
         String regAppToken = data.getRegAppToken();
         // only tickets meant for this device are forwarded
         if(Intrinsics.areEqual(regAppToken, AppPrefs.getCode())) {
            AppUtilsKt.sendLocalBroadcast(SocketHelper.context, new Intent("hu.peltafen.taglogreg.model.socket.EVENT_PRINT_TICKET").putExtra("payload", data));
         }
      }

      // Pulls out the failure's exception, or null after a successful parse, so only failed parses
      // print a stack trace.
      Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
      if(error != null) {
         error.printStackTrace();
      }

   }

   /**
    * Subclassing TypeToken keeps PrintData as the generic type that getType() hands to Gson.
    */
   public static final class PrintDataType extends TypeToken<PrintData> {
   }
}
