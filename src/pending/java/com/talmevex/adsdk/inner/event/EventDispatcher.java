/*
 * Sends reported events to the server off the caller's thread and retries them after failures.
 * dispatchEvent turns the name and JSON into a PendingEvent on the EventThreads worker, and
 * requestEvent parses the payload back and sends it as an EventRequest. When that request reports
 * an error, scheduleRetry posts a delayed check that either drops the event or calls requestEvent
 * again. The same PendingEvent object goes through every attempt, so its retryCount and createdAt
 * carry across retries.
 */
package com.talmevex.adsdk.inner.event;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talmevex.adsdk.base.config.EventConfig;
import com.talmevex.adsdk.base.common.network.NetworkUtil;
import com.talmevex.adsdk.engine.request.RequestListener;
import com.talmevex.adsdk.inner.SdkContext;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventDispatcher {
    /**
     * Read only by the retry task, for the network check.
     */
    final Context context;
    final EventConfig config;
    /**
     * Passed to each EventRequest and not read anywhere else here.
     */
    private final SdkContext storage;

    public EventDispatcher(Context context, EventConfig config, SdkContext storage) {
        this.context = context;
        this.config = config;
        this.storage = storage;
    }

    public final void dispatchEvent(@NonNull final String eventName, @NonNull final JSONObject params) {
        EventThreads.submit(new Runnable() {
            @Override
            public final void run() {
                // The payload is stored as a string and parsed again in requestEvent for every
                // attempt.
                PendingEvent event = new PendingEvent(eventName, params.toString());
                event.toString();
                requestEvent(EventDispatcher.this, event);
            }
        });
    }

    public static void requestEvent(EventDispatcher eventDispatcher, PendingEvent event) {
        // A null event returns without sending anything or scheduling a retry.
        if (event == null) return;
        JSONObject jsonObject = null;
        // If the payload fails to parse, jsonObject stays null and the request is still sent with
        // a null "event" value.
        try {
            jsonObject = new JSONObject(event.payload);
        } catch (JSONException ignored) {
        }
        final Map<String, Object> params = new HashMap<>();
        params.put("event", jsonObject);
        RequestListener listener = new RequestListener() {
            @Override
            public final void onSuccess() {
            }

            @Override
            public final void onError(int i, int i1, @NonNull String s, @Nullable Object o) {
                // Every error schedules a retry, whatever its codes are.
                scheduleRetry(eventDispatcher, event);
            }
        };
        new EventRequest(params, eventDispatcher.storage, listener).send();
    }

    public static void scheduleRetry(final EventDispatcher eventDispatcher, final PendingEvent event) {
        EventThreads.postDelayed(new Runnable() {
            @Override
            public final void run() {
                // While offline, the task reschedules itself every delay period without raising
                // retryCount, so offline time does not use up attempts.
                if (!NetworkUtil.isNetworkAvailable(eventDispatcher.context)) {
                    scheduleRetry(eventDispatcher, event);
                    return;
                }

                PendingEvent retryEvent = event;
                ++retryEvent.retryCount;
                // Caps attempts at 10: a configured 25 gives 10, and a configured 3 gives 3.
                int maxAttempts = Math.min(10, eventDispatcher.config.maxRetryCount);
                long maxElapsedSinceCreatedInMills = eventDispatcher.config.retryDurationMillis;
                // Both limits must be reached before the event is dropped. With 3 attempts and
                // 600000 ms, a third failure 180000 ms after creation still retries. If
                // maxAttempts is 0 or less, only the elapsed time decides.
                if (retryEvent.retryCount >= maxAttempts && System.currentTimeMillis() - retryEvent.createdAt >= maxElapsedSinceCreatedInMills) {
                    // Retry limits reached: the event is dropped.
                    PendingEvent pendingEvent = event;
                    String eventType = pendingEvent.name;
                    long retryCount = pendingEvent.retryCount;
                    return;
                }

                requestEvent(eventDispatcher, event);
            }
        });
    }
}
