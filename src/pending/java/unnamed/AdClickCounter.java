/*
 * Counts ad clicks per key. Each click reads the key from adConfig.g and increments that key's
 * entry in the tracker's shared map.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class AdClickCounter implements com.google.android.gms.ads.internal.client.zza {
    public final b2e tracker;
    public final bqe adConfig;

    public AdClickCounter(b2e tracker, bqe adConfig) {
        this.tracker = tracker;
        this.adConfig = adConfig;
    }

    @Override
    public final void onAdClicked() {
        String key = this.adConfig.g;
        b2e tracker = this.tracker;
        // The tracker's lock makes the get-then-put one step. Without it, two concurrent clicks
        // could read the same count and one increment would be lost.
        synchronized (tracker.a) {
            ConcurrentHashMap counts = tracker.b;
            Integer num = (Integer) counts.get(key);
            // An absent key starts at 1; a stored 4 becomes 5.
            Integer count = num == null ? 1 : Integer.valueOf(num.intValue() + 1);
            counts.put(key, count);
        }
    }
}
