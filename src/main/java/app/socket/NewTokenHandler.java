package app.socket;

import android.util.Log;

import app.company.AppPrefs;

/**
 * Writes the same "token" key as TokenClientHandler, so whichever event arrives last wins.
 */
public final class NewTokenHandler implements n.a.c.a.a_2 {
   public static final NewTokenHandler instance;

   @Override
   public final void a(Object[] args) {
      Log.d("SocketHelper", "newToken");
      String token = String.valueOf(args[0]);
      AppPrefs.getEditor().putString("token", token).apply();
   }

   static {
      NewTokenHandler handler = new NewTokenHandler();
      instance = handler;
   }
}
