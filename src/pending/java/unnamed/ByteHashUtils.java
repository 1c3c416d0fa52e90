/*
 * Shares one empty byte array and a multiply-by-31 hash over a byte range. The static block wraps
 * that empty array in a ByteBuffer and parses it once through ProtoInputReader when the class
 * loads.
 */
package unnamed;

import java.nio.ByteBuffer;

public abstract class ByteHashUtils {
    public static final byte[] EMPTY_BYTES;

    public static void throwUnknownEnumValue() {
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
    public static int hash(int hash, byte[] bs, int i, int length) {
        int end = i + length;
        for (int index = i; index < end; index++) {
            hash = hash * 31 + bs[index];
        }
        return hash;
    }
    static {
        byte[] emptyBytes = {};
        EMPTY_BYTES = emptyBytes;
        ByteBuffer.wrap(emptyBytes);
        ProtoInputReader.parseFrom(emptyBytes, 0, 0);
    }

}
