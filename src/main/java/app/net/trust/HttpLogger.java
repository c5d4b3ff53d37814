/*
 * Sends each OkHttp logging line to the Android debug log under the tag Injector.
 */
package app.net.trust;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpLogger implements HttpLoggingInterceptor.Logger {
   @Override
   public void log(String message) {
      Log.d("Injector", message);
   }
}
