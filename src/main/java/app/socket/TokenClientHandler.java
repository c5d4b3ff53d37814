/*
 * Listener for the current-token event; it stores the first argument as text under the token
 * preference, the same key NewTokenHandler writes.
 */
package app.socket;

import android.util.Log;

import app.company.AppPrefs;

import io.socket.emitter.Emitter;

public final class TokenClientHandler implements Emitter.Listener {
   public static final TokenClientHandler instance = new TokenClientHandler();

   @Override
   public final void call(Object... args) {
      Log.d("SocketHelper", "actualTokenForClient");
      // A null argument becomes "null"; a null or empty args array throws here.
      String token = String.valueOf(args[0]);
      AppPrefs.getEditor().putString("token", token).apply();
   }
}
