/*
 * Iterates a chosen subset of positions across a PersistentNode's head list followed by its tail
 * list, casting each element to the element type's class. The positions arrive packed into one
 * int, and removal is unsupported.
 */
package unnamed;

import java.util.Iterator;

public final class BitmaskIterator implements Iterator {
    public final PersistentNode vector;
    public final ElementType2 type;
    public int index;
    public int bitmap;

    public BitmaskIterator(PersistentNode persistentNode, ElementType2 elementType2, int i) {
        this.vector = persistentNode;
        this.type = elementType2;
        // low 5 bits hold the first index, the remaining bits mark the following ones
        this.index = i & 31;
        // Bit index+5 of the packed int becomes bitmap bit 0, meaning position index+1; e.g.
        // packed 2 | 1<<7 | 1<<9 gives index 2 and bitmap 5, so the positions visited are 2, 3 and
        // 5.
        this.bitmap = i >>> (this.index + 5);
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.index >= 0;
    }

    @Override // java.util.Iterator
    public final Object next() {
        ItemList head = this.vector.head;
        int headSize = head.size();
        // Positions at or past the head's size continue into the tail, offset by that size.
        Object element = this.index >= headSize ? this.vector.tail.get(this.index - headSize) : head.get(this.index);
        Object cast = this.type.elementClass.cast(element);
        int i = this.bitmap;
        if (i != 0) {
            // Jump to the next set bit; once the bitmap is empty, index -1 makes hasNext false.
            int shift = Integer.numberOfTrailingZeros(i) + 1;
            this.bitmap >>>= shift;
            this.index += shift;
        } else {
            this.index = -1;
        }
        return cast;
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
