/*
 * Message type with a bit field recording which of source, kind and level were set (bits 1, 2 and
 * 4), plus a list of byte-string items. The static block creates the shared default instance and
 * registers it with SourceInput, and both newBuilder and dynamicMethod depend on that instance.
 */
package unnamed;

import java.util.Objects;

public final class CountersMessage extends SourceInput {
   private static final CountersMessage DEFAULT_INSTANCE;

   static {
      CountersMessage instance = new CountersMessage();
      DEFAULT_INSTANCE = instance;
      SourceInput.registerDefault(CountersMessage.class, instance);
   }

   private int bitField0;
   private ByteStringHolder source;
   private ItemList items;
   private int kind;
   private int level;

   /**
    * Starts with an empty item list, the default source, kind and level at 1, and no presence
    * bits.
    */
   public CountersMessage() {
      this.items = ItemLists.EMPTY;
      this.source = ByteStringHolder.DEFAULT;
      this.kind = 1;
      this.level = 1;
   }

   public static CountersMessageBuilder newBuilder() {
      return (CountersMessageBuilder) DEFAULT_INSTANCE.createBuilder();
   }

   public final void addItem(ByteStringWrapper wrapper) {
      Objects.requireNonNull(wrapper);
      ItemList current = this.items;
      // A list not marked mutable is replaced by the one grow returns for twice the current size,
      // e.g. 8 for 4 items, and that list is kept for later adds.
      if (!((MutableList) current).isMutable) {
         current = current.grow(current.size() << 1);
         this.items = current;
      }

      current.add(wrapper);
   }

   @Override
   public final Object dynamicMethod(int method, SourceInput argument) {
      // Kind 2 yields the field table, 3 a fresh instance, 4 a builder on the default instance,
      // and any other kind null.
      int methodKind = CoroutineExceptionUtils.kindOf(method);
      if (methodKind != 2) {
         if (methodKind != 3) {
            return methodKind != 4 ? null : new CountersMessageBuilder(DEFAULT_INSTANCE);
         } else {
            return new CountersMessage();
         }
      } else {
         Object[] fields = new Object[7];
         fields[0] = "";
         fields[1] = "";
         fields[2] = "";
         fields[3] = "";
         fields[4] = RawFields.ITEMS_FIELD;
         fields[5] = "";
         fields[6] = RawFields.KIND_FIELD;

         return new ProtoRaw(DEFAULT_INSTANCE, "", fields);
      }
   }

   public final void setKind(int value) {
      // Stores one less than the argument, so setKind(3) leaves kind at 2.
      this.kind = value - 1;
      this.bitField0 |= 2;
   }

   public final void setLevel(int value) {
      this.level = value - 1;
      this.bitField0 |= 4;
   }

   public final void setSource(ByteStringWrapper wrapper) {
      Objects.requireNonNull(wrapper);
      this.bitField0 |= 1;
      this.source = wrapper;
   }
}
