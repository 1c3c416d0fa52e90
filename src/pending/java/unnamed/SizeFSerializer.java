/*
 * Moves android.util.SizeF values straight into and out of a Bundle under the encoder's or
 * decoder's key. Any encoder or decoder not backed by a Bundle is rejected through
 * VersionedDispatcher.throwWith, with an error naming the descriptor.
 */
package unnamed;

import android.os.Bundle;
import android.util.SizeF;

public final class SizeFSerializer implements KSerializer {
    public static final SizeFSerializer INSTANCE = new SizeFSerializer();

    public static final SizeFDescriptor DESCRIPTOR = NodeUtils.createDescriptor("android.util.SizeF", new SerialDescriptor[0]);

    @Override
    public Object deserialize(Decoder3 decoder) {
        if (decoder instanceof BundleDecoder) {
            final Bundle bundle = ((BundleDecoder) decoder).bundle;
            final String key = ((BundleDecoder) decoder).key;
            key.getClass();
            final SizeF sizeF = bundle.getSizeF(key);
            // Bundle.getSizeF returns null for a missing key or for a value of another type; both
            // cases end in a missing-value error for the key.
            if (sizeF == null) {
                Checks.missingValue(key);
                throw null;
            }
            return sizeF;
        }
        VersionedDispatcher.throwWith(Errors.unexpectedDecoder(DESCRIPTOR.serialName, decoder));
        return null;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        final SizeF sizeF = (SizeF) obj;
        // The value is null-checked before the encoder type, so a null value fails even for Bundle
        // encoders.
        sizeF.getClass();
        if (encoder instanceof BundleEncoder) {
            final Bundle bundle = ((BundleEncoder) encoder).bundle;
            final String key = ((BundleEncoder) encoder).key;
            key.getClass();
            bundle.putSizeF(key, sizeF);
            return;
        }
        VersionedDispatcher.throwWith(Errors.unexpectedEncoder(DESCRIPTOR.serialName, encoder));
    }
}
