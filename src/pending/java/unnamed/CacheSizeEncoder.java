/*
 * Encodes a CacheSizeStats value by adding its current and maximum cache sizes to an
 * EncodingContext under two field descriptors. Each descriptor pairs a field name with a property
 * map that tags it with LogEventType and the tag number 1 or 2.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class CacheSizeEncoder implements ValueEncoder {
    public static final CacheSizeEncoder INSTANCE = new CacheSizeEncoder();
    public static final FieldSpec CURRENT_CACHE_SIZE_BYTES;
    public static final FieldSpec MAX_CACHE_SIZE_BYTES;

    static {
        HashMap currentSizeProperties = CoroutineExceptionUtils.hashMapOf(LogEventType.class, new IntegerTag(1));
        CURRENT_CACHE_SIZE_BYTES = new FieldSpec("currentCacheSizeBytes", HashCombiner.hash(currentSizeProperties));
        HashMap maxSizeProperties = CoroutineExceptionUtils.hashMapOf(LogEventType.class, new IntegerTag(2));
        MAX_CACHE_SIZE_BYTES = new FieldSpec("maxCacheSizeBytes", HashCombiner.hash(maxSizeProperties));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Both casts are unchecked, so value must be a CacheSizeStats and context an
        // EncodingContext, or a ClassCastException is thrown.
        CacheSizeStats stats = (CacheSizeStats) value;
        EncodingContext encodingContext = (EncodingContext) context;
        // The current size is added first and the maximum second, each under its own descriptor.
        encodingContext.add(CURRENT_CACHE_SIZE_BYTES, stats.currentCacheSizeBytes);
        encodingContext.add(MAX_CACHE_SIZE_BYTES, stats.maxCacheSizeBytes);
    }
}
