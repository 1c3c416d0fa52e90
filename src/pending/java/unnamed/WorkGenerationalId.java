/*
 * Identifies a unit of work by its spec id plus a generation number, so two runs of the same spec
 * are distinct keys. Equality, hashing and text form use both fields.
 */
package unnamed;

public final class WorkGenerationalId {
    public final String workSpecId;
    public final int generation;

    public WorkGenerationalId(String workSpecId, int generation) {
        // A null id fails at construction, which lets hashCode call workSpecId.hashCode() without
        // a null check.
        workSpecId.getClass();
        this.workSpecId = workSpecId;
        this.generation = generation;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WorkGenerationalId)) {
            return false;
        }
        WorkGenerationalId other = (WorkGenerationalId) obj;
        if (!Checks.areEqual(this.workSpecId, other.workSpecId)) {
            return false;
        }
        if (this.generation != other.generation) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For example, an id hash of 10 and generation 2 give 10*31+2 = 312.
        return Integer.hashCode(this.generation) + (this.workSpecId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return BuilderHelper.appendClosing(new StringBuilder("WorkGenerationalId(workSpecId=")
                .append(this.workSpecId).append(", generation="), this.generation, ')');
    }
}
