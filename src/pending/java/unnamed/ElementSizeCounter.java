/*
 * Computes the running bit length of a chain of encoded segments, with each node adding its own
 * cost to its parent's size. A header of mode.countBits(version) plus 4 bits is added when the
 * chain starts, when the mode changes or when the dimension changes. The dimension is inherited
 * from the parent except for BYTE segments or the first node.
 */
package unnamed;

public final class ElementSizeCounter {

    public final EncodingMode elementType;

    public final byte flags;

    public final int offset;

    public final int dimension;

    public final int size;

    public final ElementSizeCounter parent;

    public ElementSizeCounter(EncodingInput input, EncodingMode mode, int i, int i2, int i3, ElementSizeCounter elementSizeCounter, SymbolVersion version) {
        this.elementType = mode;
        this.offset = i;
        this.dimension = (mode == EncodingMode.BYTE || elementSizeCounter == null) ? i2 : elementSizeCounter.dimension;
        this.flags = (byte) i3;
        this.parent = elementSizeCounter;
        int bitCount = elementSizeCounter != null ? elementSizeCounter.size : 0;
        // z marks a dimension switch: a first BYTE segment with a nonzero dimension, or any node
        // whose dimension differs from its parent's.
        boolean z = (mode == EncodingMode.BYTE && elementSizeCounter == null && this.dimension != 0) || (elementSizeCounter != null && this.dimension != elementSizeCounter.dimension);
        if (elementSizeCounter == null || mode != elementSizeCounter.elementType || z) {
            bitCount = mode.countBits(version) + bitCount + 4;
        }
        switch (mode.ordinal()) {
            case 1:
                // Adds 4 bits when i3 is 1, 7 when it is 2 and 10 otherwise; for example, a parent
                // size of 20 in the same mode with i3 of 2 gives 27.
                bitCount += i3 != 1 ? i3 == 2 ? 7 : 10 : 4;
                break;
            case 2:
                bitCount += i3 != 1 ? 11 : 6;
                break;
            case 4:
                String str = (String) input.text;
                CharsetTable table = (CharsetTable) input.table;
                // Encodes the i3 characters starting at offset i with the charset of table entry
                // i2 and charges 8 bits per encoded byte, plus 12 more on a dimension switch.
                byte[] bytes = str.substring(i, i3 + i).getBytes(table.entries[i2].charset());
                bitCount += bytes.length * 8;
                if (z) {
                    bitCount += 12;
                }
                break;
            case 6:
                bitCount += 13;
                break;
        }
        this.size = bitCount;
    }
}
