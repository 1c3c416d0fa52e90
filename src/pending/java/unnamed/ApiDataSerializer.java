/*
 * Serializes and deserializes an ApiData value as a structure of two list elements, hosts at index
 * 0 and certificates at index 1. The descriptor is built once in the static block. Both directions
 * look up element serializers through ApiData.childSerializers by these same indices, so the order
 * the names are added there must match both the decode loop and the encode calls.
 */
package unnamed;

import java.util.List;

public final class ApiDataSerializer implements GeneratedSerializer {
   public static final ApiDataSerializer INSTANCE = new ApiDataSerializer();
   private static final SerialDescriptor descriptor;

   static {
      Cache cache = new Cache("com.lordavex.api_url.ApiUrlProvider.ApiData", INSTANCE, 2);
      cache.addElement("hosts", true);
      cache.addElement("certificates", true);
      descriptor = cache;
   }

   @Override
   public final KSerializer[] childSerializers() {
      Lazy[] serializers = ApiData.childSerializers;
      return new KSerializer[]{(KSerializer)serializers[0].getValue(), (KSerializer)serializers[1].getValue()};
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor serialDescriptor = descriptor;
      CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
      Lazy[] serializers = ApiData.childSerializers;
      List hosts = null;
      boolean reading = true;
      List certificates = null;
      // Bit 1 records that hosts was read and bit 2 that certificates was. For example, input
      // carrying only certificates ends with mask 2 and hosts still null, and ApiData's
      // constructor receives the mask alongside both lists.
      int mask = 0;

      while(reading) {
         // An index of -1 ends the loop; any index other than 0 or 1 goes to unknownField and the
         // method returns null.
         int index = composite.decodeElementIndex(serialDescriptor);
         if (index != -1) {
            if (index != 0) {
               if (index != 1) {
                  Unreachable.unknownField(index);
                  return null;
               }

               certificates = (List)composite.decodeSerializableElement(serialDescriptor, 1, (KSerializer)serializers[1].getValue(), certificates);
               mask |= 2;
            } else {
               hosts = (List)composite.decodeSerializableElement(serialDescriptor, 0, (KSerializer)serializers[0].getValue(), hosts);
               mask |= 1;
            }
         } else {
            reading = false;
         }
      }

      composite.endStructure(serialDescriptor);
      return new ApiData(mask, hosts, certificates);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      ApiData data = (ApiData)value;
      List certificates = data.certificates;
      List hosts = data.hosts;
      SerialDescriptor serialDescriptor = descriptor;
      CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
      Lazy[] serializers = ApiData.childSerializers;
      // Each list is written unless it equals the empty list and the encoder does not ask for
      // defaults, so empty lists are normally left out of the output.
      if (composite.shouldEncodeDefaults(serialDescriptor) || !Intrinsics.areEqual(hosts, EmptyList.INSTANCE)) {
         composite.encodeSerializableElement(serialDescriptor, 0, (KSerializer)serializers[0].getValue(), hosts);
      }

      if (composite.shouldEncodeDefaults(serialDescriptor) || !Intrinsics.areEqual(certificates, EmptyList.INSTANCE)) {
         composite.encodeSerializableElement(serialDescriptor, 1, (KSerializer)serializers[1].getValue(), certificates);
      }

      composite.endStructure(serialDescriptor);
   }
}
