/*
 * Immutable pair of row and column counts, with value equality, a hash that matches it and a
 * readable string form.
 */
package unnamed;

public final class CollectionInfo {

    public final int columnCount;

    public final int rowCount;

    public CollectionInfo(int rowCount, int columnCount) {
        this.rowCount = rowCount;
        this.columnCount = columnCount;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CollectionInfo)) {
            return false;
        }
        CollectionInfo collectionInfo = (CollectionInfo) obj;
        return this.rowCount == collectionInfo.rowCount && this.columnCount == collectionInfo.columnCount;
    }

    public final int hashCode() {
        // The hash is 31 * rowCount + columnCount, so rowCount 2 and columnCount 3 give 65; equal
        // pairs always hash alike.
        return Integer.hashCode(this.columnCount) + (Integer.hashCode(this.rowCount) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("CollectionInfo(rowCount=");
        sb.append(this.rowCount);
        sb.append(", columnCount=");
        return CoroutineExceptionUtils.appendClosing(sb, this.columnCount, ')');
    }
}
