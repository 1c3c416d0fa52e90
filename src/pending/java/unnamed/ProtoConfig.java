/*
 * Message with three int-backed fields. kind maps to a ConfigKind, while mode and level are stored
 * offset by two and translated back on read. The default instance is created and registered once,
 * when the class loads.
 */
package unnamed;

public final class ProtoConfig extends SourceInput {
    private static final ProtoConfig DEFAULT_INSTANCE;

    private int kind;
    private int mode;
    private int level;

    public static ConfigBuilder newBuilder() {
        return (ConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ProtoConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        register(ProtoConfig.class, DEFAULT_INSTANCE = new ProtoConfig());
    }

    public final ConfigKind getKind() {
        final ConfigKind forNumber = ConfigKind.forNumber(this.kind);
        // Unknown stored numbers come back as UNRECOGNIZED rather than null.
        return (forNumber == null) ? ConfigKind.UNRECOGNIZED : forNumber;
    }

    public final void setKind(ConfigKind value) {
        this.kind = value.getNumber();
    }


    /**
     * Translates the stored value: 0 to 2, 2 to 4, 3 to 5, 4 to 6, 5 to 7, and anything else to 1.
     * For example, setMode(6) stores 4 and reads back 6, but setMode(3) stores 1 and reads back 1.
     */
    public final int getMode() {
        int result = 2;
        if (mode != 0) {
            if (mode != 2) {
                if (mode != 3) {
                    if (mode != 4) {
                        if (mode != 5) {
                            result = 0;
                        } else {
                            result = 7;
                        }
                    } else {
                        result = 6;
                    }
                } else {
                    result = 5;
                }
            } else {
                result = 4;
            }
        }
        if (result == 0) {
            result = 1;
        }
        return result;
    }

    public final void setMode(int n) {
        this.mode = n - 2;
    }

    public final void setLevel(int n) {
        this.level = n - 2;
    }

    /**
     * Stored 0, 1 and 2 read back as 2, 3 and 4, and anything else as 1. For example, setLevel(3)
     * stores 1 and returns 3, while setLevel(5) stores 3 and returns 1.
     */
    public final int getLevel() {
        final int level = this.level;
        int result = 2;
        if (level != 0) {
            if (level != 1) {
                if (level != 2) {
                    result = 0;
                } else {
                    result = 4;
                }
            } else {
                result = 3;
            }
        }
        if (result == 0) {
            result = 1;
        }
        return result;
    }


    @Override
    public final Object dynamicMethod(int methodToInvoke, SourceInput other) {
        final int methodIndex = CoroutineExceptionUtils.getMethodIndex(methodToInvoke);
        // Index 2 yields message info, 3 a new empty message and 4 a builder on the default
        // instance; any other index returns null.
        if (methodIndex != 2) {
            if (methodIndex != 3) {
                if (methodIndex != 4) {
                    return null;
                }
                return new ConfigBuilder(DEFAULT_INSTANCE);
            }
            return new ProtoConfig();
        }

        Object[] objects = {"", "", ""};
        return new ProtoRaw(DEFAULT_INSTANCE, "", objects);
    }


}
