/*
 * Protobuf-lite message holding a repeated list of rule entries plus byte, int and settings
 * fields, with a default instance registered when the class loads. dynamicMethod dispatches by
 * method index: 0 returns the memoized initialized flag, 1 sets it, 2 builds schema info, 3 makes
 * a new instance and 4 a builder. Any other index gives null.
 */
package unnamed;

public final class RuleListMessage extends SourceInput {
    private static final RuleListMessage DEFAULT_INSTANCE;
    private byte memoizedIsInitialized = 2;
    private ProtoList rules = ProtoArrayList.EMPTY_LIST;
    private ByteData defaultBytes;
    private int flags;
    private ByteData extraBytes;
    private int bits;
    private RuleSettings settings;

    static {
        RuleListMessage ruleListMessage = new RuleListMessage();
        DEFAULT_INSTANCE = ruleListMessage;
        SourceInput.registerDefaultInstance(RuleListMessage.class, ruleListMessage);
    }

    public RuleListMessage() {
        ByteData empty = ByteData.EMPTY;
        defaultBytes = empty;
        extraBytes = empty;
    }

    public static CallbackWrapper newBuilder() {
        return (CallbackWrapper) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int method, SourceInput argument) {
        int index = CoroutineExceptionUtils.methodIndex(method);
        if (index == 0) {
            return this.memoizedIsInitialized;
        }
        if (index != 1) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        return null;
                    }
                    return new CallbackWrapper(DEFAULT_INSTANCE);
                }
                return new RuleListMessage();
            }
            Object[] objects = {"", "", "", RuleEntry.class, "", "", ""};
            return new ProtoRaw(DEFAULT_INSTANCE, "", objects);
        }
        // A null argument stores 0 and any other argument stores 1.
        this.memoizedIsInitialized = argument == null ? (byte) 0 : (byte) 1;
        return null;
    }

    public final void addRule(RuleEntry value) {
        ProtoList list = this.rules;
        if (!((AbstractProtoList) list).isMutable) {
            // An immutable list is replaced by a mutable copy with double the current size as
            // capacity, for example 3 entries give room for 6, before the add.
            list = list.copyWithCapacity(list.size() << 1);
            this.rules = list;
        }
        list.add(value);
    }
}
