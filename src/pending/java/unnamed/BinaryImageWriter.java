/*
 * Encodes an image record as four named fields: base address, size, name and uuid. It uses one
 * shared encoder instance and shared field keys, and sends the uuid text as UTF-8 bytes.
 */
package unnamed;

import java.io.IOException;

public final class BinaryImageWriter implements ValueEncoder {
   public static final BinaryImageWriter INSTANCE = new BinaryImageWriter();
   public static final FieldKey baseAddress = FieldKey.of("baseAddress");
   public static final FieldKey size = FieldKey.of("size");
   public static final FieldKey name = FieldKey.of("name");
   public static final FieldKey uuid = FieldKey.of("uuid");

   @Override
   public final void encode(Object value, Object target) throws IOException {
      ImageInfo info = (ImageInfo) value;
      ValueEncoderContext context = (ValueEncoderContext) target;
      long address = ((ImageRecord) info).baseAddress;
      context.add(baseAddress, address);
      ImageRecord record = (ImageRecord) info;
      long length = record.size;
      context.add(size, length);
      context.add(name, record.name);
      String id = record.uuid;
      // A null uuid is written as a null byte array rather than skipped or rejected.
      byte[] bytes = id != null ? id.getBytes(CharsetConstants.UTF_8) : null;
      context.add(uuid, bytes);
   }
}
