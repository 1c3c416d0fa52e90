/*
 * Declares the operations of one interstitial ad: initialising with a maxLoadProcessCount,
 * showing, cancelling a load, checking its state, and setting the Activity it uses.
 */
package com.lordavex.fast.simplevpnpro.services.ads;

import android.app.Activity;

import com.lordavex.fast.simplevpnpro.services.AdsService;

import sg.d_2;

public interface InterstitialAdInterface {
    void cancelLoad();

    Object initAd(int maxLoadProcessCount, d_2<? super AdsService.States> continuation);

    Object show(d_2<? super AdsService.States> continuation);

    Object showCompleteOnShown(d_2<? super AdsService.States> continuation);

    boolean isShown();

    boolean isLoaded();

    void setActivity(Activity activity);
}
