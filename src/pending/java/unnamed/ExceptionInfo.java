/*
 * Value object describing one exception: its type, optional reason, stack frames, optional cause
 * and an overflow count. equals and hashCode use all five fields. reason and causedBy may be null,
 * while type and frames are dereferenced directly and must be non-null.
 */
package unnamed;

import java.util.List;

public final class ExceptionInfo extends ThrowableBase {
    public final String type;
    public final String reason;
    public final List frames;
    public final ThrowableBase causedBy;
    public final int overflowCount;

    public ExceptionInfo(String type, String reason, List frames, ThrowableBase causedBy, int overflowCount) {
        this.type = type;
        this.reason = reason;
        this.frames = frames;
        this.causedBy = causedBy;
        this.overflowCount = overflowCount;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ThrowableBase)) {
            return false;
        } else {
            ExceptionInfo e = (ExceptionInfo)((ThrowableBase)o);
            // Nullable reason and causedBy match only when both are null or when they are equal;
            // type and frames are compared with equals.
            return this.type.equals(e.type) && (this.reason == null ? e.reason == null : this.reason.equals(e.reason)) && this.frames.equals(e.frames) && (this.causedBy == null ? e.causedBy == null : this.causedBy.equals(e.causedBy)) && this.overflowCount == e.overflowCount;
        }
    }

    @Override
    public final int hashCode() {
        // Each field is folded in equals order: multiply by 1000003, then XOR in the field's hash,
        // with null fields contributing 0.
        int h = 1;
        h *= 1000003;
        h ^= this.type.hashCode();
        h *= 1000003;
        h ^= this.reason == null ? 0 : this.reason.hashCode();
        h *= 1000003;
        h ^= this.frames.hashCode();
        h *= 1000003;
        h ^= this.causedBy == null ? 0 : this.causedBy.hashCode();
        h *= 1000003;
        h ^= this.overflowCount;
        return h;
    }

    @Override
    public final String toString() {
        String type = this.type;
        return "Exception{type=" + type + ", reason=" + this.reason + ", frames=" + this.frames + ", causedBy=" + this.causedBy + ", overflowCount=" + this.overflowCount + "}";
    }
}
