/*
 * Hostname verifier that defers each check to whatever HttpsURLConnection reports as its default
 * verifier; one shared instance is exposed.
 */
package app.net.trust;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class ApiHostnameVerifier implements HostnameVerifier {
   public static final ApiHostnameVerifier instance = new ApiHostnameVerifier();

   // Checks the session against the host being connected to.
   @Override
   public final boolean verify(String hostname, SSLSession session) {
      // The default is fetched on every call, so a later setDefaultHostnameVerifier also applies
      // here.
      HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
      return defaultVerifier.verify(hostname, session);
   }
}
