/*
 * Serves string and flag settings from a map, reading the override map once it is set and the
 * defaults otherwise. getConfigMap makes that choice, and every lookup, equals, hashCode and
 * toString goes through it. Keys match ignoring case. A missing string reads as "", and a missing
 * or unparsed useLR flag reads as false. The version number is the value held by the t5a built
 * around an ActionDispatcher for this store.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class ConfigStore implements Preferences {
    public final Map defaults;
    public LinkedHashMap overrides;
    public final t5a version = new t5a(new ActionDispatcher(this, (byte) 19));

    public ConfigStore(Map map) {
        this.defaults = map;
    }

    // Case-insensitive key lookup
    public static final String findIgnoreCase(String str, Map map) {
        if (map != null) {
            Set keySet = map.keySet();
            if (keySet != null) {
                Iterable iterable = (Iterable) keySet;
                if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                    for (String key : (Iterable<String>) iterable) {
                        String lowerCase = key.toLowerCase(Locale.ROOT);
                        lowerCase.getClass();
                        String lowerCase2 = str.toLowerCase(Locale.ROOT);
                        lowerCase2.getClass();
                        if (lowerCase.equals(lowerCase2)) {
                            return (String) map.get(key);
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns true for a null map, an empty map, or one whose keys all match "configVersion" under
     * z15.j. Any other key, as in {configVersion, useLR}, makes it false.
     */
    public static final boolean hasOnlyConfigVersion(Map map) {
        if (map != null) {
            ArrayList otherKeys = new ArrayList();
            for (Object key : (Iterable) map.keySet()) {
                if (!z15.j((String) key, "configVersion")) {
                    otherKeys.add(key);
                }
            }
            if (!otherKeys.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ConfigStore) && z15.j(getConfigMap(), ((ConfigStore) obj).getConfigMap());
    }

    public final Map getConfigMap() {
        LinkedHashMap linkedHashMap = this.overrides;
        return linkedHashMap == null ? this.defaults : linkedHashMap;
    }

    @Override
    public final zr1 getType() {
        return zr1.TEST;
    }

    @Override
    public final int hashCode() {
        Map configMap = getConfigMap();
        return configMap != null ? configMap.hashCode() : 0;
    }

    @Override
    public final String getString(String str) {
        str.getClass();
        String findIgnoreCase = findIgnoreCase(str, getConfigMap());
        return findIgnoreCase == null ? "" : findIgnoreCase;
    }

    @Override
    public final boolean isUseLR() {
        Boolean g1;
        String findIgnoreCase = findIgnoreCase("useLR", getConfigMap());
        if (findIgnoreCase == null || (g1 = pw9.g1(findIgnoreCase)) == null) {
            return false;
        }
        return g1.booleanValue();
    }

    @Override
    public final long getVersion() {
        return ((Number) this.version.getValue()).longValue();
    }

    public final String toString() {
        return getType() + ", ver - " + getVersion() + ", data - " + getConfigMap();
    }
}
