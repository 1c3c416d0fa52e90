/*
 * Performs one blocking HTTP request as a coroutine body. It builds a request from the spec's URL
 * and the config, sends it through the performance-monitored OkHttp execute wrapper, records the
 * status code in the shared holder and returns the Boolean from the response's l(). create copies
 * the four captured fields into a fresh instance, and invoke calls create and then invokeSuspend
 * with Unit. invokeSuspend has no suspension points, so the whole exchange finishes on the calling
 * thread.
 */
package unnamed;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealCall;

public final class HttpFetchTask extends SuspendLambda2 implements SuspendFunction2 {
    public final OkHttpClient client;
    public final RequestSpec requestSpec;
    public final RequestConfig requestConfig;
    public final ConnectConfigHolder resultHolder;

    public HttpFetchTask(OkHttpClient okHttpClient, RequestSpec requestSpec, RequestConfig requestConfig, ConnectConfigHolder connectConfigHolder, Continuation2 continuation2) {
        super(2, continuation2);
        this.client = okHttpClient;
        this.requestSpec = requestSpec;
        this.requestConfig = requestConfig;
        this.resultHolder = connectConfigHolder;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets checked exceptions such as IOException leave invokeSuspend,
        // which declares none.
        throw (T) thrown;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation2) {
        return new HttpFetchTask(this.client, this.requestSpec, this.requestConfig, this.resultHolder, continuation2);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((HttpFetchTask) create((CoroutineScope2) scope, (Continuation2) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object previousResult) {
        try {
            // A failed earlier result is rethrown before any network work starts.
            ResultChecks.throwOnFailure(previousResult);
            Request.Builder builder = new Request.Builder();
            builder.a = this.requestSpec.url;
            builder.g(this.requestConfig, RequestConfig.class);
            builder.e("User-Agent", "Mozilla/5.0");
            Request request = builder.b();
            OkHttpClient okHttpClient = this.client;
            // getClass() is called only so that a null client fails here with a
            // NullPointerException.
            okHttpClient.getClass();
            Response response = FirebasePerfOkHttpClient.execute(new RealCall(okHttpClient, request, false));
            ConnectConfigHolder resultHolder = this.resultHolder;
            Boolean success;
            // On failure the response is closed with the original throwable passed along and that
            // throwable then propagates; on success the response is closed normally before the
            // Boolean is returned.
            try {
                int statusCode = response.f;
                resultHolder.value = new Integer(statusCode);
                success = response.l();
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    Closeables.closeFinally(response, th);
                }
            }
            response.close();
            return success;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }
}
