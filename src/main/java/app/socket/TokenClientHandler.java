package app.socket;

import android.util.Log;

import app.company.AppPrefs;

/**
 * Handles the token event from the socket.
 */
public final class TokenClientHandler implements n.a.c.a.a_2 {
   public static final TokenClientHandler instance;

   @Override
   public final void a(Object[] args) {
      Log.d("SocketHelper", "actualTokenForClient");
      // Needs at least one argument. A null first argument is stored as the text "null".
      String token = String.valueOf(args[0]);
      AppPrefs.getEditor().putString("token", token).apply();
   }

   static {
      TokenClientHandler handler = new TokenClientHandler();
      instance = handler;
   }
}
