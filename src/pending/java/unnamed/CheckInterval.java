/*
 * Holds two fixed millisecond intervals, one for the locked state and one for the unlocked state,
 * and pickMillis returns the one that matches. Equality, hashing and the text form all use both
 * values.
 */
package unnamed;

public final class CheckInterval {
    public final long lockedMillis;
    public final long unlockedMillis;

    /**
     * Takes unlocked first and locked second, the reverse of the field order, so swapped arguments
     * silently swap the intervals.
     */
    public CheckInterval(long unlockedMillis, long lockedMillis) {
        this.unlockedMillis = unlockedMillis;
        this.lockedMillis = lockedMillis;
    }

    public final long pickMillis(boolean locked) {
        return locked ? this.lockedMillis : this.unlockedMillis;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckInterval)) {
            return false;
        }
        CheckInterval checkInterval = (CheckInterval) obj;
        if (this.unlockedMillis != checkInterval.unlockedMillis) {
            return false;
        }
        return this.lockedMillis == checkInterval.lockedMillis;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Computes 31 × hash(unlocked) + hash(locked); since equals compares both fields, equal
        // objects always hash alike.
        return Long.hashCode(this.lockedMillis) + (Long.hashCode(this.unlockedMillis) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder builder = HashCombiner.startBuilder(this.unlockedMillis, "CheckInterval(unlockedMillis=", ", lockedMillis=");
        return BuilderUtils.finish(this.lockedMillis, ")", builder);
    }
}
