/*
 * Key spec carrying raw key bytes plus a variant byte; getFormat reports "raw" for every variant,
 * so the byte never changes the reported format.
 */
package unnamed;

import java.security.spec.EncodedKeySpec;

public final class RawKeySpec extends EncodedKeySpec {
    public final byte variant;

    public RawKeySpec(byte[] key, byte variant) {
        super(key);
        this.variant = variant;
    }

    @Override // java.security.spec.EncodedKeySpec
    public final String getFormat() {
        return switch (this.variant) {
            case 0 -> "raw";
            default -> "raw";
        };
    }
}
