/*
 * Packages every argument of an ad-view load so the call can run later, for example when posted to
 * another thread. The constructor stores the adapter, listener, ad unit id, format, activity and
 * response parameters, and run passes them unchanged to the adapter's i method.
 */
package unnamed;

import android.app.Activity;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.solrivia.ads.adapter.applovin.SolriviaMediationAdapter;

public final class AdLoadRunnable implements Runnable {
    public final SolriviaMediationAdapter adapter;

    public final MaxAdViewAdapterListener listener;

    public final String adUnitId;

    public final MaxAdFormat adFormat;

    public final Activity activity;

    public final MaxAdapterResponseParameters parameters;

    /**
     * Stores references only: nothing is checked or copied, so the activity stays reachable for as
     * long as this runnable is.
     */
    public AdLoadRunnable(SolriviaMediationAdapter adapter,
                          MaxAdViewAdapterListener listener,
                          String adUnitId,
                          MaxAdFormat adFormat,
                          Activity activity,
                          MaxAdapterResponseParameters parameters) {
        this.adapter = adapter;
        this.listener = listener;
        this.adUnitId = adUnitId;
        this.adFormat = adFormat;
        this.activity = activity;
        this.parameters = parameters;
    }

    @Override
    public final void run() {
        // Fields are read into locals before the single call; a null adapter throws
        // NullPointerException here.
        SolriviaMediationAdapter adapter = this.adapter;
        MaxAdViewAdapterListener listener = this.listener;
        String adUnitId = this.adUnitId;
        MaxAdFormat adFormat = this.adFormat;
        Activity activity = this.activity;
        MaxAdapterResponseParameters parameters = this.parameters;
        adapter.i(listener, adUnitId, adFormat, activity, parameters);
    }
}
