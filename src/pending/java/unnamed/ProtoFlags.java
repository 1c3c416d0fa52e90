/*
 * Protobuf-lite style message with an enabled flag and a count, each setter recording presence in
 * bitField. A default instance is created and registered when the class loads, and builders are
 * made from it. The generated-style dynamicMethod dispatches on an operation index to make
 * builders, new instances or raw schema info.
 */
package unnamed;

public final class ProtoFlags
extends SourceInput {
    private static final ProtoFlags DEFAULT_INSTANCE;
    private int bitField;
    private boolean enabled;
    public static final int KIND_ONE = 1;
    public static final int KIND_TWO = 2;
    private int count;

    public final void setEnabled(boolean enabled) {
        // Bit 1 of bitField marks enabled as set, even when it is set to false.
        this.bitField |= 1;
        this.enabled = enabled;
    }

    @Override
    public final Object dynamicMethod(int method, SourceInput sourceInput) {
        // Index 4 returns a builder over the default instance, 3 a fresh instance, 2 falls out of
        // the switch into the raw info below, and any other index returns null.
        switch (CoroutineExceptionUtils.toIndex(method)) {
            default: {
                return null;
            }
            case 4: {
                ProtoFlags protoFlags = DEFAULT_INSTANCE;
                ProtoBuilder protoBuilder = new ProtoBuilder(protoFlags);
                return protoBuilder;
            }
            case 3: {
                ProtoFlags protoFlags = new ProtoFlags();
                return protoFlags;
            }
            case 2: 
        }
        Object[] objectArray = new Object[3];
        objectArray[0] = "";
        objectArray[1] = "";
        objectArray[2] = "";
        ProtoFlags protoFlags = DEFAULT_INSTANCE;
        ProtoRaw protoRaw = new ProtoRaw(protoFlags, "", objectArray);
        return protoRaw;
    }

    public static ProtoBuilder newBuilder() {
        ProtoFlags protoFlags = DEFAULT_INSTANCE;
        // Builders start from the registered default instance, so the static block must have run
        // first.
        ProtoBuilder protoBuilder = (ProtoBuilder)protoFlags.createBuilder();
        return protoBuilder;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    static {
        ProtoFlags protoFlags = new ProtoFlags();
        DEFAULT_INSTANCE = protoFlags;
        // Registers the default instance under this class before any builder or parse can look it
        // up.
        SourceInput.registerDefaultInstance(ProtoFlags.class, protoFlags);
    }

    public final void setCount(int count) {
        // Bit 2 of bitField marks count as set.
        this.bitField |= 2;
        this.count = count;
    }
}
