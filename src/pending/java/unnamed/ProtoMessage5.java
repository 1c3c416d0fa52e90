package unnamed;

public final class ProtoMessage5 extends odg {
    private static final ProtoMessage5 DEFAULT_INSTANCE;

    static {
        ProtoMessage5 instance = new ProtoMessage5();
        DEFAULT_INSTANCE = instance;
        odg.k(ProtoMessage5.class, instance);
    }

    @Override // unnamed.odg
    public final Object f(int op) {
        return switch (op - 1) {
            case 0 -> (byte) 1;
            case 2 -> new cgg(DEFAULT_INSTANCE, "\u0004\u0000", null);
            case 3 -> new ProtoMessage5();
            case 4 -> new yde(DEFAULT_INSTANCE);
            case 5 -> DEFAULT_INSTANCE;
            default -> throw null;
        };
    }
}
