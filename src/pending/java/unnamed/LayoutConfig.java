/*
 * Protobuf-lite style message with four optional fields: size, header, footer and enabled. Each
 * setter records presence by setting one bit in bitField0, and the has methods test those bits.
 * The static block creates the single default instance and registers it with MessageLite2 before
 * newBuilder or invokeMethod can return it. invokeMethod is the generated dispatch that hands out
 * schema info, new instances, builders, the default instance or a parser. Getters for message
 * fields return the shared default message when the field is unset.
 */
package unnamed;

import java.util.Objects;

public final class LayoutConfig extends MessageLite2 {
   private static final LayoutConfig DEFAULT_INSTANCE;
   /**
    * Presence bits: 1 means size, 2 header, 4 footer and 8 enabled. Setters only set bits and
    * never clear them.
    */
   private int bitField0;
   private ListedMessage footer;
   private ListedMessage header;
   private int size;
   private boolean enabled;

   static {
      LayoutConfig defaultInstance = new LayoutConfig();
      DEFAULT_INSTANCE = defaultInstance;
      MessageLite2.registerDefaultInstance(LayoutConfig.class, defaultInstance);
   }

   public static LayoutConfigBuilder newBuilder() {
      return (LayoutConfigBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public final void setSize(int size) {
      this.bitField0 |= 1;
      this.size = size;
   }

   public final void setHeader(ListedMessage header) {
      // Unlike setFooter, this does not reject null. A null header still marks bit 2, and
      // getHeader then returns the default message.
      this.header = header;
      this.bitField0 |= 2;
   }

   public final void setFooter(ListedMessage footer) {
      Objects.requireNonNull(footer);
      this.footer = footer;
      this.bitField0 |= 4;
   }

   public final void setEnabled(boolean enabled) {
      this.bitField0 |= 8;
      this.enabled = enabled;
   }

   @Override
   public final Object invokeMethod(int method) {
      // The code is shifted down by one. Method 3 gives schema info, 4 a new message, 5 a builder,
      // 6 the default instance and 7 the parser. Any other code gives null.
      switch(method - 1) {
         case 2:
            Object[] schemaObjects = new Object[]{"", "", "", "", ""};
            LayoutConfig defaultInstance = DEFAULT_INSTANCE;
            return new MessageSchemaInfo(defaultInstance, "", schemaObjects);
         case 3:
            return new LayoutConfig();
         case 4:
            return new LayoutConfigBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            return MessageLite2.parserFor(LayoutConfig.class);
         default:
            return null;
      }
   }

   public final boolean hasSize() {
      boolean present;
      if ((this.bitField0 & 1) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public final int getSize() {
      return this.size;
   }

   public final ListedMessage getHeader() {
      ListedMessage current = this.header;
      ListedMessage result = current;
      // An unset or null header reads as ListedMessage's default instance, never as null.
      if (current == null) {
         result = ListedMessage.getDefaultInstance();
      }

      return result;
   }

   public final boolean hasFooter() {
      boolean present;
      if ((this.bitField0 & 4) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public final ListedMessage getFooter() {
      ListedMessage current = this.footer;
      ListedMessage result = current;
      if (current == null) {
         result = ListedMessage.getDefaultInstance();
      }

      return result;
   }

   public final boolean hasEnabled() {
      boolean present;
      if ((this.bitField0 & 8) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   /**
    * Returns false when unset, because that is the field's Java default. Use hasEnabled to tell
    * unset from false.
    */
   public final boolean getEnabled() {
      return this.enabled;
   }
}
