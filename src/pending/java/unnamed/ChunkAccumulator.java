/*
 * Merges several input chunks into one buffer. It keeps the first chunk's timestamp and key flag,
 * and stores the last chunk's timestamp in sequence.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Buffer that collects the data of several input buffers into one.
 */
public final class ChunkAccumulator extends ChunkBase {

  public long sequence;
  public int count;
  public byte maxCount;


  @Override
  public final void reset() {
    // Clearing count makes isActive false, so the next append starts a fresh merge.
    super.reset();
    this.count = 0;
  }

  public final boolean isActive() {
    return this.count > 0;
  }


  /**
   * The first chunk is always accepted. Later chunks are rejected once count reaches maxCount, or
   * when the merged data would exceed 3,072,000 bytes.
   */
  public final boolean append(ChunkBase chunk) {
    // checkArgument rejects chunks carrying flag bits 1073741824, 268435456 or 4 before any state
    // changes.
    Preconditions.checkArgument(!chunk.hasFlag(1073741824));
    Preconditions.checkArgument(!chunk.hasFlag(268435456));
    Preconditions.checkArgument(!chunk.hasFlag(4));
    if (isActive()) {
      if (count >= maxCount) {
        return false;
      }
      Buffer buffer = chunk.data;
      if (buffer != null &&
              data != null &&
              data.position() + buffer.remaining() > 3072000) {
        return false;
      }
    }

    if (count++ == 0) {
      this.timeUs = chunk.timeUs;
      if (chunk.hasFlag(1)) {
        flags = 1;
      }
    }

    ByteBuffer buffer = chunk.data;
    if (buffer != null) {
      ensureSpaceForWrite(buffer.remaining());
      data.put(buffer);
    }
    this.sequence = chunk.timeUs;

    return true;
  }

  public ChunkAccumulator(int bufferReplacementMode) {
    super(bufferReplacementMode);
  }


}
