/*
 * Holds the arguments of one interstitial ad load so that, when the load result arrives through
 * invoke, they can be handed back to the mediation adapter together with that result. The seven
 * fields are set once in the constructor and only read afterwards.
 */
package unnamed;

import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.solrivia.ads.adapter.applovin.SolriviaMediationAdapter;
import com.solrivia.mobile.ResponseData;
import com.solrivia.mobile.interstitialads.InterstitialAd;
import com.solrivia.mobile.interstitialads.InterstitialLoadResult;

public final class InterstitialLoadCallback implements AuthCallback {

    public final SolriviaMediationAdapter adapter;
    public final MaxInterstitialAdapterListener listener;
    public final ResponseData[] responses;
    public final boolean isWaterfall;
    public final String appId;
    public final InterstitialAd ad;
    public final String slotImpId;

    public InterstitialLoadCallback(SolriviaMediationAdapter adapter, MaxInterstitialAdapterListener listener, ResponseData[] responses, boolean isWaterfall, String appId, InterstitialAd ad, String slotImpId) {
        this.adapter = adapter;
        this.listener = listener;
        this.responses = responses;
        this.isWaterfall = isWaterfall;
        this.appId = appId;
        this.ad = ad;
        this.slotImpId = slotImpId;
    }

    /**
     * The argument must be an InterstitialLoadResult; it is passed to adapter.t last, after the
     * six captured values, and invoke then returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object o) {
        final InterstitialLoadResult result = (InterstitialLoadResult) o;
        final boolean staticFlag = SolriviaMediationAdapter.e;
        this.adapter.t(listener, responses, isWaterfall, appId, ad, slotImpId, result);
        return Unit.INSTANCE;
    }
}
