package app.net.trust;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import q.l.i;

import r.d0;
import r.h0;
import r.i0;
import r.p0.g.g;
import r.w;
import r.x;
import r.y;

/**
 * The token is used verbatim as the header value.
 */
public final class AuthTokenInterceptor implements y {
   public String token;

   // Rebuilds the request with the Authorization header replaced by the token.
   @Override
   public i0 a(y.a chain) {
      g realChain = (g)chain;
      d0 request = realChain.f;
      LinkedHashMap tags = new LinkedHashMap();
      x url = request.b;
      String method = request.c_3;
      h0 body = request.e_3;
      // Request tags are copied so the new request does not share the original map.
      if(request.f_3.isEmpty()) {
         tags = new LinkedHashMap();
      } else {
         Map requestTags = request.f_3;
         tags = new LinkedHashMap(requestTags);
      }

      w.a headersBuilder = request.d.j();
      // The header value is the whole token string, e.g. "Bearer token" as set by
      // ApiClientFactory.
      String value = this.token;
      w.b headersCompanion = w.f_3;
      headersCompanion.a("Authorization");
      headersCompanion.b(value, "Authorization");
      headersBuilder.f("Authorization");
      headersBuilder.c("Authorization", value);
      // A request without a URL cannot be rebuilt and fails here.
      if(url == null) {
         throw new IllegalStateException(("url == null").toString());
      } else {
         w headers = headersBuilder.d();
         byte[] emptyBytes = r.p0.c.a_4;
         Map immutableTags;
         // An empty tag map uses i.e rather than a new wrapper.
         if(tags.isEmpty()) {
            immutableTags = i.e;
         } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap(tags));
         }

         return realChain.c(new d0(url, method, headers, body, immutableTags));
      }
   }

   public AuthTokenInterceptor(String token) {
      this.token = token;
   }
}
