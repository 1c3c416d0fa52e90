/*
 * Immutable pair of a snapshot blob and its result, with value-based equality, hashing and text
 * form. The blob may be null and each method handles that case. snapshotResult is dereferenced in
 * equals, hashCode and toString, so it must not be null.
 */
package unnamed;

public final class SnapshotBlobAndResult {
    public final SnapshotBlob snapshotBlob;
    public final SnapshotResult snapshotResult;

    public SnapshotBlobAndResult(SnapshotBlob snapshotBlob, SnapshotResult snapshotResult) {
        this.snapshotBlob = snapshotBlob;
        this.snapshotResult = snapshotResult;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SnapshotBlobAndResult) {
            SnapshotBlobAndResult snapshotBlobAndResult = (SnapshotBlobAndResult) obj;
            SnapshotBlob otherBlob = snapshotBlobAndResult.snapshotBlob;
            SnapshotBlob ownBlob = this.snapshotBlob;
            // Two instances are equal only when they hold equal blobs (or both null)
            // and equal results.
            if ((ownBlob == null ? otherBlob == null : ownBlob.equals(otherBlob)) && this.snapshotResult.equals(snapshotBlobAndResult.snapshotResult)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        SnapshotBlob blob = this.snapshotBlob;
        // The blob hash (0 when null) is XORed with 1000003, multiplied by 1000003, then XORed
        // with the result hash.
        return ((blob == null ? 0 : blob.hashCode()) ^ 1000003) * 1000003 ^ this.snapshotResult.hashCode();
    }

    @Override
    public final String toString() {
        // String.valueOf turns a null blob into the text "null" instead of throwing.
        String valueOf = String.valueOf(this.snapshotBlob);
        String resultText = this.snapshotResult.toString();
        int length = valueOf.length();
        // Capacity is only a sizing hint: both value lengths, 52 for the two fixed labels of 35
        // and 17 characters, and one for the closing brace.
        StringBuilder sb = new StringBuilder(length + 52 + resultText.length() + 1);
        StringFormatter.appendAll(sb, "SnapshotBlobAndResult{snapshotBlob=", valueOf, ", snapshotResult=", resultText);
        sb.append('}');
        return sb.toString();
    }
}
