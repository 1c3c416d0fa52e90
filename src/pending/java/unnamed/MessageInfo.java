/*
 * Holds a message schema's syntax, its encoded info string and its object table, and decodes an
 * integer of flags from the start of the string.
 */
package unnamed;

public final class MessageInfo {
    public final int flags;
    public final Object[] objects;
    public final String encodedInfo;
    public final androidx.datastore.preferences.protobuf.f syntax;

    public MessageInfo(androidx.datastore.preferences.protobuf.f syntax, String encodedInfo, Object[] objects) {
        this.syntax = syntax;
        this.encodedInfo = encodedInfo;
        this.objects = objects;
        char first = encodedInfo.charAt(0);
        if(first < 0xD800) {
            this.flags = first;
            return;
        }

        // chars from 0xD800 up carry 13 bits each and continue into the next char
        int value = first & 0x1FFF;
        int shift = 13;
        int index = 1;
        char current;
        while(true) {
            int next = index + 1;
            current = encodedInfo.charAt(index);
            if(current < 0xD800) {
                break;
            }

            value |= (current & 0x1FFF) << shift;
            shift += 13;
            index = next;
        }

        // Example: the chars 0xD801 then 0x0002 give 1 | (2 << 13) = 16385, while a first char of
        // 5 gives 5 directly.
        this.flags = value | current << shift;
    }

    public final int getEncodedType() {
        // Bit 0 set gives 1; otherwise the bit of value 4 gives 3, and with neither bit set the
        // result is 2.
        return (this.flags & 1) == 0 ? ((this.flags & 4) == 4 ? 3 : 2) : 1;
    }
}
