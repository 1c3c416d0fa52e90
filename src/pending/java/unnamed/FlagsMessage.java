/*
 * A message type with two boolean fields whose default instance is registered when the class
 * loads. dynamicMethod maps an operation ordinal to a builder on the default instance, a fresh
 * instance, or raw schema data built from the default instance.
 */
package unnamed;

public final class FlagsMessage extends SourceInput {

    private static final FlagsMessage DEFAULT_INSTANCE = new FlagsMessage();

    private boolean initialFlag_;

    private boolean secondaryFlag_;

    static {
        registerDefaultInstance(FlagsMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, SourceInput arg1)
    {
        // Ordinals other than 2, 3 and 4 return null.
        switch (CoroutineExceptionUtils.ordinalOf(methodToInvoke)) {
            default: {

                return null;
            }
            case 4: {

                return new DefaultBuilder(DEFAULT_INSTANCE);
            }
            case 3: {

                return new FlagsMessage();
            }
            case 2: {
                return new ProtoRaw(
                    DEFAULT_INSTANCE, "",
                    new Object[]{"", ""});

            }
        }
    }
}
