/*
 * Builds the Retrofit proxy for InterfaceApi from three pieces: a Gson instance with custom
 * adapters, a base URL read from the server_url string resource, and an OkHttpClient. The client
 * gets logging, a fixed Authorization header, hostname checking, 30-second timeouts and a TLS
 * context backed by the platform's default trust store. createApi builds all of this on each call,
 * so each call yields a new Gson and client that share nothing. A base URL whose path does not end
 * in a slash is rejected before any client is built.
 */
package app.net.trust;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.json.adapters.DoubleAdapter;
import app.json.adapters.FloatAdapter;
import app.json.adapters.IntegerAdapter;
import app.json.adapters.StringAdapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import hu.peltafen.tablogreg.R;
import hu.peltafen.tablogreg.TabLogRegApp;

import okhttp3.ConnectionSpec;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClientFactory {
   public final InterfaceApi createApi() {
      // Registering on Double.TYPE, Float.TYPE and Integer.TYPE affects only primitive double,
      // float and int fields; boxed Double, Float and Integer fields keep Gson's default handling.
      GsonBuilder builder = new GsonBuilder();
      builder.registerTypeAdapter(Double.TYPE, new DoubleAdapter());
      builder.registerTypeAdapter(Float.TYPE, new FloatAdapter());
      builder.registerTypeAdapter(Integer.TYPE, new IntegerAdapter());
      builder.registerTypeAdapter(String.class, new StringAdapter());
      builder.disableHtmlEscaping();
      Gson gson = builder.create();
      HttpUrl baseUrl = HttpUrl.get(TabLogRegApp.getInstance().getString(R.string.server_url));
      List<String> pathSegments = baseUrl.pathSegments();
      if(!"".equals(pathSegments.get(pathSegments.size() - 1))) {
         StringBuilder error = new StringBuilder();
         error.append("baseUrl must end in /: ");
         error.append(baseUrl);
         throw new IllegalArgumentException(error.toString());
      } else {
         OkHttpClient client;
         try {
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            HttpLogger logger = new HttpLogger();
            // Application interceptors run in the order they are added, so this one sees each
            // request before the auth interceptor below sets its Authorization header. At level
            // NONE it passes traffic through without calling the logger.
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(logger);
            HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.NONE;
            loggingInterceptor.setLevel(level);
            clientBuilder.addInterceptor(loggingInterceptor);
            AuthTokenInterceptor authInterceptor = new AuthTokenInterceptor("Bearer token");
            clientBuilder.addInterceptor(authInterceptor);
            clientBuilder.hostnameVerifier(ApiHostnameVerifier.instance);
            TimeUnit unit = TimeUnit.SECONDS;
            clientBuilder.readTimeout(30L, unit);
            clientBuilder.writeTimeout(30L, unit);
            clientBuilder.connectTimeout(30L, unit);
            // TLS for https:// servers; CLEARTEXT lets an http:// server_url through.
            List<ConnectionSpec> connectionSpecs = Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT);
            clientBuilder.connectionSpecs(connectionSpecs);
            try {
               // A null KeyStore makes the factory use the platform's default trusted CA
               // certificates. The loop keeps the first X509TrustManager returned, which OkHttp
               // needs alongside the socket factory.
               TrustManagerFactory trustFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
               trustFactory.init((KeyStore)null);
               X509TrustManager trustManager = null;
               for(TrustManager candidate : trustFactory.getTrustManagers()) {
                  if(candidate instanceof X509TrustManager) {
                     trustManager = (X509TrustManager)candidate;
                     break;
                  }
               }

               SSLContext sslContext = null;

               try {
                  SSLContext context = SSLContext.getInstance("TLS");
                  // Null key managers and a null SecureRandom let the provider pick its defaults.
                  context.init(null, new TrustManager[]{trustManager}, null);
                  sslContext = context;
               } catch (KeyManagementException e) {
                  e.printStackTrace();
               } catch (NoSuchAlgorithmException e) {
                  e.printStackTrace();
               }

               // If the context could not be created, sslContext is null and this throws. The
               // outer catch swallows it, so sslSocketFactory is skipped and the builder keeps its
               // own setting.
               SSLSocketFactory socketFactory = sslContext.getSocketFactory();
               clientBuilder.sslSocketFactory(socketFactory, trustManager);
            } catch (Exception ignored) {
            }

            // build() runs whether or not the TLS block succeeded; any exception from the builder
            // steps leaves createApi wrapped in a RuntimeException.
            client = clientBuilder.build();
         } catch (Exception e) {
            throw new RuntimeException(e);
         }

         // Retrofit resolves each @Url passed to InterfaceApi against baseUrl. ResponseBody
         // results come back raw and are not run through the Gson converter.
         Retrofit retrofit = new Retrofit.Builder()
                 .baseUrl(baseUrl)
                 .client(client)
                 .addConverterFactory(GsonConverterFactory.create(gson))
                 .build();
         return retrofit.create(InterfaceApi.class);
      }
   }
}
