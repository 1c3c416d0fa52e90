/*
 * Message with six byte-string fields, an int mode and an optional ConfigSettings. Parsing,
 * builder creation and schema lookups all go through one shared default instance, which the static
 * initializer creates and registers with SourceInput. Byte fields start as ByteStringWrapper.EMPTY
 * and their setters reject null. Bit 0 of presenceBits records whether settings was set, and
 * reading an unset settings value returns the default ConfigSettings.
 */
package unnamed;

import java.util.Objects;

public final class ConfigMessage extends SourceInput {
   public static final int DEFAULT_FLAGS = 0;
   /**
    * Bit 0 is set by setSettings to mark that settings was assigned.
    */
   private int presenceBits;
   private int mode;
   private ByteStringWrapper thirdBlob;
   private ByteStringWrapper secondBlob;
   private ByteStringWrapper fifthBlob;
   private ByteStringWrapper firstBlob;
   private ByteStringWrapper sixthBlob;
   private ByteStringWrapper fourthBlob;
   private ConfigSettings settings;
   private static final ConfigMessage DEFAULT_INSTANCE;

   /**
    * Every blob starts as the shared EMPTY value; since setters reject null, getters never return
    * null.
    */
   public ConfigMessage() {
      LiteralByteStringWrapper empty = ByteStringWrapper.EMPTY;
      this.firstBlob = empty;
      this.secondBlob = empty;
      this.thirdBlob = empty;
      this.fourthBlob = empty;
      this.fifthBlob = empty;
      this.sixthBlob = empty;
   }

   public static ConfigMessage parseFrom(ByteStringWrapper data, ExtensionLookup registry) {
      // The default instance serves as the prototype for parsing; registry supplies any
      // extensions.
      return (ConfigMessage)SourceInput.parseMessage(DEFAULT_INSTANCE, data, registry);
   }

   public final ByteStringWrapper getSecondBlob() {
      return this.secondBlob;
   }

   // The argument is ignored; the mode always goes back to 0
   public final void clearMode(int value) {
      this.mode = 0;
   }

   public final ConfigSettings getSettings() {
      ConfigSettings settings = this.settings;
      // A null field means "unset", so the default instance is returned instead of null.
      return settings == null ? ConfigSettings.getDefaultInstance() : settings;
   }

   public final void setSettings(ConfigSettings settings) {
      this.settings = settings;
      this.presenceBits |= 1;
   }

   public static ConfigMessageBuilder newBuilder() {
      // The builder is created from the shared default instance.
      return (ConfigMessageBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public final int getMode() {
      return this.mode;
   }

   public final ByteStringWrapper getFourthBlob() {
      return this.fourthBlob;
   }

   public final ByteStringWrapper getThirdBlob() {
      return this.thirdBlob;
   }

   public final void setSixthBlob(LiteralByteStringWrapper sixthBlob) {
      // requireNonNull makes a null argument throw NullPointerException before the field changes.
      Objects.requireNonNull(sixthBlob);
      this.sixthBlob = sixthBlob;
   }

   public final void setFourthBlob(LiteralByteStringWrapper fourthBlob) {
      Objects.requireNonNull(fourthBlob);
      this.fourthBlob = fourthBlob;
   }

   public final ByteStringWrapper getSixthBlob() {
      return this.sixthBlob;
   }

   @Override
   public final Object dynamicMethod(int method, SourceInput other) {
      // The method code is first mapped to an index: 2 returns schema info over nine field
      // entries, 3 a new empty message, 4 a builder bound to the default instance, and any other
      // index returns null.
      switch(ExceptionsKt.toIndex(method)) {
      case 2:
         Object[] fields = new Object[]{"", "", "", "", "", "", "", "", ""};
         return new MessageSchemaInfo(DEFAULT_INSTANCE, "", fields);
      case 3:
         return new ConfigMessage();
      case 4:
         return new ConfigMessageBuilder(DEFAULT_INSTANCE);
      default:
         return null;
      }
   }

   public final void setThirdBlob(LiteralByteStringWrapper thirdBlob) {
      Objects.requireNonNull(thirdBlob);
      this.thirdBlob = thirdBlob;
   }

   public final void setFifthBlob(LiteralByteStringWrapper fifthBlob) {
      Objects.requireNonNull(fifthBlob);
      this.fifthBlob = fifthBlob;
   }

   public final void setFirstBlob(LiteralByteStringWrapper firstBlob) {
      Objects.requireNonNull(firstBlob);
      this.firstBlob = firstBlob;
   }

   public final void setSecondBlob(LiteralByteStringWrapper secondBlob) {
      Objects.requireNonNull(secondBlob);
      this.secondBlob = secondBlob;
   }

   static {
      // Class initialization runs this block before parseFrom or newBuilder can use
      // DEFAULT_INSTANCE; registration lets SourceInput find the default instance by class.
      ConfigMessage instance = new ConfigMessage();
      DEFAULT_INSTANCE = instance;
      SourceInput.registerDefaultInstance(ConfigMessage.class, instance);
   }

   public final ByteStringWrapper getFirstBlob() {
      return this.firstBlob;
   }

   public final ByteStringWrapper getFifthBlob() {
      return this.fifthBlob;
   }
}
