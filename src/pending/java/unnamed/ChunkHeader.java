/*
 * Decodes an 8-byte chunk header: the first four bytes, read by readInt, become the id, and the
 * next four, read as a little-endian unsigned int, become the size. peekHeader fills the buffer
 * with peekFully and readHeader with readFully. Both rewind the buffer to position 0 before
 * decoding, so its data array needs at least 8 bytes.
 */
package unnamed;

import java.io.IOException;

public final class ChunkHeader {
    public final int id;
    public final long size;

    public ChunkHeader(int i, long j) {
        this.id = i;
        this.size = j;
    }

    public static ChunkHeader peekHeader(ExtractorInput extractorInput, ParsableByteArray parsableByteArray) {
        extractorInput.peekFully(parsableByteArray.data, 0, 8, false);
        parsableByteArray.setPosition(0);
        return new ChunkHeader(parsableByteArray.readInt(), parsableByteArray.readLittleEndianUnsignedInt());
    }

    public static ChunkHeader readHeader(ClearBuilder clearBuilder, ParsableByteReader parsableByteReader) throws IOException {
        clearBuilder.readFully(parsableByteReader.data, 0, 8, false);
        parsableByteReader.setPosition(0);
        return new ChunkHeader(parsableByteReader.readInt(), parsableByteReader.readLittleEndianUnsignedInt());
    }
}
