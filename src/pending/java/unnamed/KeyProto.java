/*
 * Lite protobuf message with a flags word, a counter and three repeated fields. newMessage answers
 * the runtime's numbered requests with a field layout, a new instance, a builder, the default
 * instance or a parser. The static block creates and registers the default instance with
 * MessageLite2 at class load.
 */
package unnamed;

public final class KeyProto extends MessageLite2 {
    private static final KeyProto DEFAULT_INSTANCE;
    private int bitFlags;
    private long counter;
    private ProtoList listA;
    private ProtoList listB;
    private ProtoList listC;

    static {
        KeyProto keyProto = new KeyProto();
        DEFAULT_INSTANCE = keyProto;
        MessageLite2.registerDefaultInstance(KeyProto.class, keyProto);
    }

    public KeyProto() {
        // All three lists start as the same shared empty list instance.
        ProtoList emptyList = EmptyProtoList.INSTANCE;
        this.listA = emptyList;
        this.listB = emptyList;
        this.listC = emptyList;
    }

    @Override
    public final Object newMessage(int method) {
        Object result = null;
        // Request numbers are shifted down by one. Request 3 (case 2) gives the layout, 4 a new
        // message, 5 a builder, 6 the default instance and 7 a parser. Requests 1 and 2 and any
        // unlisted number return null.
        switch(method - 1) {
            case 0: {
                return result;
            }
            case 2: {
                Object[] objects = new Object[]{"", "", "", "", KeyEntryProto.class, ""};
                return new FieldLayout(KeyProto.DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new KeyProto();
            }
            case 4: {
                return new ProtoBuilder(KeyProto.DEFAULT_INSTANCE);
            }
            case 5: {
                return KeyProto.DEFAULT_INSTANCE;
            }
            case 6: {
                return MessageLite2.createParser(KeyProto.class);
            }
        }
        return result;
    }
}
