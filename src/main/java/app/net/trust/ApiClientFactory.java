package app.net.trust;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.sql.Timestamp;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executor;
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

import m.c.d.b0;
import m.c.d.e0.a0.o_2;
import m.c.d.e0.a0.q_2;
import m.c.d.k_2;
import m.c.d.l_2;
import m.c.e.v.a.g;

import q.p.c.h;

import r.m_2;
import r.x;

import t.d0;
import t.e0;
import t.v;
import t.z;

/**
 * Builds an API client against the fixed base URL, with a 30-second timeout, the auth header and
 * the custom JSON adapters.
 */
public final class ApiClientFactory {
   public final InterfaceApi createApi() {
      l_2 builder = new l_2();
      // These adapters are registered for the primitive types and String. They are bound into gson
      // when it is built below.
      builder.a(Double.TYPE, new DoubleAdapter());
      builder.a(Float.TYPE, new FloatAdapter());
      builder.a(Integer.TYPE, new IntegerAdapter());
      builder.a(String.class, new StringAdapter());
      builder.i = false;
      // The three extra slots are for the optional Date, Timestamp and java.sql.Date factories
      // added below.
      List factories = new ArrayList(builder.e.size() + builder.f.size() + 3);
      factories.addAll(builder.e);
      // Both registered lists are copied and reversed. All builder.e entries come before builder.f
      // entries.
      Collections.reverse(factories);
      List hierarchyFactories = new ArrayList(builder.f);
      Collections.reverse(hierarchyFactories);
      factories.addAll(hierarchyFactories);
      int dateStyle = builder.g;
      int timeStyle = builder.h;
      // The three date factories are added only when neither style equals 2.
      if(dateStyle != 2 && timeStyle != 2) {
         m.c.d.a dateAdapter = new m.c.d.a(Date.class, dateStyle, timeStyle);
         m.c.d.a timestampAdapter = new m.c.d.a(Timestamp.class, dateStyle, timeStyle);
         m.c.d.a sqlDateAdapter = new m.c.d.a(java.sql.Date.class, dateStyle, timeStyle);
         b0<Class> classAdapter = o_2.a_4;
         factories.add(new q_2(Date.class, dateAdapter));
         factories.add(new q_2(Timestamp.class, timestampAdapter));
         factories.add(new q_2(java.sql.Date.class, sqlDateAdapter));
      }

      k_2 gson = new k_2(builder.a_4, builder.c, builder.d, false, false, false, builder.i, false, false, false, builder.b, null, builder.g, builder.h, builder.e, builder.f, factories);
      z platform = z.c;
      ArrayList converterFactories = new ArrayList();
      ArrayList callAdapterFactories = new ArrayList();
      x.a urlBuilder = new x.a();
      urlBuilder.e(null, "https://api.registry.example/");
      x baseUrl = urlBuilder.b();
      List pathSegments = baseUrl.g_2;
      if(!h.a("", pathSegments.get(pathSegments.size() - 1))) {
         StringBuilder error = new StringBuilder();
         error.append("baseUrl must end in /: ");
         error.append(baseUrl);
         throw new IllegalArgumentException(error.toString());
      } else {
         r.b0 client;
         try {
            r.b0.a clientBuilder = new r.b0.a();
            HttpLogger logger = new HttpLogger();
            r.q0.a loggingInterceptor = new r.q0.a(logger);
            r.q0.a.a_2 level = r.q0.a.a_2.NONE;
            // With level NONE, HttpLogger gets no request or response lines.
            loggingInterceptor.b = level;
            clientBuilder.c_3.add(loggingInterceptor);
            // Every request carries "Authorization: Bearer token".
            AuthTokenInterceptor authInterceptor = new AuthTokenInterceptor("Bearer token");
            clientBuilder.c_3.add(authInterceptor);
            clientBuilder.a(ApiHostnameVerifier.instance);
            TimeUnit unit = TimeUnit.SECONDS;
            // Three timeouts are each set to 30 seconds.
            clientBuilder.z = r.p0.c.b("timeout", 30L, unit);
            clientBuilder.A = r.p0.c.b("timeout", 30L, unit);
            clientBuilder.y = r.p0.c.b("timeout", 30L, unit);
            List connectionSpecs = g.e0(m_2.h_2);
            // C is cleared only when the spec list actually changes.
            if(!h.a(connectionSpecs, clientBuilder.s)) {
               clientBuilder.C = null;
            }

            clientBuilder.s = r.p0.c.x(connectionSpecs);

            try {
               // The trust manager comes from the platform default store; the null KeyStore means
               // the factory uses its built-in source.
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
                  // If no X509TrustManager was found, a null entry is passed in.
                  context.init(null, new TrustManager[]{trustManager}, null);
                  sslContext = context;
               } catch (KeyManagementException e) {
                  e.printStackTrace();
               } catch (NoSuchAlgorithmException e) {
                  e.printStackTrace();
               }

               // If the context could not be created, sslContext is null and this throws. The
               // outer catch swallows it, so clientBuilder.b is skipped and the builder keeps its
               // own setting.
               SSLSocketFactory socketFactory = sslContext.getSocketFactory();
               clientBuilder.b(socketFactory, trustManager);
            } catch (Exception ignored) {
            }

            client = new r.b0(clientBuilder);
         } catch (Exception e) {
            // Any failure while building the client is rethrown unchecked, so callers of createApi
            // need no checked-exception handling.
            throw new RuntimeException(e);
         }

         converterFactories.add(new t.j0.a.a(gson));
         Executor callbackExecutor = platform.a();
         List callAdapters = new ArrayList(callAdapterFactories);
         t.k_2 defaultCallAdapter = new t.k_2(callbackExecutor);
         List defaults;
         if(platform.a) {
            // When platform.a is set, t.h.a is placed ahead of the default call adapter.
            defaults = Arrays.asList(new t.e.a[]{t.h.a, defaultCallAdapter});
         } else {
            defaults = Collections.singletonList(defaultCallAdapter);
         }

         callAdapters.addAll(defaults);
         int converterCount = converterFactories.size() + 1;
         byte optionalCount;
         if(platform.a) {
            optionalCount = 1;
         } else {
            optionalCount = 0;
         }

         // Capacity is built-ins plus the gson converter. It is 3 when platform.a is set and 2
         // otherwise.
         ArrayList converters = new ArrayList(converterCount + optionalCount);
         // t.c comes first, then gson. v.a is appended last only when platform.a is set.
         converters.add(new t.c());
         converters.addAll(converterFactories);
         if(platform.a) {
            defaults = Collections.singletonList(v.a);
         } else {
            defaults = Collections.emptyList();
         }

         converters.addAll(defaults);
         List converterList = Collections.unmodifiableList(converters);
         List callAdapterList = Collections.unmodifiableList(callAdapters);
         e0 retrofit = new e0(client, baseUrl, converterList, callAdapterList, callbackExecutor, false);
         if(InterfaceApi.class.isInterface()) {
            // This walks InterfaceApi and all its super-interfaces. Any generic type parameter
            // aborts creation.
            ArrayDeque deque = new ArrayDeque(1);
            deque.add(InterfaceApi.class);

            while(!deque.isEmpty()) {
               Class type = (Class)deque.removeFirst();
               if(type.getTypeParameters().length != 0) {
                  StringBuilder error = new StringBuilder();
                  error.append("Type parameters are unsupported on ");
                  error.append(type.getName());
                  if(type != InterfaceApi.class) {
                     error.append(" which is an interface of ");
                     error.append(InterfaceApi.class.getName());
                  }

                  throw new IllegalArgumentException(error.toString());
               }

               Collections.addAll(deque, type.getInterfaces());
            }

            // When retrofit.f is set, every non-default, non-static method is passed to retrofit.b
            // up front instead of on first call.
            if(retrofit.f) {
               platform = z.c;
               Method[] methods = InterfaceApi.class.getDeclaredMethods();
               int count = methods.length;

               for(int index = 0; index < count; ++index) {
                  Method method = methods[index];
                  boolean isDefault;
                  if(platform.a && method.isDefault()) {
                     isDefault = true;
                  } else {
                     isDefault = false;
                  }

                  if(!isDefault && !Modifier.isStatic(method.getModifiers())) {
                     retrofit.b(method);
                  }
               }
            }

            // Calls on the returned proxy are dispatched through d0 with this retrofit instance.
            Object api = Proxy.newProxyInstance(InterfaceApi.class.getClassLoader(), new Class[]{InterfaceApi.class}, new d0(retrofit, InterfaceApi.class));
            return (InterfaceApi)api;
         } else {
            throw new IllegalArgumentException("API declarations must be interfaces.");
         }
      }
   }
}
