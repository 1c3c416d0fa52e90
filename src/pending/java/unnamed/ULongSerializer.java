/*
 * Serializes kotlin.ULong values under a primitive descriptor of StringKind. deserialize passes
 * the descriptor to decoder.l and wraps the long returned by n() in a kua. serialize takes kua's
 * field c and writes it through encoder.i(descriptor).r.
 */
package unnamed;

public final class ULongSerializer implements ye5 {
    public static final ULongSerializer INSTANCE = new ULongSerializer();
    public static final SimpleDescriptor descriptor = PrimitiveDescriptor.create(StringKind.INSTANCE, "kotlin.ULong");

    @Override
    public final Object deserialize(xg2 decoder) {
        long decoded = decoder.l(descriptor).n();
        return new kua(decoded);
    }

    @Override
    public final z99 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(s83 encoder, Object value) {
        long unboxed = ((kua) value).c;
        encoder.i(descriptor).r(unboxed);
    }
}
