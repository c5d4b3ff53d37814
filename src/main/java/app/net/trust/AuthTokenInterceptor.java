/*
 * OkHttp interceptor that stamps every outgoing request with an Authorization header taken from
 * its token field.
 */
package app.net.trust;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthTokenInterceptor implements Interceptor {
   /**
    * Public and non-final, and read on every request, so assigning it changes the header for later
    * requests.
    */
   public String token;

   // Rebuilds the request with the Authorization header replaced by the token.
   @Override
   public Response intercept(Interceptor.Chain chain) throws IOException {
      Request request = chain.request();
      String value = this.token;
      return chain.proceed(request.newBuilder().header("Authorization", value).build());
   }

   public AuthTokenInterceptor(String token) {
      this.token = token;
   }
}
