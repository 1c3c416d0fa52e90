/*
 * Wraps a required non-null byte array as a BaseValue, keeping the caller's array itself rather
 * than a copy.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

public final class ByteArrayWrapper extends BaseValue implements Serializable {
    public final byte[] bytes;

    public ByteArrayWrapper(byte[] constant) {
        super(0);
        Objects.requireNonNull(constant);
        this.bytes = constant;
    }
}
