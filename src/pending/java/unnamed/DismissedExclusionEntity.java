/*
 * Value object keyed by a single non-null package name; equality, hash and string form all derive
 * from that one field.
 */
package unnamed;

public final class DismissedExclusionEntity {
    public final String packageName;

    public DismissedExclusionEntity(String packageName) {
        // A null name fails at once with a NullPointerException, which lets hashCode call
        // packageName.hashCode() without a null check.
        packageName.getClass();
        this.packageName = packageName;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DismissedExclusionEntity)) {
            return false;
        }
        DismissedExclusionEntity other = (DismissedExclusionEntity) obj;
        if (!Checks.areEqual(this.packageName, other.packageName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.packageName.hashCode();
    }

    @Override
    public final String toString() {
        return StringHelper.concat("RemoteExclusionDismissedEntity(packageName=", this.packageName, ")");
    }
}
