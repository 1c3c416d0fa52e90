/*
 * Sends HTTP requests through one shared OkHttp client that the static block configures once. That
 * client runs its calls on CASThreads.ioExecutor, with a small connection pool and a
 * RetryInterceptor. execute blocks and returns the response, while enqueue runs the call on the
 * dispatcher and reports to a callback. Both first make the same three builder calls and a debug
 * log, then pass the call through FirebasePerfOkHttpClient. postJson and setPostBody fill in a
 * POST body that may be gzip-compressed. readBody turns a response into text and inflates
 * gzip-marked bodies itself.
 */
package com.velvovik.internal.http;

import com.velvovik.adapters.solrivia.AdUtils;
import com.velvovik.internal.AdTypes;
import com.velvovik.internal.services.AdsService;
import com.velvovik.mediation.LogTagProvider;
import com.velvovik.sdk.base.CASThreads;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import okhttp3.CacheControl;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okhttp3.internal.connection.RealCall;

import unnamed.AsyncUtils;
import unnamed.CharsetUtil;
import unnamed.EqualityUtils;
import unnamed.ThrowableUtils;

public abstract class HttpRequests {

    public static final OkHttpClient httpClient;

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.k = null;

        ThreadPoolExecutor executor = CASThreads.ioExecutor;
        // Calls run on the shared CASThreads.ioExecutor rather than an executor created by OkHttp.
        Dispatcher dispatcher = new Dispatcher(executor);
        dispatcher.f(1);
        dispatcher.e(executor.getCorePoolSize());
        builder.dispatcher = dispatcher;

        // Keeps at most 3 idle connections, and closes each one after 15 seconds idle.
        builder.connectionPool = new ConnectionPool(3, 15, TimeUnit.SECONDS);
        // The failures that RetryInterceptor recognizes are retried once inside the call, before
        // execute returns or a callback runs.
        builder.c.add(new RetryInterceptor());

        builder.i = true;
        builder.h = true;
        builder.f = false;
        builder.x = Util.b(15, TimeUnit.SECONDS);
        builder.y = Util.b(8, TimeUnit.SECONDS);
        builder.z = Util.b(10, TimeUnit.SECONDS);
        builder.A = Util.b(10, TimeUnit.SECONDS);

        httpClient = new OkHttpClient(builder);
    }

    /**
     * Returns the body text, or null when the response has no body. If Response.k gives gzip for
     * content-encoding, the raw bytes are read and inflated when they start with the gzip header.
     * Those bytes are decoded with the content type's charset, and anything else goes through
     * body.string(). Every exception, checked ones included, leaves unchanged through rethrow.
     */
    public static final String readBody(Response response) {
        try {
            AdsService logger = AdsService.instance;
            // The timing message is built only when level 2 is loggable, so no string work happens
            // otherwise.
            if (AdUtils.isLoggable(logger, 2)) {
                StringBuilder builder = new StringBuilder("Http response ")
                        .append(response.f)
                        .append(" from ")
                        .append(response.request.url.d)
                        .append(" [");
                AdsService.log(2, logger, AsyncUtils.appendAndBuild(System.currentTimeMillis() - response.m, " ms]", builder));
            }

            String string = null;
            ResponseBody body = response.body;
            if (body != null) {
                if (EqualityUtils.isEqual(Response.k("content-encoding", response), "gzip")) {
                    byte[] bytes = body.bytes();
                    // Decompress only when the data starts with the GZIP magic header
                    if (bytes.length >= 2 && bytes[0] == 31 && bytes[1] == -117) {
                        ByteArrayOutputStream output = new ByteArrayOutputStream();
                        try {
                            GZIPInputStream gzipInputStream = new GZIPInputStream(new ByteArrayInputStream(bytes));
                            try {
                                byte[] buffer = new byte[1024];

                                while (true) {
                                    int len = gzipInputStream.read(buffer);
                                    // read returns -1 at the end of the inflated stream, which
                                    // ends the loop.
                                    if (len <= 0) {
                                        break;
                                    }

                                    output.write(buffer, 0, len);
                                }
                                bytes = output.toByteArray();
                            } catch (Throwable error) {
                                ThrowableUtils.closeFinally(gzipInputStream, error);
                                throw error;
                            }
                            gzipInputStream.close();
                        } catch (Throwable error) {
                            ThrowableUtils.closeFinally(output, error);
                            throw error;
                        }
                        output.close();
                    }

                    MediaType type = body.contentType();
                    Charset charset;
                    // With no content type, or one that has no charset, the bytes are decoded with
                    // CharsetUtil.DEFAULT.
                    if (type == null || (charset = type.charset(CharsetUtil.DEFAULT)) == null) {
                        charset = CharsetUtil.DEFAULT;
                    }
                    string = new String(bytes, charset);
                } else {
                    string = body.string();
                }
            }

            return string;
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * Blocks the calling thread until the response arrives and returns it unclosed, so the caller
     * owns the body. Failures, IOException included, escape unchecked through rethrow.
     */
    public static final Response execute(Request.Builder builder, LogTagProvider owner) {
        try {
            builder.e("Accept-Language", "en-US");
            builder.e("Accept-Charset", "UTF-8");
            builder.cacheControl(CacheControl.n);

            Request request = builder.build();
            if (AdsService.isDebugMode()) {
                AdsService.log(2, owner, "(D) Request: " + request.url);
            }

            // The FirebasePerfOkHttpClient wrapper lets Firebase Performance record the call.
            Response response = FirebasePerfOkHttpClient.execute(new RealCall(httpClient, request, false));
            return response;
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * Leaves the builder unchanged when the device has no user agent.
     */
    public static final void addUserAgent(Request.Builder builder) {
        String userAgent = AdsService.device.userAgent;
        if (userAgent != null) {
            builder.e("User-Agent", userAgent);
        }
    }

    /**
     * Encodes the text with CharsetUtil.DEFAULT and hands the bytes to setPostBody with a JSON
     * content type.
     */
    public static final void postJson(Request.Builder builder,
                                      String data,
                                      boolean useGZip) {
        byte[] bytes = data.getBytes(CharsetUtil.DEFAULT);
        setPostBody(builder, bytes, useGZip, "application/json; charset=utf-8");
    }

    /**
     * Prepares the request the same way as execute, but does not block: OkHttp delivers the
     * outcome to callback. HttpRequestTask.run sends through here with itself as the callback.
     */
    public static final void enqueue(Request.Builder builder,
                                     Callback callback,
                                     LogTagProvider owner) {
        builder.e("Accept-Language", "en-US");
        builder.e("Accept-Charset", "UTF-8");
        builder.cacheControl(CacheControl.n);

        Request request = builder.build();
        if (AdsService.isDebugMode()) {
            AdsService.log(2, owner, "(D) Request: " + request.url);
        }

        FirebasePerfOkHttpClient.enqueue(new RealCall(httpClient, request, false), callback);
    }

    public static final void setPostBody(Request.Builder builder, byte[] sourceBytes, boolean useGZip, String mime) {
        builder.e("Content-Type", mime);
        builder.e("Accept", "application/json");
        byte[] bytes = sourceBytes;
        // If compression throws anything other than AssertionError, the error is logged and the
        // uncompressed bytes are sent. In that case the gzip Content-Encoding is never added,
        // because that call comes only after gzipCompress returns.
        if (useGZip) {
            AdsService logger = AdsService.instance;
            try {
                bytes = AdUtils.gzipCompress(bytes);
                builder.e("Content-Encoding", "gzip");
            } catch (AssertionError error) {
                throw error;
            } catch (Throwable error) {
                AdTypes.logError("GZip body ", error, logger, 6);
            }
        }

        // The body gets a null media type, so the content type comes only from the Content-Type
        // value passed to e above.
        RequestBody requestBody = RequestBody.create((MediaType) null, bytes);
        builder.method("POST", requestBody);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable, checked or not, is thrown
        // as it is. The RuntimeException return type only lets callers write throw rethrow(error);
        // this line never returns.
        throw (T) thrown;
    }
}
