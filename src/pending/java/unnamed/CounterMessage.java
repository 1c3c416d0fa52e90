/*
 * Message with two int fields that hands parsing, builder creation and schema description to its
 * Inner base class through one shared default instance registered in the static initializer.
 */
package unnamed;

import com.google.android.gms.internal.firebase_auth_api.zzape;

public final class CounterMessage extends Inner {
    private int firstNumber;
    private int secondNumber;
    private static final CounterMessage DEFAULT_INSTANCE;

    public final int getFirstNumber() {
        return this.firstNumber;
    }

    public static CounterMessageBuilder newBuilder() {
        return (CounterMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Static setter that writes straight to the given message; a null message throws
     * NullPointerException.
     */
    public static void setFirstNumber(CounterMessage message, int firstNumber) {
        message.firstNumber = firstNumber;
    }

    /**
     * Parse failures surface as the declared zzape exception.
     */
    public static CounterMessage parseFrom(ByteSequence data, ExtensionTable registry) throws zzape {
        return (CounterMessage) Inner.parseMessage(DEFAULT_INSTANCE, data, registry);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // method - 1 selects the branch: method 3 gives two-field schema info, 4 a new message, 5
        // a builder, 6 the default instance, and anything else null.
        switch (method - 1) {
            case 2:
                Object[] fields = new Object[]{"", ""};
                return new SchemaInfo(DEFAULT_INSTANCE, "", fields);
            case 3:
                return new CounterMessage();
            case 4:
                return new CounterMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final int getSecondNumber() {
        return this.secondNumber;
    }

    static {
        CounterMessage instance = new CounterMessage();
        DEFAULT_INSTANCE = instance;
        Inner.registerDefaultInstance(CounterMessage.class, instance);
    }
}
