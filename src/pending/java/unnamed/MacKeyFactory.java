/*
 * Implements several factory and checker interfaces in one class, with a kind byte choosing the
 * behaviour in each switch; the static default instance uses kind 5. createPrimitive builds a CMAC
 * primitive for kind 2 and otherwise an HMAC handler. checkKeyFormat only casts for kinds 0, 1 and
 * 3, and for any other kind treats the argument as a connection callback. The primitive-support
 * methods report no supported class.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class MacKeyFactory implements TypeSupport, StateListener, PrimitiveFactory, KeyFormatChecker {
    public static final MacKeyFactory DEFAULT_INSTANCE = new MacKeyFactory((byte) 5);
    public final byte kind;

    public MacKeyFactory(byte b) {
        this.kind = b;
    }

    /**
     * Returns a kind 7 instance only after the compatibility check passes, the provider offers
     * AES-CMAC, the parameters validate and the key bytes build an AES key spec; a failed
     * compatibility check or a missing algorithm gives null.
     */
    public static MacKeyFactory newAesCmacInstance(CmacKeyBundle bundle, Provider provider) {
        MacKeyFactory macKeyFactory = new MacKeyFactory((byte) 7);
        if (!EcKeys.isCompatible(1)) {
            Checks.report("Cannot use AES-CMAC in FIPS-mode.");
            return null;
        }
        // Only probes that the provider offers AES-CMAC.
        try {
            Mac.getInstance("AESCMAC", provider);
        } catch (NoSuchAlgorithmException e) {
            ByteTag.warn("AES-CMAC not available.", e);
            return null;
        }
        bundle.parameters.validate();
        // The key spec is built and then discarded, so only its construction matters here.
        new SecretKeySpec(((ByteSequence) bundle.keyData.value).toByteArray(), "AES");
        return macKeyFactory;
    }

    @Override
    public Object createPrimitive(FocusHelper focusHelper) throws GeneralSecurityException {
        switch (this.kind) {
            case 2:
                return MacPrimitives.create((CmacKeyData) focusHelper);
            default:
                HmacKeyData hmacKey = (HmacKeyData) focusHelper;
                MacKeyHandler handler = new MacKeyHandler((byte) 7);
                // Compatibility check 2 gates HMAC; when it fails, the report is made and null is
                // returned instead of the handler.
                if (!EcKeys.isCompatible(2)) {
                    Checks.report("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.");
                    handler = null;
                }
                return handler;
        }
    }

    @Override
    public void checkKeyFormat(Object obj) {
        switch (this.kind) {
            case 0: {
                KeyFormat format = (KeyFormat) obj;
                return;
            }
            case 1: {
                KeyFormat format = (KeyFormat) obj;
                return;
            }
            case 3: {
                KeyFormat format = (KeyFormat) obj;
                return;
            }
            default: {
                ConnectionCallback callback = (ConnectionCallback) obj;
                ConnectionManager owner = callback.owner;
                // Flags the owner when this is its current callback and it is waiting.
                if (callback == owner.currentCallback && owner.waiting) {
                    owner.notified = true;
                }
                return;
            }
        }
    }

    @Override
    public ClassInfo unsupportedPrimitive(Class cls) {
        throw new IllegalStateException("This should never be called.");
    }

    @Override
    public boolean supportsPrimitive(Class cls) {
        return false;
    }
}
