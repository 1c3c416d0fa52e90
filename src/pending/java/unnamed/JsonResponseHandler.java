/*
 * Bridges a JSON callback to a ResultListener. On success the response is parsed with the holder's
 * parser and the result is delivered; on failure a zzbvb error is delivered. Both paths finish the
 * Completion in a finally block, so it runs once per callback even if the listener throws.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbvb;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonResponseHandler implements JsonCallback {
    public final Completion completion;
    public final ResultListener listener;
    public final ParserHolder parserHolder;

    public JsonResponseHandler(ParserHolder parserHolder, Completion completion, ResultListener listener) {
        this.parserHolder = parserHolder;
        this.completion = completion;
        this.listener = listener;
    }

    @Override
    public final void onFailure(String message) {
        Completion completion = this.completion;
        // An IllegalStateException thrown by the listener is caught and ignored, and the finally
        // block still finishes the completion.
        try {
            ResultListener resultListener = this.listener;
            // A null message produces the no-argument zzbvb; any other message is passed to its
            // constructor.
            if (message == null) {
                resultListener.onError(new zzbvb());
            } else {
                resultListener.onError(new zzbvb(message));
            }
        } catch (IllegalStateException unused) {
        } finally {
            completion.finish();
        }
    }

    @Override
    public final void onSuccess(JSONObject response) {
        Completion completion = this.completion;
        try {
            // parserHolder.parser is cast to JsonParser on each call, and a JSONException from
            // parsing reaches the listener as an error instead of a result.
            this.listener.onResult(((JsonParser) (this.parserHolder.parser)).parse(response));
        } catch (JSONException e) {
            this.listener.onError(e);
        } catch (IllegalStateException unused) {
        } finally {
            completion.finish();
        }
    }
}
