/*
 * Immutable metadata record of header, timestamp, payload and a boxed count that may be null. The
 * header is returned as the feature flag, and timestamp has no getter in this class.
 */
package unnamed;

public final class MetadataItem extends MetadataBase {
    public final Integer count;
    public final PrimitiveBytes payload;
    public final MetadataHeader header;
    public final Timestamp timestamp;
    
    public MetadataItem(final MetadataHeader header, final Timestamp timestamp, final PrimitiveBytes payload, final Integer count) {
        this.header = header;
        this.timestamp = timestamp;
        this.payload = payload;
        this.count = count;
    }
    
    @Override
    public final AbstractFeatureFlag getFeatureFlag() {
        return this.header;
    }
    
    @Override
    public final Integer getCount() {
        return this.count;
    }
    
    @Override
    public final PrimitiveBytes getPayload() {
        return this.payload;
    }
}
