/*
 * Message type that registers one shared default instance in its static initializer. It answers
 * dynamicMethod requests by ordinal: 2 gives a ProtoRaw descriptor built from the default, 3 a new
 * empty instance, 4 a MessageBuilder, and any other ordinal null.
 */
package unnamed;

public final class ProtoRecord2 extends SourceInput {
    private static final ProtoRecord2 DEFAULT_INSTANCE;
    private int zza;
    private int zzb;
    private long zzc;
    private ByteStringValue zzd = ByteStringValue.EMPTY;

    static {
        ProtoRecord2 protoRecord2 = new ProtoRecord2();
        DEFAULT_INSTANCE = protoRecord2;
        SourceInput.registerDefaultInstance(ProtoRecord2.class, protoRecord2);
    }

    @Override // unnamed.SourceInput
    public final Object dynamicMethod(int i, SourceInput sourceInput) {
        int ordinal = CoroutineExceptionUtils.toMethodOrdinal(i);
        if (ordinal != 2) {
            if (ordinal != 3) {
                return ordinal != 4 ? null : new MessageBuilder(DEFAULT_INSTANCE);
            }
            return new ProtoRecord2();
        }
        return new ProtoRaw(DEFAULT_INSTANCE, "", new Object[]{"", "", StatusVerifier.INSTANCE, "", ""});
    }
}
