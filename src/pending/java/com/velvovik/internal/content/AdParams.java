/*
 * Keeps ad parameters in a map whose keys are lowercased with Locale.ROOT, both on write and on
 * lookup, so keys match regardless of case. Every access to the map is guarded by lock. When the
 * map is null, access first calls the overridable initParameters hook, which lets subclasses fill
 * the map lazily. Typed getters convert the stored objects and fall back to defaults.
 */
package com.velvovik.internal.content;

import com.velvovik.mediation.core.ParameterHolder;

import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

import unnamed.EmptySets;

public abstract class AdParams implements ParameterHolder {

    public final Object lock;
    public HashMap<String, Object> parameters;

    public AdParams(HashMap<String, Object> params) {
        parameters = params;
        lock = new Object();
    }

    /**
     * Integer values are returned as they are, other Numbers are truncated, and Strings are parsed
     * as doubles and then truncated, so "3.7" gives 3. Anything else, including a missing key or
     * an unparsable string, gives defaultValue.
     */
    public final int getIntParameter(int defaultValue, String key) {
        Object param = getParameter(key);
        if (param instanceof Integer) {
            return (int) (Integer) param;
        } else if (param instanceof Number) {
            return ((Number) param).intValue();
        } else if (param instanceof String) {
            try {
                return (int) Double.parseDouble((String) param);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        } else {
            return defaultValue;
        }
    }

    public final String getStringParameter(String key) {
        Object tempObj = getParameter(key);
        return tempObj != null ? tempObj.toString() : null;
    }

    /**
     * A null value removes the key, and it never triggers initialization.
     */
    public final void setParameter(Object value, String key) {
        final String lowKey = key.toLowerCase(Locale.ROOT);
        synchronized (lock) {
            HashMap<String, Object> params = parameters;
            if (value == null) {
                if (params != null) params.remove(lowKey);
            } else {
                // The hook runs first, and a plain map is created only if the hook left the map
                // null.
                if (params == null) initParameters();
                if (parameters == null) parameters = new HashMap<>();
                parameters.put(lowKey, value);
            }
        }
    }

    public void initParameters() {
    }

    public final Boolean getBooleanParameter(String key) {
        int param = getIntParameter(-1, key);
        // A missing or negative value gives -1, which becomes null; 0 gives false and any positive
        // value, such as "2", gives true.
        return param < 0 ? null : param != 0;
    }

    @Override
    public Set<String> getParameterNames() {
        Set<String> set;
        synchronized (lock) {
            if (parameters == null) initParameters();
            HashMap<String, Object> params = parameters;
            set = params != null ? params.keySet() : null;
            if (set == null) set = EmptySets.INSTANCE;
        }
        // This is the map's live key view, read outside the lock, not a copy.
        return set;
    }

    @Override
    public Object getParameter(String key) {
        Object temp;
        synchronized (lock) {
            if (parameters == null) initParameters();
            HashMap<String, Object> params = parameters;
            temp = params != null ? params.get(key.toLowerCase(Locale.ROOT)) : null;
        }
        return temp;
    }
}
