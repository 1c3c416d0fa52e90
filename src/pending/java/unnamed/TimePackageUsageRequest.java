/*
 * Serializable request pairing an invoice id with the total time spent in milliseconds, compared
 * and hashed by both fields. The mask constructor builds an instance only when the two low
 * presence bits are set; otherwise it calls FlowMerger.missingFields with the mask, the required 3
 * and the serializer's descriptor.
 */
package unnamed;

@SerialModel
public final class TimePackageUsageRequest {
    public final String invoiceId;
    public final long totalSpentMillis;
    public static final TimePackageUsageRequestCompanion Companion = new TimePackageUsageRequestCompanion();

    public TimePackageUsageRequest(String str, long j) {
        if (str == null) { throw new NullPointerException("invoiceId"); }
        this.invoiceId = str;
        this.totalSpentMillis = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) { return true; }
        if (!(obj instanceof TimePackageUsageRequest)) { return false; }
        TimePackageUsageRequest o = (TimePackageUsageRequest) obj;
        if (!RuntimeChecks.areEqual(this.invoiceId, o.invoiceId)) { return false; }
        return this.totalSpentMillis == o.totalSpentMillis;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.totalSpentMillis)
                + this.invoiceId.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "TimePackageUsageRequest(invoiceId=" + this.invoiceId
                + ", totalSpentMillis=" + this.totalSpentMillis + ")";
    }

    public TimePackageUsageRequest(int i, long j, String str) {
        // For example, mask 1 gives 1 & 3 = 1, which is not 3, so construction fails; mask 7 gives
        // 3 and succeeds.
        if (3 == (i & 3)) {
            this.invoiceId = str;
            this.totalSpentMillis = j;
            return;
        }
        FlowMerger.missingFields(
                i,
                3,
                TimePackageUsageRequestSerializer.INSTANCE.getDescriptor());
        throw null;
    }
}
