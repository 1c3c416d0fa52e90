// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), served by no registry.
// Works as the SDK does on the device side: defaults, fetched and activated values, the minimum
// fetch interval and real-time update listeners. The remote template comes from
// RemoteConfigBackendStandIn instead of a server.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {

    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;
    public static final int VALUE_SOURCE_REMOTE = 2;

    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final double DEFAULT_VALUE_FOR_DOUBLE = 0D;
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;

    static final Pattern TRUE_REGEX = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    static final Pattern FALSE_REGEX = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private Map<String, String> fetched = null;
    private Map<String, String> activated = new HashMap<>();
    private long lastFetchMillis = -1;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private final List<ConfigUpdateListener> listeners = new CopyOnWriteArrayList<>();

    FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
            RemoteConfigBackendStandIn.attach(instance);
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        synchronized (this) {
            this.settings = settings;
        }
        return Tasks.forResult(null);
    }

    public synchronized FirebaseRemoteConfigSettings getConfigSettings() {
        return settings;
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        synchronized (this) {
            defaults.clear();
            for (Map.Entry<String, Object> e : defaultsMap.entrySet()) {
                defaults.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return Tasks.forResult(null);
    }

    /** Fetches the template unless the last fetch is younger than the minimum fetch interval. */
    public Task<Void> fetch() {
        synchronized (this) {
            long now = System.currentTimeMillis();
            boolean throttled = lastFetchMillis >= 0
                    && now - lastFetchMillis < settings.getMinimumFetchIntervalInSeconds() * 1000L;
            if (!throttled) {
                fetched = RemoteConfigBackendStandIn.template();
                lastFetchMillis = now;
            }
        }
        return Tasks.forResult(null);
    }

    /** Makes the last fetched values the active ones; true when that changed them. */
    public Task<Boolean> activate() {
        synchronized (this) {
            if (fetched == null || fetched.equals(activated)) return Tasks.forResult(false);
            activated = fetched;
            return Tasks.forResult(true);
        }
    }

    public Task<Boolean> fetchAndActivate() {
        fetch();
        return activate();
    }

    /** Drops fetched and active values and the settings, as after a fresh install. */
    public Task<Void> reset() {
        synchronized (this) {
            defaults.clear();
            fetched = null;
            activated = new HashMap<>();
            lastFetchMillis = -1;
            settings = new FirebaseRemoteConfigSettings.Builder().build();
        }
        return Tasks.forResult(null);
    }

    public ConfigUpdateListenerRegistration addOnConfigUpdateListener(final ConfigUpdateListener listener) {
        // Registering opens no stream: the listener hears only templates passed to
        // onTemplatePublished, and onError is never called here, whereas the SDK listens for
        // real-time updates from the server and reports failures to onError.
        listeners.add(listener);
        return () -> listeners.remove(listener);
    }

    /** A new template was published: it is fetched at once and the listeners hear of the changed keys. */
    void onTemplatePublished(Map<String, String> template) {
        Set<String> changed = new HashSet<>();
        synchronized (this) {
            Map<String, String> before = activated;
            for (Map.Entry<String, String> e : template.entrySet()) {
                if (!e.getValue().equals(before.get(e.getKey()))) changed.add(e.getKey());
            }
            for (String key : before.keySet()) {
                if (!template.containsKey(key)) changed.add(key);
            }
            fetched = template;
            lastFetchMillis = System.currentTimeMillis();
        }
        if (changed.isEmpty()) return;
        ConfigUpdate update = ConfigUpdate.create(changed);
        for (ConfigUpdateListener listener : listeners) {
            listener.onUpdate(update);
        }
    }

    public synchronized Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        for (String key : defaults.keySet()) all.put(key, getValue(key));
        for (String key : activated.keySet()) all.put(key, getValue(key));
        return all;
    }

    public synchronized FirebaseRemoteConfigValue getValue(String key) {
        String remote = activated.get(key);
        if (remote != null) return new Value(remote, VALUE_SOURCE_REMOTE);
        String def = defaults.get(key);
        if (def != null) return new Value(def, VALUE_SOURCE_DEFAULT);
        return new Value(DEFAULT_VALUE_FOR_STRING, VALUE_SOURCE_STATIC);
    }

    public String getString(String key) {
        return getValue(key).asString();
    }

    public boolean getBoolean(String key) {
        synchronized (this) {
            String remote = activated.get(key);
            if (remote != null) {
                if (TRUE_REGEX.matcher(remote).matches()) return true;
                if (FALSE_REGEX.matcher(remote).matches()) return false;
            }
            String def = defaults.get(key);
            if (def != null) {
                if (TRUE_REGEX.matcher(def).matches()) return true;
                if (FALSE_REGEX.matcher(def).matches()) return false;
            }
            return DEFAULT_VALUE_FOR_BOOLEAN;
        }
    }

    public long getLong(String key) {
        synchronized (this) {
            Long remote = parseLong(activated.get(key));
            if (remote != null) return remote;
            Long def = parseLong(defaults.get(key));
            return def != null ? def : DEFAULT_VALUE_FOR_LONG;
        }
    }

    public double getDouble(String key) {
        synchronized (this) {
            Double remote = parseDouble(activated.get(key));
            if (remote != null) return remote;
            Double def = parseDouble(defaults.get(key));
            return def != null ? def : DEFAULT_VALUE_FOR_DOUBLE;
        }
    }

    private static Long parseLong(String s) {
        if (s == null) return null;
        try {
            return Long.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Double parseDouble(String s) {
        if (s == null) return null;
        try {
            return Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static final class Value implements FirebaseRemoteConfigValue {
        private final String value;
        private final int source;

        Value(String value, int source) {
            this.value = value;
            this.source = source;
        }

        @Override
        public long asLong() {
            // A key with no default or remote value gives an empty string here, so asLong and
            // asDouble throw for it, where the SDK returns 0 for a static value.
            Long v = parseLong(value);
            if (v == null) throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a long.");
            return v;
        }

        @Override
        public double asDouble() {
            Double v = parseDouble(value);
            if (v == null) throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a double.");
            return v;
        }

        @Override
        public String asString() {
            return value;
        }

        @Override
        public boolean asBoolean() {
            if (TRUE_REGEX.matcher(value).matches()) return true;
            if (FALSE_REGEX.matcher(value).matches()) return false;
            throw new IllegalArgumentException("[Value: " + value + "] cannot be interpreted as a boolean.");
        }

        @Override
        public int getSource() {
            return source;
        }
    }
}
