/*
 * A shared singleton subclass of AuthCoroutines, built by passing byte 25 to the superclass.
 */
package unnamed;

public final
class ByteEntityFactory extends AuthCoroutines {

    public static final ByteEntityFactory INSTANCE = new ByteEntityFactory((byte)25);
    public ByteEntityFactory(byte i) {
        super(i);
    }
}
