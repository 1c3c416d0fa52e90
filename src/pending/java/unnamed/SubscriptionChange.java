/*
 * Wraps one new product id with value equality; the int constructor takes a field-presence mask
 * and rejects input that lacks the id.
 */
package unnamed;

@SerialModel
public final class SubscriptionChange {

    public static final SubscriptionChangeCompanion Companion = new SubscriptionChangeCompanion();

    public final String newProductId;

    public SubscriptionChange(int i, String str) {
        // Only bit 0 of the mask is checked, so 0 throws while 1 and 3 both pass, with extra bits
        // ignored.
        if (1 == (i & 1)) {
            this.newProductId = str;
        } else {
            SerializationErrors.throwMissingFields(i, 1, SubscriptionChangeSerializer.INSTANCE.getDescriptor());
            throw null;
        }
    }

    public SubscriptionChange(String str) {
        this.newProductId = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubscriptionChange)) {
            return false;
        }
        return RuntimeChecks.areEqual(this.newProductId, ((SubscriptionChange) obj).newProductId);
    }

    @Override
    public final int hashCode() {
        // newProductId must be non-null here.
        return this.newProductId.hashCode();
    }

    @Override
    public final String toString() {
        return StringConcat.concat3("SubscriptionChange(newProductId=", this.newProductId, ")");
    }
}
