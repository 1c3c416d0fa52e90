/*
 * Builds three static AES-CMAC templates for Tink at class initialization. One builder pairs the
 * key with its parameters, and another pairs it with its key format. A key format entry carries
 * the Tink type URL.
 */
package unnamed;

public abstract class TinkKeyTemplates {
    public static final KeyTemplateBuilder aesCmacKeyTemplate;
    public static final KeyTemplateFormat aesCmacKeyFormatTemplate;
    public static final KeyTemplateBuilder aesCmacParamsTemplate;

    static {
        KeyTemplateBuilder keyTemplateBuilder = new KeyTemplateBuilder(CmacKey.class, CmacParams.class, ParamsDefaults.INSTANCE);
        aesCmacParamsTemplate = keyTemplateBuilder;
        KeyTemplateBuilder keyTemplateBuilder2 = new KeyTemplateBuilder(CmacKey.class, CmacKeyFormat.class, KeyFormatDefaults.INSTANCE);
        aesCmacKeyTemplate = keyTemplateBuilder2;
        int version = TinkVersion.value;
        SourceInput.register(TinkVersion.class);
        // The type URL names the AES-CMAC key type, so lookups by that URL will find this format
        // only while the string stays exactly as written.
        aesCmacKeyFormatTemplate = new KeyTemplateFormat(3, CmacKeyFormat.class, "type.googleapis.com/google.crypto.tink.AesCmacKey");
    }
}
