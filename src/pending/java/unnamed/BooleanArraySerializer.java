/*
 * Serializes a boolean[] as one structure of indexed boolean elements, and never boxes them.
 * serialize asks the base class for the size, opens a structure on the array descriptor, writes
 * each element through writeContents and closes the structure. Decoding and building go through
 * the base class: builder turns a new empty array into a builder, and deserialize delegates to
 * decodeCollection. The boxed iterator path is blocked on purpose.
 */
package unnamed;

import java.util.Iterator;

public abstract class BooleanArraySerializer extends CollectionSerializerBase {
   public final ArrayElementDescriptor descriptor;

   public BooleanArraySerializer(ElementSerializer primitiveSerializer) {
      super(primitiveSerializer);
      // The array descriptor wraps the element serializer's descriptor, and it is the one used for
      // every element write.
      this.descriptor = new ArrayElementDescriptor(primitiveSerializer.getDescriptor());
   }

   @Override
   public final Object builder() {
      return (BooleanArrayBuffer) this.toBuilder(this.newEmptyArray());
   }

   @Override
   public final Object deserialize(Decoder3 decoder) {
      return this.decodeCollection(decoder);
   }

   @Override
   public final Iterator collectionIterator(Object value) {
      // The generic iterator would box each boolean, so any base path that relies on it fails here
      // rather than running slowly.
      throw new IllegalStateException("This method lead to boxing and must not be used, use writeContents instead".toString());
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return this.descriptor;
   }

   public Object newEmptyArray() {
      return new boolean[0];
   }

   public void writeContents(CompositeEncoder encoder, Object content, int size) {
      // getClass() forces a NullPointerException when the encoder or content is null.
      encoder.getClass();
      boolean[] content2 = (boolean[]) content;
      content2.getClass();

      // Writes only the first size elements, in index order. size comes from collectionSize in
      // serialize.
      for (int index = 0; index < size; ++index) {
         encoder.encodeBooleanElement(this.descriptor, index, content2[index]);
      }

   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      int size = this.collectionSize(value);
      ArrayElementDescriptor descriptor = this.descriptor;
      // writeContents must run between beginStructure and endStructure on the same descriptor.
      CompositeEncoder composite = encoder.beginStructure(descriptor);
      this.writeContents(composite, value, size);
      composite.endStructure(descriptor);
   }
}
