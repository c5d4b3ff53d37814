package app.socket;

import android.content.Intent;
import android.util.Log;

import app.company.AppPrefs;

import hu.peltafen.tablogreg.model.data.PrintData;
import hu.peltafen.tablogreg.util.AppUtilsKt;

import q.p.c.h;

/**
 * Parses a print ticket and forwards it only when it belongs to this device.
 */
public final class PrintTicketHandler implements n.a.c.a.a_2 {
   public static final PrintTicketHandler instance;

   static {
      PrintTicketHandler handler = new PrintTicketHandler();
      instance = handler;
   }

   @Override
   public final void a(Object[] args) {
      StringBuilder message = new StringBuilder();
      message.append("printTicket - ");
      String payload;
      // The guard covers only the log text. Empty args throw in the parse below and take the
      // failure path.
      if(args != null && args.length != 0) {
         payload = String.valueOf(args[0]);
      } else {
         payload = "";
      }

      message.append(payload);
      Log.d("SocketHelper", message.toString());
      SocketHelper helper = SocketHelper.instance;
      Object result;

      try {
         result = (PrintData) new m.c.d.k_2().b(args[0].toString(), new PrintTicketHandler.PrintDataType().b);
      } catch (Throwable e) {
         // On any Throwable, result holds g.v(e) instead of PrintData. The instanceof check below
         // keeps that value away from the cast.
         result = m.c.e.v.a.g.v(e);
      }

      if(!(result instanceof q.f.a)) {
         PrintData data = (PrintData)result;
         String regAppToken = data.getRegAppToken();
         // only tickets meant for this device are forwarded
         if(h.a(regAppToken, AppPrefs.getCode())) {
            SocketHelper target = SocketHelper.instance;
            AppUtilsKt.sendLocalBroadcast(SocketHelper.context, new Intent("hu.peltafen.taglogreg.model.socket.EVENT_PRINT_TICKET").putExtra("payload", data));
         }
      }

      // Parse failures are only printed; no error broadcast is sent.
      Throwable error = q.f.a(result);
      if(error != null) {
         error.printStackTrace();
      }

   }

   public static final class PrintDataType extends m.c.d.f0.a<PrintData> {
   }
}
