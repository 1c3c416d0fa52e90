// Stand-in for Firebase Cloud Messaging (firebase-messaging), served by no registry.
// A push message: its data payload only.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Bundle bundle) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String) {
                map.put(key, (String) value);
            }
        }
        this.data = Collections.unmodifiableMap(map);
    }

    private RemoteMessage(Map<String, String> data) {
        this.data = Collections.unmodifiableMap(new LinkedHashMap<>(data));
    }

    public Map<String, String> getData() {
        return data;
    }

    public static final class Builder {
        private final Map<String, String> data = new LinkedHashMap<>();

        /**
         * to is ignored and never checked, where the SDK rejects an empty one and stores it as the
         * message's recipient.
         */
        public Builder(String to) {
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public Builder setData(Map<String, String> data) {
            this.data.clear();
            this.data.putAll(data);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(data);
        }
    }
}
