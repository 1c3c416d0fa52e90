// Stand-in for the AppMetrica SDK (io.appmetrica.analytics:analytics), served by no registry.
// Activation and reports stay in this process; nothing is sent.
package io.appmetrica.analytics;

import android.app.Application;
import android.content.Context;
import java.util.UUID;

public final class AppMetrica {

    private static AppMetricaConfig config;
    private static String uuid;

    private AppMetrica() {
    }

    public static synchronized void activate(Context context, AppMetricaConfig appMetricaConfig) {
        config = appMetricaConfig;
        if (uuid == null) uuid = UUID.randomUUID().toString().replace("-", "");
    }

    public static void enableActivityAutoTracking(Application application) {
    }

    /** The device's AppMetrica id; null until the SDK has been activated, as with the SDK. */
    public static synchronized String getUuid(Context context) {
        return config == null ? null : uuid;
    }

    public static void reportEvent(String eventName, String jsonValue) {
    }

    public static void reportError(String message, Throwable error) {
    }

    public static void reportError(String groupIdentifier, String message, Throwable error) {
    }
}
