/*
 * Declares a lite message with two int fields whose default instance is created and registered in
 * the static initializer. dynamicMethod maps its argument through
 * CoroutineExceptionUtils.toMethodIndex: 2 yields the raw schema descriptor, 3 a new message, 4 a
 * builder over the default instance, and any other index null.
 */
package unnamed;

public final class ProtoMessage3 extends SourceInput {
    private static final ProtoMessage3 DEFAULT_INSTANCE;
    private int bits;
    private int flags;

    static {
        ProtoMessage3 instance = new ProtoMessage3();
        DEFAULT_INSTANCE = instance;
        SourceInput.register(ProtoMessage3.class, instance);
    }

    @Override // unnamed.SourceInput
    public final Object dynamicMethod(int i, SourceInput other) {
        Object result;
        int methodIndex = CoroutineExceptionUtils.toMethodIndex(i);
        if (methodIndex == 2) {
            ProtoMessage3 defaultInstance = DEFAULT_INSTANCE;
            return new ProtoRaw(defaultInstance, "", new Object[]{"", "", FieldInfo.info});
        }
        if (methodIndex != 3) {
            if (methodIndex != 4) {
                return null;
            }
            result = new DefaultBuilder(ProtoMessage3.DEFAULT_INSTANCE);
        } else {
            result = new ProtoMessage3();
        }
        return result;
    }
}
