/*
 * Sends one HTTP request asynchronously and re-sends it after failures with a growing delay. run
 * takes the stored builder, clears the field and passes it to HttpRequests.enqueue with this
 * object as the callback. onFailure logs the error, keeps a new builder made from the failed
 * request, and either schedules run on the background handler or hands the task to connectivity
 * when offline. onResponse only logs and releases the body.
 */
package com.velvovik.internal.http;

import android.util.Log;

import com.velvovik.adapters.solrivia.AdUtils;
import com.velvovik.internal.services.AdsService;
import com.velvovik.internal.threads.JobHandler;
import com.velvovik.mediation.LogTagProvider;
import com.velvovik.sdk.base.CASThreads;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class HttpRequestTask implements Runnable, Callback {

    public Request.Builder requestBuilder;
    public final LogTagProvider owner;
    /**
     * Delay given to the background handler for the next retry; a value outside 1..150000 stops
     * retries. Each scheduled retry multiplies it by four, so 1000 schedules 1000, 4000, 16000 and
     * 64000, then 256000 ends retrying.
     */
    public int retryDelay;

    public HttpRequestTask(Request.Builder builder, LogTagProvider owner, int retryDelay) {
        this.requestBuilder = builder;
        this.owner = owner;
        this.retryDelay = retryDelay;
    }

    @Override
    public final void onFailure(Call call, IOException error) {
        String url = call.request().url.d;
        String message = AdUtils.appendWithSeparator("Http response error from " + url, ' ')
                .append(Log.getStackTraceString(error))
                .toString();
        AdsService.log(2, owner, message);
        // Retry with a growing delay
        if (retryDelay >= 1 && retryDelay < 150001) {
            // A new builder is needed because run cleared the field before sending.
            requestBuilder = call.request().newBuilder();
            if (AdsService.connectivity.isConnected()) {
                JobHandler jobHandler = CASThreads.backgroundHandler;
                jobHandler.schedule(retryDelay, this);
                retryDelay <<= 2;
            } else {
                // Without a connection the task is queued with connectivity and the delay is not
                // grown.
                AdsService.connectivity.addPendingTask(this);
            }
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        HttpUrl url = call.request().url;
        String message = "Http response " + response.f + " from " + url.d;
        AdsService.log(2, owner, message);
        ResponseBody body = response.body;
        if (body != null) {
            body.close();
        }
    }

    @Override
    public final void run() {
        Request.Builder requestBuilder = this.requestBuilder;
        if (requestBuilder == null) return;
        // Clearing the field first makes a repeated run do nothing until onFailure supplies a new
        // builder.
        this.requestBuilder = null;
        HttpRequests.enqueue(requestBuilder, this, owner);
    }
}
