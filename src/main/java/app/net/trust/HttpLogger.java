package app.net.trust;

import android.util.Log;

/**
 * Passes every HTTP log line to logcat under the tag "Injector".
 */
public final class HttpLogger implements r.q0.a.b {
   @Override
   public void a(String message) {
      Log.d("Injector", message);
   }
}
