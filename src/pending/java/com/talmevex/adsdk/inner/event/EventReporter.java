/*
 * Singleton entry point for reporting events. report does nothing while the SDK state is
 * restricted or reporting is disabled; otherwise it copies the parameters into a JSONObject and
 * passes them to the dispatcher.
 */
package com.talmevex.adsdk.inner.event;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import com.talmevex.adsdk.base.common.state.SdkState;

/**
 * Converts event parameters to JSON and hands them to the dispatcher when reporting is enabled.
 **/
public final class EventReporter {
    private static final EventReporter INSTANCE = new EventReporter();
    /**
     * Starts false, so nothing is reported until it is set to true.
     */
    public final AtomicBoolean enabled;
    /**
     * Dereferenced in report without a check, so it must be assigned before reporting is enabled.
     */
    public EventDispatcher dispatcher;

    private EventReporter() {
        enabled = new AtomicBoolean(false);
    }

    public final void report(String eventName, @NonNull Map<String, Object> eventParams) {
        if (SdkState.isRestricted() || !enabled.get()) return;
        JSONObject jsonObject = new JSONObject();
        // putOpt skips entries whose key or value is null. A JSONException stops the copy, and the
        // partly filled object is still dispatched.
        try {
            for (Map.Entry<String, Object> entry : eventParams.entrySet()) {
                jsonObject.putOpt(entry.getKey(), entry.getValue());
            }
        } catch (JSONException ignored) {
        }
        dispatcher.dispatchEvent(eventName, jsonObject);
    }

    public static EventReporter getInstance() {
        return INSTANCE;
    }
}
