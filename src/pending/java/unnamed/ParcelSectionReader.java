/*
 * Reads and writes keyed sections in a Parcel between a start and an end position, each section
 * headed by an int size and an int key. seekKey walks the headers forward, slice makes a nested
 * reader over the section just reached, and beginSection writes a new header after back-filling
 * the size of the one before it. Nested readers share the three maps held by the base class.
 */
package unnamed;

import android.os.Parcel;
import android.util.SparseIntArray;

public final class ParcelSectionReader extends ParcelReaderBase {
    public final int endPosition;
    /**
     * Key of the section last begun for writing; -1 means no section is open yet.
     */
    public int openKey = -1;
    public final Parcel parcel;
    /**
     * Start of the next header to read; each step adds the size from the header just read.
     */
    public int position;
    public final String indent;
    public final SparseIntArray positions = new SparseIntArray();
    public int currentKey = -1;
    public final int startPosition;

    public ParcelSectionReader(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new IndexedMap(0), new IndexedMap(0), new IndexedMap(0));
    }

    public ParcelSectionReader(Parcel parcel, int startPosition, int endPosition, String indent, IndexedMap sectionSizes, IndexedMap markedKeys, IndexedMap markedSectionSizes) {
        super(sectionSizes, markedKeys, markedSectionSizes);
        this.parcel = parcel;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.position = startPosition;
        this.indent = indent;
    }

    // Walks the sections until the key is found or has been passed.
    @Override
    public final boolean seekKey(int key) {
        while (true) {
            if (this.position >= this.endPosition) {
                break;
            } else if (this.currentKey == key) {
                return true;
            } else {
                // Keys are ordered by their decimal text, so 10 sorts before 9; once the current
                // key's text sorts after the target's, the search stops.
                if (String.valueOf(this.currentKey).compareTo(String.valueOf(key)) > 0) {
                    break;
                }
                Parcel parcel = this.parcel;
                parcel.setDataPosition(this.position);
                // The size counts from the header's own start, so adding it to position reaches
                // the next header.
                int size = parcel.readInt();
                this.currentKey = parcel.readInt();
                this.position += size;
            }
        }
        return this.currentKey == key;
    }

    @Override
    public final ParcelSectionReader slice() {
        Parcel parcel = this.parcel;
        int dataPosition = parcel.dataPosition();
        int end = this.position;
        // If position is still at the start, no header has been read, and the slice runs to this
        // reader's end.
        if (end == this.startPosition) {
            end = this.endPosition;
        }
        return new ParcelSectionReader(parcel, dataPosition, end, FormatUtil.concat(new StringBuilder(), this.indent, "  "), this.sectionSizes, this.markedKeys, this.markedSectionSizes);
    }

    @Override
    public final void beginSection(int key) {
        int previousKey = this.openKey;
        SparseIntArray sparseIntArray = this.positions;
        Parcel parcel = this.parcel;
        if (previousKey >= 0) {
            int start = sparseIntArray.get(previousKey);
            int dataPosition = parcel.dataPosition();
            parcel.setDataPosition(start);
            // Writes the previous section's size as the distance from its header to the current
            // write position.
            parcel.writeInt(dataPosition - start);
            parcel.setDataPosition(dataPosition);
        }
        this.openKey = key;
        sparseIntArray.put(key, parcel.dataPosition());
        parcel.writeInt(0);
        parcel.writeInt(key);
    }
}
