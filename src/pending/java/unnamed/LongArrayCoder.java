/*
 * Adapts ULongValues, a wrapper over long[] storage, to the PrimitiveArrayCoder hooks. sizeOf and
 * writeContents feed an encoder. newEmptyArray, toBuilder and writeElement fill a
 * ULongValuesBuilder from a decoder, appending one long per element.
 */
package unnamed;

public final class LongArrayCoder extends PrimitiveArrayCoder {
    public static final LongArrayCoder EMPTY = new LongArrayCoder(ULongSerializer.INSTANCE);

    @Override // unnamed.PrimitiveArrayCoder
    public final int sizeOf(Object obj) {
        return ((ULongValues) obj).storage.length;
    }

    @Override // unnamed.PrimitiveArrayCoder
    public final void writeElement(CompositeDecoder compositeDecoder, int i, Object obj) {
        ULongValuesBuilder builder = (ULongValuesBuilder) obj;
        long value = compositeDecoder.e(this.descriptor, i).n();
        builder.getClass();
        ArrayBuilderSupport.ensureCapacityDefault(builder);
        long[] values = builder.values;
        int size = builder.size;
        // size is post-incremented after ensureCapacityDefault has made room, so size 3 stores the
        // value at index 3 and becomes 4.
        builder.size = size + 1;
        values[size] = value;
    }

    @Override // unnamed.PrimitiveArrayCoder
    public final Object toBuilder(Object obj) {
        long[] storage = ((ULongValues) obj).storage;
        ULongValuesBuilder builder = new ULongValuesBuilder();
        // The builder starts from the existing storage, with size equal to its length, so decoded
        // elements are appended after the current contents.
        builder.values = storage;
        builder.size = storage.length;
        builder.ensureCapacity(10);
        return builder;
    }

    @Override // unnamed.PrimitiveArrayCoder
    public final Object newEmptyArray() {
        return new ULongValues(new long[0]);
    }

    @Override // unnamed.PrimitiveArrayCoder
    public final void writeContents(CompositeEncoder compositeEncoder, Object obj, int i) {
        long[] storage = ((ULongValues) obj).storage;
        // Only the first i entries are written, so i must not exceed storage.length.
        for (int index = 0; index < i; index++) {
            compositeEncoder.s(this.descriptor, index).r(storage[index]);
        }
    }

    public LongArrayCoder(KSerializer kSerializer) {
        super(kSerializer);
    }
}
