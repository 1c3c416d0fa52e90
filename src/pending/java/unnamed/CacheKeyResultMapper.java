/*
 * Turns the outcome of a cache-key step into a CacheLookup and records it on the shared
 * CacheOwner. The kind byte picks the branch. Kind 0 treats the input as a zzeic error, logs it,
 * and falls back to a lookup with no request, built from the owner's legacy key. Any other kind
 * builds the lookup from the CachedRequest and its request key.
 */
package unnamed;

import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.internal.ads.zzeic;

public final class CacheKeyResultMapper implements ResultMapper2 {

    public final byte kind;
    public final CacheOwner owner;

	public CacheKeyResultMapper(CacheOwner owner, byte a) {
		this.kind = a;
        this.owner = owner;
	}

    @Override
    public final Object apply(Object input) {
        switch (this.kind) {
            case 0: {
                zzeic zzeicVar = (zzeic)input;

                // Read only for its class-initialization side effect.
                int i = com.google.android.gms.ads.internal.util.zze.zza;
                zzo.zzg("", zzeicVar);
                com.google.android.gms.ads.internal.util.zze.zza("Failed to get a cache key, reverting to legacy flow.");

                CacheLookup lookup = new CacheLookup(null, this.owner.legacyKey());
                CacheOwner cacheOwner = this.owner;
                // The owner's lookup field is overwritten on every call, so the most recent result
                // replaces any earlier one.
                cacheOwner.lookup = lookup;

                return lookup;
            }
            default: {
                CachedRequest input2 = (CachedRequest) input;
                CacheLookup lookup2 = new CacheLookup(input2, new RequestKey(input2.requestKey));
                CacheOwner cacheOwner = this.owner;
                cacheOwner.lookup = lookup2;
                return lookup2;
            }
        }
    }

}
