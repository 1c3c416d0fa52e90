/*
 * Enumerates dismiss types as a protobuf enum with wire numbers 0 to 3, stored as a byte and
 * widened to int by getNumber.
 */
package unnamed;

import com.google.protobuf.Internal;

public enum DismissType implements Internal.EnumLite {
    UNKNOWN_DISMISS_TYPE(0),
    AUTO(1),
    CLICK(2),
    SWIPE(3);

    public final byte value;

    DismissType(int value) {
        this.value = (byte) value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
