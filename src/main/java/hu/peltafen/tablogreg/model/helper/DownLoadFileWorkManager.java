/*
 * Background Worker that downloads one file and saves it to disk. doWork reads the url and name
 * keys from the work input and fetches the url synchronously through the API client. It then hands
 * the response body to writeResponseBodyToDisk. Only when that write succeeds does it send the
 * company-update intent as a local broadcast and report success. Every outcome, including any
 * thrown exception, logs the elapsed milliseconds under the class name and ends in success or
 * failure, never retry.
 */
package hu.peltafen.tablogreg.model.helper;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.net.trust.ApiClientFactory;
import app.net.trust.InterfaceApi;

import hu.peltafen.tablogreg.util.AppUtilsKt;

import okhttp3.ResponseBody;

import retrofit2.Response;

public final class DownLoadFileWorkManager extends Worker {
    public final Context context;
    public final WorkerParameters workerParams;

    public DownLoadFileWorkManager(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        this.context = context;
        this.workerParams = workerParameters;
    }

    @Override
    public Result doWork() {
        Result result;
        long startTime = System.currentTimeMillis();
        try {
            InterfaceApi api = new ApiClientFactory().createApi();
            // A missing url key falls back to an empty string instead of ending the work early.
            String url = this.workerParams.getInputData().getString("url");
            if (url == null) {
                url = "";
            }
            // execute() blocks this worker's thread until the response arrives or the call throws.
            Response<?> response = api.getFromUrl(url).execute();
            // An unsuccessful HTTP status or a null body both end in failure without writing
            // anything.
            if (!response.isSuccessful() || response.body() == null) {
                Log.e("DownLoadFileWorkManager", "doWork -> " + (System.currentTimeMillis() - startTime) + " ms");
                result = new Result.Failure();
            } else {
                Object body = response.body();
                String name = this.workerParams.getInputData().getString("name");
                if (AppUtilsKt.writeResponseBodyToDisk((ResponseBody) body, name != null ? name : "")) {
                    Log.d("DownLoadFileWorkManager", "doWork -> " + (System.currentTimeMillis() - startTime) + " ms");
                    // Sent only after the write succeeded, so a failed download never triggers
                    // this update event.
                    AppUtilsKt.sendLocalBroadcast(this.context, new Intent("hu.peltafen.taglogreg.model.socket.EVENT_COMPANY_UPDATE"));
                    result = new Result.Success();
                } else {
                    Log.e("DownLoadFileWorkManager", "doWork -> " + (System.currentTimeMillis() - startTime) + " ms");
                    result = new Result.Failure();
                }
            }
            return result;
        } catch (Exception ignored) {
            Log.e("DownLoadFileWorkManager", "doWork -> " + (System.currentTimeMillis() - startTime) + " ms");
            Result failure = new Result.Failure();
            return failure;
        }
    }
}
