/*
 * Declares the contract of the app's ad service, independent of the ad network behind it. Settings
 * go in through setConfig, setPersonalized and initConfig, and are read back through
 * isPersonalized, isDisableAds, adEnabled and getAdExtra. Ad work is split by moment in the app
 * (start, connect, disconnect, page and named events), with init methods to prepare ads, show
 * methods to display them, and CompleteOnShown variants of some show calls. Most of these calls
 * take a continuation parameter typed over AdsService.States, or over Boolean for showNativeAd.
 */
package com.lordavex.fast.simplevpnpro.services;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.lordavex.fast.simplevpnpro.services.ads.TemplateView;

import og.l_2;

import pf.m_2;

import sg.d_2;

public interface AdsServiceInterface {
    void resetStart();
    void setPersonalized(boolean b);
    void setConfig(String json);
    /**
     * Returns a boxed Boolean, unlike isDisableAds, so the type allows null and callers must check
     * it before unboxing.
     */
    Boolean isPersonalized();
    boolean isDisableAds();
    boolean adEnabled(String name);
    Bundle getAdExtra();
    Object setAdsDisables(boolean disabled, d_2<? super l_2> continuation);
    m_2<Boolean> showRewardedAd(final Activity activity);
    Object loadNativeAd(final Activity activity, final d_2<? super AdsService.States> continuation);
    Object showNativeAd(final Activity activity, final ViewGroup adView, final TemplateView templateView, final d_2<? super Boolean> continuation);
    Object initConnectAds(final Activity activity, final d_2<? super AdsService.States> continuation);
    Object initStartAds(final Activity activity, final d_2<? super AdsService.States> continuation);
    Object initStartAdsNow(final Activity activity, final d_2<? super AdsService.States> continuation) ;
    Object initDisconnectAds(final Activity activity, final d_2<? super AdsService.States> continuation);
    Object showStartAds(final Activity activity, final d_2<? super AdsService.States> continuation);
    Object showStartAdsCompleteOnShown(final Activity activity, final d_2<? super AdsService.States> continuation);
    Object showConnectAdsCompleteOnShown(final Activity activity, final d_2<? super AdsService.States> continuation) ;
    Object showDisconnectAdsCompleteOnShown(final Activity activity, final d_2<? super AdsService.States> continuation);
    Object showDisconnectAds(final Activity activity, final d_2<? super AdsService.States> continuation);
    Object initPageAdsNow(final Activity activity, final d_2<? super AdsService.States> continuation);
    Object showPageAds(final Activity activity, final d_2<? super AdsService.States> continuation);
    /**
     * Takes an event name instead of a fixed moment, so one method covers placements that have no
     * init and show pair of their own.
     */
    Object showAd(String eventName, final Activity activity, final d_2<? super AdsService.States> continuation);
    m_2<Void> initConfig(final boolean userPersonalized);
    View getBannerAdView(Context context);
}
