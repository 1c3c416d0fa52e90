/*
 * Preferences view over a remote config store that reads typed values from the primary value set
 * and falls back to the fallback set. Each successful primary read writes the primary set's JSON
 * back into the cache under the key read; fallback hits do not. Missing or unusable values are
 * logged and replaced with a default: "" for strings, false for the boolean and 0 for the version.
 * Equality and hashing rest on a fingerprint built once from every key and value hash, so two
 * sources over the same config compare equal.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONException;

public final class RemoteConfigSource implements Preferences {
    public final ConfigStore configStore;
    public final String fingerprint;

    public RemoteConfigSource(ConfigStore configStore) {
        super();
        if (configStore == null) { throw new NullPointerException("remoteConfig"); }
        this.configStore = configStore;
        // Each entry becomes key-hash, joined with ";" in the map's iteration order; for example,
        // keys a and b with hashes x and y give "a-x;b-y".
        HashMap allValues = configStore.getValues();
        ArrayList serializedList = new ArrayList(allValues.size());
        for (Map.Entry entry : (Set<Map.Entry>) allValues.entrySet()) {
            serializedList.add((String) entry.getKey() + "-" + ((ConfigValue) (ConfigEntry) entry.getValue()).getHash());
        }
        this.fingerprint = CollectionUtils.join(serializedList, ";", null, null, null, 62);
    }

    @Override
    public final String getString(String key) {
        if (key == null) { throw new NullPointerException("key"); }
        ValueCache cache = configStore.cache;
        ValueSet priAll = cache.primary;
        String value = ValueCache.lookup(priAll, key);
        if (value != null) {
            cache.put(key, priAll.toJson());
            return value;
        }
        String fbValue = ValueCache.lookup(cache.fallback, key);
        if (fbValue != null) { return fbValue; }

        ValueCache.logMissing(key, "String");
        return "";
    }

    /**
     * Reads only the "useLR" key. A value that matches neither pattern counts as missing in that
     * set, so the next set, or the false default, decides.
     */
    @Override
    public final boolean getBoolean() {
        ValueCache cache = configStore.cache;
        Pattern falsePattern = ValueCache.FALSE_PATTERN;
        Pattern truePattern = ValueCache.TRUE_PATTERN;
        String key = "useLR";
        ValueSet priAll = cache.primary;
        String value = ValueCache.lookup(priAll, key);
        if (value != null) {
            if (truePattern.matcher(value).matches()) {
                cache.put(key, priAll.toJson());
                return true;
            }
            if (falsePattern.matcher(value).matches()) {
                cache.put(key, priAll.toJson());
                return false;
            }
        }
        String fbValue = ValueCache.lookup(cache.fallback, key);
        if (fbValue != null) {
            if (truePattern.matcher(fbValue).matches()) { return true; }
            if (falsePattern.matcher(fbValue).matches()) { return false; }
        }
        ValueCache.logMissing(key, "Boolean");
        return false;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) { return true; }
        if (!(other instanceof RemoteConfigSource)) { return false; }
        return this.fingerprint.equals(((RemoteConfigSource) other).fingerprint);
    }

    @Override
    public final ConfigType getType() {
        return ConfigType.FB;
    }

    /**
     * Reads configVersion as a long straight from each set's JSON. A JSONException, such as for an
     * absent key or a non-numeric value, counts as missing.
     */
    @Override
    public final long getVersion() {
        ValueCache cache = configStore.cache;
        String key = "configVersion";

        ValueSet priAll = cache.primary;
        JsonEntry priJson = priAll.toJson();
        Long value = null;
        if (priJson != null) {
            try { value = priJson.json.getLong("configVersion"); } catch (JSONException ignored) {}
        }
        if (value != null) {
            cache.put(key, priAll.toJson());
            return value;
        }

        // value is still null at this point, so a failed fallback read ends in the 0 default.
        JsonEntry fbJson = cache.fallback.toJson();
        if (fbJson != null) {
            try { value = fbJson.json.getLong("configVersion"); } catch (JSONException ignored) {}
        }
        if (value != null) { return value; }

        ValueCache.logMissing(key, "Long");
        return 0L;
    }

    @Override
    public final int hashCode() { return this.fingerprint.hashCode(); }

    @Override
    public final String toString() {
        // Calling getVersion here means toString may log a missing version or write to the cache.
        long version = getVersion();
        ConfigType type = ConfigType.FB;
        return type + ", ver - " + version + ", data - " + this.fingerprint;
    }
}
