/*
 * Message type with no fields of its own whose dispatch method answers numbered requests with a
 * builder, a fresh instance, the shared default instance, a MessageInfo descriptor, or the byte 1.
 * The static block creates and registers the default instance when the class loads, before
 * dispatch can return it.
 */
package unnamed;

public final class ProtoMessage2 extends GeneratedMessage {
    private static final ProtoMessage2 DEFAULT_INSTANCE;
    private UnknownFieldSet2 unknownFields;

    @Override
    public final Object dispatch(int n) {
        switch (n - 1) {
            default: {
                // Codes other than 1 and 3 to 6 end here; throw null raises NullPointerException.
                throw null;
            }
            case 4: {
                return new MessageBuilder(DEFAULT_INSTANCE);
            }
            case 0: {
                return (byte)1;
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 3: {
                return new ProtoMessage2();
            }
            case 2: {
                Object[] objects = new Object[]{"", Alignments.INFO};
                return new MessageInfo(DEFAULT_INSTANCE, "", objects);
            }
        }
    }

    static {
        DEFAULT_INSTANCE = new ProtoMessage2();
        GeneratedMessage.registerDefaultInstance(ProtoMessage2.class, DEFAULT_INSTANCE);
    }

    public ProtoMessage2() {
        this.unknownFields = UnknownFieldSets.DEFAULT;
    }
}
