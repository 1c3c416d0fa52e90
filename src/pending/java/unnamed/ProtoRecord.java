/*
 * Record with name, count, value and bit field; its shared default instance is created and
 * registered when the class loads.
 */
package unnamed;

public final class ProtoRecord extends SourceInput {
    private static final ProtoRecord DEFAULT_INSTANCE;
    private int bitField;
    private int count;
    private String name = "";
    private int value;

    static {
        registerDefault(ProtoRecord.class, DEFAULT_INSTANCE = new ProtoRecord());
    }

    @Override
    public final Object dispatchOperation(final int n, final SourceInput sourceInput) {
        // After toOrdinal maps the code, 2 returns a ProtoRaw built on the default instance, 3 a
        // new empty record, 4 a builder seeded with the default instance, and any other code null.
        final int operation = CoroutineExceptionUtils.toOrdinal(n);
        if (operation != 2) {
            if (operation != 3) {
                if (operation != 4) {
                    return null;
                }
                return new ProtoRecordBuilder(ProtoRecord.DEFAULT_INSTANCE);
            }
            return new ProtoRecord();
        }
        final Object[] objects = { "", "", "", FieldVerifiers.DEFAULT, "" };
        return new ProtoRaw(ProtoRecord.DEFAULT_INSTANCE, "", objects);
    }
}
