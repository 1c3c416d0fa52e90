/*
 * Message class built on Inner, with one shared default instance created and registered when the
 * class initializes. The static setters write fields directly: setText requires non-null text,
 * while setValueB and setKindA reject 1 and store the value minus 2. dynamicMethod serves a
 * RawMessage, new instances, builders and the default instance by operation number.
 */
package unnamed;

import java.util.Objects;

public final class ConfigMessage2 extends Inner {
    private static final ConfigMessage2 DEFAULT_INSTANCE;
    private int kindA_;
    private String text_ = "";
    private int valueA_;
    private int valueB_;

    public static ConfigBuilder newBuilder() {
        return (ConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setValueA(ConfigMessage2 configMessage2, int i) {
        configMessage2.valueA_ = i;
    }

    public static void setText(ConfigMessage2 configMessage2, String str) {
        Objects.requireNonNull(str);
        configMessage2.text_ = str;
    }

    public static void setValueB(ConfigMessage2 configMessage2, int i) {
        // An input of 1 goes to ByteHashUtils.unrecognized, and if that returns, throw null raises
        // NullPointerException; any other input is shifted, e.g. 3 is stored as 1.
        if (i == 1) {
            ByteHashUtils.unrecognized();
            throw null;
        }
        configMessage2.valueB_ = i - 2;
    }

    public static void setKindA(ConfigMessage2 configMessage2, int i) {
        if (i == 1) {
            ByteHashUtils.unrecognized();
            throw null;
        }
        configMessage2.kindA_ = i - 2;
    }

    static {
        ConfigMessage2 configMessage2 = new ConfigMessage2();
        DEFAULT_INSTANCE = configMessage2;
        Inner.registerDefaultInstance(ConfigMessage2.class, configMessage2);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Dispatches on the requested operation number.
        int method = i - 1;
        // Operation i maps to case i - 1: 3 gives the RawMessage over the default instance, 4 a
        // new instance, 5 a builder, 6 the default instance itself, and any other value null.
        switch (method) {
            case 2:
                return new RawMessage(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new ConfigMessage2();
            case 4:
                return new ConfigBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
