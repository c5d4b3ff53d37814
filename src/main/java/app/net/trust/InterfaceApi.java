/*
 * Retrofit interface with one GET call whose target URL is passed on each call.
 */
package app.net.trust;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface InterfaceApi {
   @GET
   Call<ResponseBody> getFromUrl(@Url String url);
}
