/*
 * Lazily creates a single process-wide ExtensionRegistry. The first caller tries to get an empty
 * registry reflectively from a loader class and falls back to the local EMPTY instance; the result
 * is cached for every later call.
 */
package unnamed;

public final class ExtensionRegistry {

    /**
     * Volatile so that the unlocked read in getInstance sees a fully published registry.
     */
    public static volatile ExtensionRegistry instance;
    public static final ExtensionRegistry EMPTY = new ExtensionRegistry();

    public static ExtensionRegistry getInstance() {
        // Reading the field makes sure the schema registry class is initialized
        ProtoSchemaRegistry protoSchemaRegistry = ProtoSchemaRegistry.INSTANCE;
        ExtensionRegistry extensionRegistry = instance;
        if (extensionRegistry == null) {
            synchronized (ExtensionRegistry.class) {
                // Reads the field again under the lock, because another thread may have set it
                // between the first check and taking the lock.
                extensionRegistry = instance;
                if (extensionRegistry == null) {
                    Class cls = ExtensionRegistryLoader.registryClass;
                    if (cls != null) {
                        try {
                            // Calls a static no-argument getEmptyRegistry; any exception is
                            // swallowed, leaving the value null and triggering the fallback.
                            extensionRegistry = (ExtensionRegistry) cls.getDeclaredMethod("getEmptyRegistry", new Class[0]).invoke(null, new Object[0]);
                        } catch (Exception ignored) {
                        }
                    }
                    if (extensionRegistry == null) {
                        extensionRegistry = EMPTY;
                    }
                    // Set even when the fallback is used, so the reflective attempt is never
                    // retried after the first call.
                    instance = extensionRegistry;
                }
            }
        }
        return extensionRegistry;
    }
}
