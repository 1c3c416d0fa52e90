/*
 * Converts a billing settings object holding three boolean flags to and from a structured
 * encoding. A static descriptor lists the three element names in order, and both directions
 * address the flags by the resulting indices 0, 1 and 2. Decoding reads indices until the decoder
 * signals the end, and records which flags appeared in a bitmask that it passes to the
 * constructor. Encoding writes a flag only when the flag is true or when the composite's e check
 * on the descriptor returns true.
 */
package unnamed;

public final class BillingSettingsSerializer implements t44 {
    private static final z99 descriptor;
    public static final BillingSettingsSerializer INSTANCE = new BillingSettingsSerializer();

    static {
        Cache cache = new Cache("com.lordavex.purchases.impl.billing.BillingSettings", INSTANCE, 3);
        // The order of these calls fixes the indices 0, 1 and 2 that deserialize and serialize use
        // for the three flags.
        cache.addElement("disableQuasaVia", true);
        cache.addElement("disablePlatega", true);
        cache.addElement("disableChangeCard", true);
        descriptor = cache;
    }

    @Override // unnamed.t44
    public ye5[] childSerializers() {
        qt0 booleanSerializer = qt0.a;
        return new ye5[]{booleanSerializer, booleanSerializer, booleanSerializer};
    }

    @Override // unnamed.t44
    public Object deserialize(Decoder3 decoder) {
        z99 serialDescriptor = descriptor;
        xo1 composite = decoder.beginStructure(serialDescriptor);
        boolean reading = true;
        boolean disableQuasaVia = false;
        boolean disablePlatega = false;
        boolean disableChangeCard = false;
        // bitmask of the elements that were read
        int seen = 0;
        while (reading) {
            // Indices may arrive in any order, and -1 ends the loop; a flag that is never read
            // keeps its false default.
            int index = composite.w(serialDescriptor);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                disableQuasaVia = composite.C(serialDescriptor, 0);
                // For input containing only disablePlatega, seen ends as 2, and the other two
                // flags stay false.
                seen |= 1;
            } else if (index == 1) {
                disablePlatega = composite.C(serialDescriptor, 1);
                seen |= 2;
            } else {
                if (index != 2) {
                    // Any index outside 0 to 2 goes to the unknown-index handler; null is returned
                    // only if that call returns normally.
                    Unreachable.throwUnknownIndex(index);
                    return null;
                }
                disableChangeCard = composite.C(serialDescriptor, 2);
                seen |= 4;
            }
        }
        // The structure is closed before the object is built, so the decoder finishes its part
        // first.
        composite.b(serialDescriptor);
        return new BillingSettings(seen, disableQuasaVia, disablePlatega, disableChangeCard);
    }

    @Override // unnamed.t44
    public z99 getDescriptor() {
        return descriptor;
    }

    @Override // unnamed.t44
    public void serialize(s83 encoder, Object obj) {
        BillingSettings billingSettings = (BillingSettings) obj;
        boolean disableChangeCard = billingSettings.disableChangeCard;
        boolean disablePlatega = billingSettings.disablePlatega;
        boolean disableQuasaVia = billingSettings.disableQuasaVia;
        z99 serialDescriptor = descriptor;
        zo1 composite = encoder.c(serialDescriptor);
        // A false flag is skipped unless e returns true, and a decoder reading that output leaves
        // the missing flag false.
        if (composite.e(serialDescriptor) || disableQuasaVia) {
            composite.j(serialDescriptor, 0, disableQuasaVia);
        }
        if (composite.e(serialDescriptor) || disablePlatega) {
            composite.j(serialDescriptor, 1, disablePlatega);
        }
        if (composite.e(serialDescriptor) || disableChangeCard) {
            composite.j(serialDescriptor, 2, disableChangeCard);
        }
        composite.b(serialDescriptor);
    }
}
