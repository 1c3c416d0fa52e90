/*
 * Immutable value that pairs a time in microseconds with a position; equality requires the same
 * class and both fields equal.
 */
package unnamed;

public final class MediaPosition {
    public static final MediaPosition ZERO = new MediaPosition(0L, 0L);
    public final long timeUs;
    public final long position;

    public MediaPosition(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj != null && obj.getClass() == this.getClass()) && ((MediaPosition) obj).timeUs == timeUs && ((MediaPosition) obj).position == position;
    }

    @Override
    public int hashCode() {
        // Each long is narrowed to its low 32 bits before combining, so the high bits do not
        // affect the hash.
        return (int) timeUs * 31 + (int) position;
    }

    @Override
    public String toString() {
        return "[timeUs=" + timeUs + ", position=" + position + "]";
    }
}
