/*
 * Value pairing a group number with an optional data offset, compared and hashed on both fields.
 */
package unnamed;

public final class ObjectLocation {
    public final int group;
    public final Integer dataOffset;

    public ObjectLocation(int group, Integer dataOffset) {
        this.group = group;
        this.dataOffset = dataOffset;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ObjectLocation)) {
            return false;
        }
        ObjectLocation o = (ObjectLocation) other;
        // The group compares by value and the offset through RuntimeChecks.areEqual.
        return this.group == o.group && RuntimeChecks.areEqual(this.dataOffset, o.dataOffset);
    }

    @Override
    public final int hashCode() {
        // The hash is group times 31 plus the offset's hash, or 0 when it is null: group 2 with
        // offset 5 gives 67, and with no offset it gives 62.
        int h = Integer.hashCode(this.group) * 31;
        Integer num = this.dataOffset;
        return h + (num == null ? 0 : num.hashCode());
    }

    @Override
    public final String toString() {
        return "ObjectLocation(group=" + this.group + ", dataOffset=" + this.dataOffset + ")";
    }
}
