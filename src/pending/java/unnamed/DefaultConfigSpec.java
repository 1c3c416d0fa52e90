/*
 * Holds one shared ConfigSpec built once from ConfigDefaults.defaultKey and 20.
 */
package unnamed;

public final class DefaultConfigSpec {
    public static final ConfigSpec defaultSpec;

    static {
        final ConfigKey key = ConfigDefaults.defaultKey;
        defaultSpec = new ConfigSpec(key, 20);
    }
}
