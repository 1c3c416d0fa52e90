/*
 * Typed key-value settings store: each getter returns a flow that falls back to the given default,
 * and overloaded setters write long, boolean or string values.
 */
package app.config;

import kotlinx.coroutines.flow.Flow;

public interface ConfigStore {

    Flow<Long> getLong(String key, long defaultValue);

    void set(String key, long value);

    Flow<Boolean> getBoolean(String key, boolean defaultValue);

    void set(String key, boolean value);

    Flow<String> getString(String key, String defaultValue);

    void set(String key, String value);
}
