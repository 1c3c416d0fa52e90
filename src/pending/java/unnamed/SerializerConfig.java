/*
 * Builds one shared serializer when the class loads, by registering the default serializer for
 * SerializerConfig and ExtraConfig in a JsonOptions and wrapping those options.
 */
package unnamed;

public abstract class SerializerConfig {
    public static final UniversalWrapper serializer;

    static {
        JsonOptions options = new JsonOptions();
        Class<SerializerConfig> cls = SerializerConfig.class;
        DefaultSerializer defaultJson = DefaultSerializer.INSTANCE;
        options.register(cls, defaultJson);
        options.register(ExtraConfig.class, defaultJson);
        // Registration must come before this line, because the wrapper is built from the options
        // as they stand at this point.
        serializer = new UniversalWrapper(options);
    }
}
