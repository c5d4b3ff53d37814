package app.net.trust;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import android.net.Uri;

import hu.peltafen.tablogreg.R;
import hu.peltafen.tablogreg.TabLogRegApp;

public final class ApiHostnameVerifier implements HostnameVerifier {
   public static final ApiHostnameVerifier instance;

   static {
      ApiHostnameVerifier verifier = new ApiHostnameVerifier();
      instance = verifier;
   }

   // Checks the session against the API host taken from the base URL.
   @Override
   public final boolean verify(String hostname, SSLSession session) {
      // The certificate check itself is left to the platform default verifier.
      HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
      String apiHost = Uri.parse(TabLogRegApp.getInstance().getString(R.string.server_url)).getHost();
      return defaultVerifier.verify(apiHost, session);
   }
}
