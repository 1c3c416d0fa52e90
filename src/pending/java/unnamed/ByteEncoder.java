/*
 * Encodes a value to bytes according to a mode chosen at construction. Only mode 7 produces
 * content, by wrapping the value as a List in a ListPayload and serializing it with
 * ViewFinder.toBytes; every other mode returns EncodingDefaults.EMPTY.
 */
package unnamed;

import java.util.List;

public final class ByteEncoder extends BaseViewHolder {
    public final byte mode;

    public ByteEncoder(KeyResolver keyResolver, ValueSerializer valueSerializer, DeserializationTarget deserializationClass, byte typeCode) {
        // The superclass always receives 1 whatever typeCode is; typeCode is kept separately in
        // mode.
        super(keyResolver, valueSerializer, deserializationClass, (byte) 1);
        this.mode = typeCode;
    }

    @Override
    public final byte[] encode(Object obj) {
        switch (mode) {
            case 0:
                return EncodingDefaults.EMPTY;
            case 1:
                return EncodingDefaults.EMPTY;
            case 2:
                return EncodingDefaults.EMPTY;
            case 3:
                return EncodingDefaults.EMPTY;
            case 4:
                return EncodingDefaults.EMPTY;
            case 5:
                return EncodingDefaults.EMPTY;
            case 6:
                return EncodingDefaults.EMPTY;
            case 7:
                // Unchecked cast, so a value that is not a List throws ClassCastException.
                List l = (List) obj;
                return ViewFinder.toBytes(new ListPayload(l));
            case 8:
                return EncodingDefaults.EMPTY;
            default:
                return EncodingDefaults.EMPTY;
        }
    }
}
