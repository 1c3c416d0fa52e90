/*
 * Retries a request once when the first attempt fails with certain connection-level errors. It
 * retries on EOFException itself or as the cause, and on a SocketException or SSLException whose
 * message contains a connection-reset text. It also retries on a StreamResetException mentioning
 * REFUSED_STREAM and on any ConnectionShutdownException. Every other error is rethrown unchanged.
 */
package com.velvovik.internal.http;

import java.io.EOFException;
import java.io.IOException;
import java.net.SocketException;

import javax.net.ssl.SSLException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;
import okhttp3.internal.http2.ConnectionShutdownException;
import okhttp3.internal.http2.StreamResetException;

import unnamed.StringUtils2;

public final class RetryInterceptor implements Interceptor {
    // Repeats the request once after a dropped or reset connection
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request request = realChain.request;

        try {
            // The chain is cast to RealInterceptorChain, so this only works with OkHttp's own
            // chain.
            return ((RealInterceptorChain) chain).proceed(request);
        } catch (Throwable error) {
            String message;
            if (error instanceof EOFException
                    || error.getCause() instanceof EOFException
                    || (error instanceof SocketException
                    && (message = error.getMessage()) != null
                    && StringUtils2.contains(message, "Connection reset", false))
                    || error instanceof StreamResetException
                    && (message = error.getMessage()) != null
                    && StringUtils2.contains(message, "REFUSED_STREAM", false)
                    || error instanceof ConnectionShutdownException
                    || error instanceof SSLException
                    && (message = error.getMessage()) != null
                    && StringUtils2.contains(message, "Connection reset by peer", false)) {
                // The second proceed is not guarded, so its failure goes straight to the caller
                // and there is never a third attempt.
                return realChain.proceed(request);
            } else {
                throw error;
            }
        }
    }
}
