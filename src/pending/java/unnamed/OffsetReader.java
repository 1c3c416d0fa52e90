/*
 * Reads a long offset from a RsaSsaPssVerifier source, given a buffer size.
 */
package unnamed;

public interface OffsetReader {
    long readOffset(RsaSsaPssVerifier source, int bufferSize);
}
