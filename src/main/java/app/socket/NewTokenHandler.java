/*
 * Listener that stores the event's first argument as text under the token preference.
 */
package app.socket;

import android.util.Log;

import app.company.AppPrefs;

import io.socket.emitter.Emitter;

public final class NewTokenHandler implements Emitter.Listener {
   public static final NewTokenHandler instance = new NewTokenHandler();

   @Override
   public final void call(Object... args) {
      Log.d("SocketHelper", "newToken");
      // A null argument is stored as the text "null"; a null or empty args array throws here.
      String token = String.valueOf(args[0]);
      AppPrefs.getEditor().putString("token", token).apply();
   }
}
