/*
 * Builds three shared Tink registry objects once, at class initialization: a serializer from
 * KmsAeadParams to SerializedParams, a parser for the KmsAeadKey type URL, and a default parser
 * entry.
 */
package unnamed;

public abstract class TinkKeyTemplates2 {
  public static final KeyParserEntry rawKeyTemplate;
  public static final TypedParser kmsAeadKeyTemplate;
  public static final TypedSerializer primaryKeyTemplate;

  static {
    Class<KmsAeadParams> primaryType = KmsAeadParams.class;
    Class<SerializedParams> kmsType = SerializedParams.class;
    SerializerFunctions primaryFactory = SerializerFunctions.SERIALIZE;
    primaryKeyTemplate = new TypedSerializer(primaryType, kmsType, primaryFactory);
    int version = KmsAeadKeyMessage.VERSION;
    // KmsAeadKeyMessage is initialized before the parser that names its type URL is built.
    SourceInput.ensureInitialized(KmsAeadKeyMessage.class);
    kmsAeadKeyTemplate = new TypedParser(6, SerializedParams.class, "type.googleapis.com/google.crypto.tink.KmsAeadKey");
    rawKeyTemplate = KeyParserEntry.DEFAULT;
  }
}
