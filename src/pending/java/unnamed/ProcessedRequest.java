/*
 * Immutable value object holding a client policy, a clock source, a name, an enabled flag and
 * extras, exposed through the NetworkStatusBase accessor methods. Equality and hashing use all
 * five fields. clientInfo and extras may be null, while priority is dereferenced directly in both
 * methods.
 */
package unnamed;

public final class ProcessedRequest extends NetworkStatusBase {
    public final OfferPolicy clientInfo;
    public final ClockSource2 priority;
    public final String name;
    public final boolean enabled;
    public final Extras extras;

    public ProcessedRequest(OfferPolicy offerPolicy, ClockSource2 clockSource2, String str, boolean z, Extras extras2) {
        // Throws NullPointerException if the name is null.
        str.getClass();
        this.clientInfo = offerPolicy;
        this.priority = clockSource2;
        this.name = str;
        this.enabled = z;
        this.extras = extras2;
    }

    @Override
    public final boolean isScreenLocked() {
        // Reports the enabled flag given to the constructor.
        return this.enabled;
    }

    @Override
    public final OfferPolicy getWatcher() {
        return this.clientInfo;
    }

    @Override
    public final ClockSource2 getSequenceState() {
        return this.priority;
    }

    @Override
    public final String getDetails() {
        return this.name;
    }

    @Override
    public final Extras getProblem() {
        return this.extras;
    }

    @Override
    public final int hashCode() {
        OfferPolicy offerPolicy = this.clientInfo;
        int hashCode = (offerPolicy == null ? 0 : offerPolicy.hashCode()) * 31;
        // Builds the hash as a running total multiplied by 31: clientInfo (0 if null), then
        // priority, name and enabled mixed in through the HashCombiner helpers, and finally extras
        // (0 if null).
        int hashCode2 = HashCombiner.mixBoolean(HashCombiner.mixString((this.priority.hashCode() + hashCode) * 31, 31, this.name), 31, this.enabled);
        Extras extras2 = this.extras;
        return hashCode2 + (extras2 != null ? extras2.hashCode() : 0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProcessedRequest)) {
            return false;
        }
        ProcessedRequest processedRequest = (ProcessedRequest) obj;
        // Nullable fields are compared with Intrinsics.areEqual, so two nulls count as equal,
        // while priority is compared with a direct equals call.
        if (Intrinsics.areEqual(this.clientInfo, processedRequest.clientInfo) && this.priority.equals(processedRequest.priority) && Intrinsics.areEqual(this.name, processedRequest.name) && this.enabled == processedRequest.enabled && Intrinsics.areEqual(this.extras, processedRequest.extras)) {
            return true;
        }
        return false;
    }

    @Override
    public final String toString() {
        return super.toString();
    }
}
