/*
 * Callbacks for an ad's loaded, opened and closed events; only loading receives the request.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzm;

public interface AdEventListener
{
    void onAdLoaded(final zzm request);
    
    void onAdClosed();
    
    void onAdOpened();
}
