/*
 * Message type with a bitfield, a flags field, config data and metadata. It is backed by one
 * static default instance that is registered with GeneratedMessage when the class loads.
 * dispatchOperation answers integer operation codes with that instance, a new instance, a builder
 * or a MessageInfo schema.
 */
package unnamed;

public final class MeasurementProto extends GeneratedMessage {

    private static final MeasurementProto DEFAULT_INSTANCE;

    private int bitField;
    private int flags;
    private ConfigDataProto configData;
    private MetadataProto metadata;

    static {
        MeasurementProto defaultInstance = new MeasurementProto();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(MeasurementProto.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatchOperation(int i) {
        int opcode;
        MeasurementProto defaultInstance;
        // Subtracting one maps inputs as follows: 1 returns byte 1, 3 a MessageInfo, 4 a new
        // message, 5 a builder and 6 the default instance. Any other input, including 2, throws
        // NullPointerException.
        opcode = i - 1;
        if (opcode != 0) {
            if (opcode != 2) {
                if (opcode != 3) {
                    if (opcode != 4) {
                        if (opcode != 5) {
                            throw null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new MeasurementProtoBuilder(DEFAULT_INSTANCE);
                }
                return new MeasurementProto();
            }
            String str;
            defaultInstance = DEFAULT_INSTANCE;
            str = "";
            return new MessageInfo(defaultInstance, "", new Object[]{str, str, str, EnumValueVerifier.INSTANCE, str});
        }
        return (byte) 1;
    }
}
