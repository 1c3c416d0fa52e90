/*
 * Message type built on Inner, with an int flags field and a ByteBlock payload that starts empty.
 * The static block creates a default instance and registers it with Inner, and newBuilder and
 * parseFrom both work from that instance. dynamicMethod answers numbered requests with schema
 * info, a new message, a builder or the default.
 */
package unnamed;

import com.google.android.gms.internal.firebase_auth_api.zzape;

import java.util.Objects;

public final class ProtoMessage extends Inner {
    public static final int UNKNOWN_FLAG = 0;
    private static final ProtoMessage DEFAULT_INSTANCE;
    private int flags;

    private ByteBlock payload;

    public ProtoMessage() {
        this.payload = ByteBlock.EMPTY;
    }

    static {
        // The default instance must exist before registration, newBuilder and parseFrom, since all
        // three use it.
        ProtoMessage msg = new ProtoMessage();
        DEFAULT_INSTANCE = msg;
        Inner.registerDefault(ProtoMessage.class, msg);
    }

    public static PayloadBuilder newBuilder() {
        return (PayloadBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ProtoMessage parseFrom(ByteBlock data, ExtensionLookup extensions) throws zzape {
        return (ProtoMessage) Inner.parseWith(DEFAULT_INSTANCE, data, extensions);
    }

    /**
     * A null value throws NullPointerException and leaves the payload as it was.
     */
    public static void setPayload(ProtoMessage protoMessage, MessageWrapper value) {
        Objects.requireNonNull(value);
        protoMessage.payload = value;
    }

    @Override
    public final Object dynamicMethod(int n) {
        // The number is shifted down by one, so 4 selects case 3 and returns a new message;
        // numbers without a case return null.
        switch (n - 1) {
            case 2:
                return new SchemaInfo(DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", ""});
            case 3:
                return new ProtoMessage();
            case 4:
                return new PayloadBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final int getFlags() {
        return flags;
    }

    public final ByteBlock getPayload() {
        return this.payload;
    }
}
