/*
 * AES-CMAC key template: the constructor hands its arguments to KeyTemplateBase and
 * createKeyFactory returns a factory bound to AesCmacKeyFormat.
 */
package unnamed;

import com.google.crypto.tink.proto.AesCmacKeyFormat;
import com.google.crypto.tink.proto.AesCmacParams;

public final class AesCmacKeyTemplate extends KeyTemplateBase
{
    public AesCmacKeyTemplate(final Class keyFormat, final KeyPrimitiveFactory[] factories)
    {
        super(keyFormat, factories);
    }

    public static void validateTagSize(AesCmacParams params) {
        // Tag sizes 10 through 16 pass; 9 reports too short, 17 too long.
        if (params.getTagSize() < 10) {
            Checks.fail("tag size too short");
        } else if (params.getTagSize() > 16) {
            Checks.fail("tag size too long");
        }
    }

    @Override
    public final Channel2 createKeyFactory() {
        return new KeyFormatFactory(AesCmacKeyFormat.class);
    }
}
