// Stand-in for the Firebase Remote Config server side, served by no registry: holds the published
// template that FirebaseRemoteConfig.fetch() reads. A run or test publishes the values it wants;
// publishing reaches the app as a real-time update.
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

public final class RemoteConfigBackendStandIn {

    private static final Map<String, String> template = new HashMap<>();
    private static FirebaseRemoteConfig client;

    private RemoteConfigBackendStandIn() {
    }

    /** Replaces the published template. */
    public static void publish(Map<String, String> values) {
        FirebaseRemoteConfig attached;
        Map<String, String> copy;
        synchronized (RemoteConfigBackendStandIn.class) {
            template.clear();
            template.putAll(values);
            copy = new HashMap<>(template);
            attached = client;
        }
        if (attached != null) attached.onTemplatePublished(copy);
    }

    static synchronized Map<String, String> template() {
        return new HashMap<>(template);
    }

    static synchronized void attach(FirebaseRemoteConfig remoteConfig) {
        client = remoteConfig;
    }
}
