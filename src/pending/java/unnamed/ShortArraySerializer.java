/*
 * Serializer for short arrays held in ShortArrayWrapper, using ShortSerializers.INSTANCE for each
 * element. Decoding fills a ShortArrayAccumulator with one short per readElement call, and
 * encoding writes the first i elements one at a time.
 */
package unnamed;

public final class ShortArraySerializer extends ArraySerializerBase {
    public static final ShortArraySerializer instance = new ShortArraySerializer(ShortSerializers.INSTANCE);

    public ShortArraySerializer(ValueSerializer kSerializer) {
        super(kSerializer);
    }

    @Override
    public final int sizeOf(Object obj) {
        short[] sArr = (short[]) ((ShortArrayWrapper) obj).values;
        return sArr.length;
    }

    @Override
    public final void readElement(StructureDecoder decoder, int i, Object obj) {
        ShortArrayAccumulator shortArrayBuilder = (ShortArrayAccumulator) obj;
        short value = decoder.decodeInline(descriptor, i).decodeShort();
        // ensureExtraCapacity runs first so the slot at position exists before the value is stored
        // and position advances by one.
        ArrayBuilderSupport.ensureExtraCapacity(shortArrayBuilder);
        short[] sArr = (short[]) shortArrayBuilder.buffer;
        int i2 = shortArrayBuilder.position;
        shortArrayBuilder.position = i2 + 1;
        sArr[i2] = value;
    }

    @Override
    public final Object toBuilder(Object obj) {
        short[] array = ((ShortArrayWrapper) obj).values;
        ShortArrayAccumulator shortArrayBuilder = new ShortArrayAccumulator();
        // The accumulator starts from the existing array with position at its length, so decoded
        // elements are appended after the current contents. ensureCapacity(10) is then applied.
        shortArrayBuilder.buffer = array;
        shortArrayBuilder.position = array.length;
        shortArrayBuilder.ensureCapacity(10);
        return shortArrayBuilder;
    }

    @Override
    public final Object newEmptyArray() {
        short[] array = new short[0];
        return new ShortArrayWrapper(array);
    }

    @Override
    public final void writeContents(StructureEncoder encoder, Object obj, int i) {
        short[] array = ((ShortArrayWrapper) obj).values;
        // Only the first i elements are written, so i must not exceed the array length.
        for (int i2 = 0; i2 < i; i2++) {
            encoder.encodeInline(descriptor, i2).encodeShort(array[i2]);
        }
    }
}
