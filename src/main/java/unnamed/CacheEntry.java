/*
 * Plain mutable record for one cached value: its bytes, size, key, timestamps, tags and metadata.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class CacheEntry {
   public byte[] data;
   public long sizeBytes;
   public String key;
   public long createdAt;
   public long expiresAt;
   public long lastAccessedAt;
   public List tags;
   /**
    * Starts as the shared immutable empty map, so code must assign a new map before adding
    * entries.
    */
   public Map metadata = Collections.EMPTY_MAP;
}
