/*
 * Holds two second counts, unlockedSec and lockedSec, as a value object with final fields and
 * equality over both fields. The mask constructor lets a caller say which fields were present; the
 * plain constructors set both directly.
 */
package unnamed;

@SerialModel
public final class CheckIntervalRemote {
    public static final SerializerAccess Companion = new SerializerAccess();
    public final long unlockedSec;
    public final long lockedSec;

    /**
     * Bit 0 of seenMask marks unlockedSec as present and bit 1 marks lockedSec; an absent field
     * becomes 0, so mask 2 with (30, 60) gives unlockedSec 0 and lockedSec 60.
     */
    public CheckIntervalRemote(int seenMask, long unlockedSec, long lockedSec) {
        if ((seenMask & 1) == 0) {
            this.unlockedSec = 0L;
        } else {
            this.unlockedSec = unlockedSec;
        }
        if ((seenMask & 2) == 0) {
            this.lockedSec = 0L;
            return;
        }
        this.lockedSec = lockedSec;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CheckIntervalRemote)) {
            return false;
        }
        CheckIntervalRemote that = (CheckIntervalRemote) other;
        if (unlockedSec != that.unlockedSec) {
            return false;
        }
        return lockedSec == that.lockedSec;
    }

    @Override
    public final int hashCode() {
        // Computes 31 * hash(unlockedSec) + hash(lockedSec), which agrees with equals on both
        // fields.
        int result = Long.hashCode(unlockedSec) * 31;
        return Long.hashCode(lockedSec) + result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = StringHelper.startWithLong(unlockedSec, "CheckIntervalSecRemote(unlockedSec=", ", lockedSec=");
        return DashboardHelper.finishWithLong(lockedSec, ")", builder);
    }

    public CheckIntervalRemote(long unlockedSec, long lockedSec) {
        this.unlockedSec = unlockedSec;
        this.lockedSec = lockedSec;
    }

    public CheckIntervalRemote() {
        this(0L, 0L);
    }
}
