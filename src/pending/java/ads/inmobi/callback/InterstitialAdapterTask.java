/*
 * Runnable that, when run, passes its stored InMobi interstitial to one of two static adapter
 * methods chosen by mode.
 */
package ads.inmobi.callback;

import com.inmobi.ads.InMobiInterstitial;
import com.ironsource.adapters.inmobi.interstitial.InMobiInterstitialAdapter;
import com.ironsource.adapters.inmobi.rewardedvideo.InMobiRewardedVideoAdapter;

public final class InterstitialAdapterTask implements Runnable {

    public final int mode;
    public final InMobiInterstitial interstitial;

    public InterstitialAdapterTask(InMobiInterstitial interstitial, int mode) {
        this.mode = mode;
        this.interstitial = interstitial;
    }

    @Override
    public final void run() {
        // Mode 0 goes to the interstitial adapter. Every other value, negatives included, goes to
        // the rewarded video adapter.
        switch (mode){
            case 0:
                InMobiInterstitialAdapter.a(interstitial);
                break;
            default:
                InMobiRewardedVideoAdapter.a(interstitial);
        }
    }
}
