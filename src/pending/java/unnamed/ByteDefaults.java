/*
 * Holds a shared DEFAULT instance built over AuthCoroutines with the byte 18.
 */
package unnamed;

public final class ByteDefaults extends AuthCoroutines {
    public static final ByteDefaults DEFAULT = new ByteDefaults((byte) 18);

    public ByteDefaults(byte b) {
        super(b);
    }
}
