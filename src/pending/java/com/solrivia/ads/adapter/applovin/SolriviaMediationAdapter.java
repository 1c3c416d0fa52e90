/*
 * Connects AppLovin MAX mediation to the SolriviaMobile SDK for banner/ad-view, interstitial and
 * rewarded formats. setInitParams must run before initialize; without stored InitParams,
 * initialization reports failure, and only a successful SDK init leads, through flag lookups, to
 * initOptimisticLoad reporting success. Each public load or show entry point logs, records an
 * analytics event and queues a task on BackgroundExecutor. The actual work is in startBannerLoad,
 * startInterstitialLoad, startRewardedLoad, presentInterstitial and presentRewarded, which take
 * the same arguments as those tasks. Shared state is one live ad per placement key in three maps,
 * a volatile destroyed flag checked before and after each load, and a static optimisticLoad flag.
 * Each load reads optimisticLoad once and shares it, with a one-slot response holder, between the
 * load result handler and the loaded callback.
 */
package com.solrivia.ads.adapter.applovin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.MaxAdViewAdapter;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.MaxInterstitialAdapter;
import com.applovin.mediation.adapter.MaxRewardedAdapter;
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.mediation.adapters.MediationAdapterBase;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.solrivia.mobile.SolriviaMobile;
import com.solrivia.mobile.InitFailure;
import com.solrivia.mobile.InitParams;
import com.solrivia.mobile.InitResult;
import com.solrivia.mobile.InitSuccess;
import com.solrivia.mobile.LoadParams;
import com.solrivia.mobile.ResponseData;
import com.solrivia.mobile.SdkPlugin;
import com.solrivia.mobile.ads.AdSize;
import com.solrivia.mobile.bannerads.BannerLoadFailure;
import com.solrivia.mobile.bannerads.BannerLoadResult;
import com.solrivia.mobile.bannerads.BannerLoadSuccess;
import com.solrivia.mobile.bannerads.BannerView;
import com.solrivia.mobile.interstitialads.InterstitialAd;
import com.solrivia.mobile.interstitialads.InterstitialLoadFailure;
import com.solrivia.mobile.interstitialads.InterstitialLoadResult;
import com.solrivia.mobile.interstitialads.InterstitialLoadSuccess;
import com.solrivia.mobile.logger.LogSource;
import com.solrivia.mobile.rewardedads.RewardedAd;

import java.util.HashMap;

import unnamed.AlcsLogFlagCallback;
import unnamed.BackgroundExecutor;
import unnamed.BannerFailedCallback;
import unnamed.BannerListenerCallback;
import unnamed.BannerLoadCallback;
import unnamed.BannerLoadTask;
import unnamed.BannerLoadedCallback;
import unnamed.DelayedDestroyTask;
import unnamed.ErrorLogger;
import unnamed.FlagParser;
import unnamed.InitializationCallback;
import unnamed.InterstitialFailedCallback;
import unnamed.InterstitialListenerCallback;
import unnamed.InterstitialLoadCallback;
import unnamed.InterstitialLoadTask;
import unnamed.InterstitialLoadedCallback;
import unnamed.OptimisticLoadFlagCallback;
import unnamed.RewardGrant;
import unnamed.RewardedFailedCallback;
import unnamed.RewardedListenerCallback;
import unnamed.RewardedLoadCallback;
import unnamed.RewardedLoadTask;
import unnamed.RewardedLoadedCallback;
import unnamed.ShowInterstitialTask;
import unnamed.ShowRewardedTask;
import unnamed.UnitResult;
import unnamed.LoadParamsFactory;

public class SolriviaMediationAdapter extends MediationAdapterBase

        implements MaxAdViewAdapter, MaxInterstitialAdapter, MaxRewardedAdapter {

    /**
     * Maps a placement key (the placement id, or "<default>" when MAX gives none) to the
     * BannerView currently owned for it. startBannerLoad destroys and replaces any earlier entry.
     * A failed bid removes its entry only if the map still points at that same view.
     */
    public final HashMap bannerViews = new HashMap();

    /**
     * Same keying and replacement rules as bannerViews, for InterstitialAd objects.
     * presentInterstitial reads it to find the ad to show.
     */
    public final HashMap interstitialAds = new HashMap();

    /**
     * Same keying and replacement rules as bannerViews, for RewardedAd objects. presentRewarded
     * reads it to find the ad to show.
     */
    public final HashMap rewardedAds = new HashMap();

    /**
     * Set only by onDestroy. It is volatile so the write is seen by tasks on BackgroundExecutor
     * and by SDK callbacks on other threads. Every start, handle, fail and present method checks
     * it before touching the listener or the maps.
     */
    public volatile boolean destroyed = false;

    // When set, the ad is reported as loaded as soon as the bid succeeds.
    public static volatile boolean optimisticLoad;

    /**
     * Static, so all adapter instances share it. It is written only by setInitParams, with a
     * trimmed non-empty key, and read by initialize and buildLoadParams. It stays null until a
     * usable key has been supplied.
     */
    public static volatile InitParams initParams;

    @NonNull

    public String getAdapterVersion() {

        return "3.0.2";

    }

    @NonNull

    public String getSdkVersion() {

        return SolriviaMobile.getVERSION();

    }

    public SolriviaMediationAdapter(@NonNull AppLovinSdk sdk) {

        super(sdk);

    }


    /**
     * Builds a new InitParams that carries the trimmed key plus the original privacy params and
     * custom props. A key such as "  abc " is stored as "abc". A blank key such as "  " trims to
     * "", so nothing is stored and only an error is logged. Any InitParams stored by an earlier
     * call then stay in effect.
     */
    public static void setInitParams(@NonNull InitParams params) {

        Log.i("SolriviaMediationAdapter", "SolriviaMediationAdapter setInitParams");

        String trimmedKey = params.getKey().trim();

        if (!trimmedKey.isEmpty()) {

            initParams = new InitParams(
                    trimmedKey,
                    params.getPrivacyParams(),
                    params.getCustomProps());

        } else {

            String message = "App key is missing or empty. "
                    + "Provide it via InitParams(key, ...). "
                    + "You can find your app_key in your seller account at seller.example.";

            ErrorLogger.error(message);
        }

    }

    public void initialize(

            @NonNull MaxAdapterInitializationParameters parameters,

            @Nullable Activity activity,

            @NonNull MaxAdapter.OnCompletionListener onCompletionListener

    ) {

        Log.i("SolriviaMediationAdapter", "SolriviaMediationAdapter initialize");

        // Reads the volatile static field once, so the null check and the later use see the same
        // object even if setInitParams runs concurrently.
        InitParams params = initParams;

        // With no InitParams, MAX is told at once that initialization failed, and
        // SolriviaMobile.initialize is never called. Later loads then find the SDK uninitialized
        // and skip the privacy update in buildLoadParams.
        if (params == null) {
           String message = "InitParams are missing. "
                   + "Set them via SolriviaMediationAdapter.setInitParams(InitParams(...)) before AppLovin mediation setup.";
           Log.w("SolriviaMediationAdapter", message);
           onCompletionListener.onCompletion(
                   MaxAdapter.InitializationStatus.INITIALIZED_FAILURE,
                   message);
            return;
        }

        // The plugin is set before SolriviaMobile.initialize, so initialization already runs with
        // the AppLovin plugin selected.
        SolriviaMobile.setSdkPlugin(SdkPlugin.APPLOVIN);

        // Prefers the activity's application context and otherwise falls back to the adapter
        // base's application context. The SDK therefore gets an application-scoped context rather
        // than the Activity itself.
        Context initContext = (activity != null) ? activity.getApplicationContext()
                : this.getApplicationContext();

        // InitializationCallback receives the same context and completion listener that
        // handleInitResult takes together with an InitResult.
        SolriviaMobile.initialize(

                initContext,

                params,

                new InitializationCallback(initContext, onCompletionListener)

        );

    }

    public void loadInterstitialAd(

            @NonNull MaxAdapterResponseParameters parameters,

            @Nullable Activity activity,

            @NonNull MaxInterstitialAdapterListener listener

    ) {

        Log.i("SolriviaMediationAdapter", "SolriviaMediationAdapter loadInterstitialAd");

        // The event is sent on the calling thread before queuing. It is therefore recorded even
        // when the queued load is later rejected because the adapter was destroyed.
        sendAdapterEvent("adapter-load", "interstitial");

        // Queues the load and returns at once. All load state is set up later in
        // startInterstitialLoad, whose parameters match this task's arguments.
        BackgroundExecutor.execute(new InterstitialLoadTask(

                this,

                listener,

                parameters,

                activity

        ));

    }

    /**
     * Builds a two-entry map, "mediation" holding the APPLOVIN plugin name and "format" holding
     * the given format, and sends it under LogSource.APPLOVIN_ADAPTER. This class passes the
     * formats "banner", "interstitial" and "rewarded" and the names "adapter-load", "adapter-show"
     * and "adapter-load-rejected".
     */
    public static void sendAdapterEvent(String name, String format) {

        HashMap data = new HashMap();

        data.put("mediation", SdkPlugin.APPLOVIN.getPluginName());

        data.put("format", format);

        SolriviaMobile.sendEvent(name, data, LogSource.APPLOVIN_ADAPTER);

    }

    /**
     * Has a side effect besides building the request: when the SDK is initialized it replaces the
     * SDK-wide privacy params. It does this before every load. Interstitial and rewarded loads
     * pass a null adFormat; banner loads pass the MAX format. The LoadParams are built from the
     * MAX parameters whether or not the privacy update ran.
     */
    public static LoadParams buildLoadParams(

            @NonNull MaxAdapterResponseParameters parameters,

            @Nullable MaxAdFormat adFormat

    ) {

        if (SolriviaMobile.isInitialized()) {

            InitParams params = initParams;

            // Privacy values from AppLovin, overlaid with the ones passed via setInitParams.
            SolriviaMobile.setPrivacyParams(

                    LoadParamsFactory.createPrivacyParams(parameters)
                            .withOverlay(params != null ? params.getPrivacyParams() : null));

        } else {


            String message = "AppLovin privacy update skipped: SolriviaMobile is not initialized.";


            Log.w("SolriviaMediationAdapter", message);

        }

        return LoadParamsFactory.createLoadParams(parameters, adFormat);

    }

    /**
     * Stores the parsed flag in the static optimisticLoad field and always reports
     * INITIALIZED_SUCCESS with an empty message, whatever the raw value was. The new value only
     * affects loads started afterwards, because each start method reads the field once.
     */
    public static void initOptimisticLoad(

            @NonNull MaxAdapter.OnCompletionListener onCompletionListener,

            @Nullable String rawValue

    ) {

        optimisticLoad = FlagParser.parseBoolean(rawValue);

        Log.i("SolriviaMediationAdapter", "applovin_optimistic_load=" + String.valueOf(optimisticLoad));

        onCompletionListener.onCompletion(

                MaxAdapter.InitializationStatus.INITIALIZED_SUCCESS,

                ""

        );

    }

    /**
     * Chooses one of three outcomes by the result type. On InitSuccess the listener is not called
     * here; it goes to OptimisticLoadFlagCallback with the "applovin_optimistic_load" flag
     * request, and initOptimisticLoad takes such a listener and completes with success.
     * InitFailure completes with INITIALIZED_FAILURE and the SDK's error text. Any other result
     * type completes with INITIALIZED_UNKNOWN and "unknown error".
     */
    public static void handleInitResult(

            @NonNull Context context,

            @NonNull MaxAdapter.OnCompletionListener onCompletionListener,

            @NonNull InitResult result

    ) {

        if (result instanceof InitSuccess) {

            // This flag request gets only the context, not the completion listener, so MAX's
            // initialization outcome does not depend on it.
            SolriviaMobile.getFlag("alcs_log_enabled", new AlcsLogFlagCallback(context, (byte) 0));

            SolriviaMobile.getFlag("applovin_optimistic_load", new OptimisticLoadFlagCallback(onCompletionListener));

            return;

        }

        if (result instanceof InitFailure) {

            String error = ((InitFailure) result).getError();

            onCompletionListener.onCompletion(

                    MaxAdapter.InitializationStatus.INITIALIZED_FAILURE,

                    error

            );

            return;

        }

        onCompletionListener.onCompletion(

                MaxAdapter.InitializationStatus.INITIALIZED_UNKNOWN,

                "unknown error"

        );

    }

    /**
     * Slot 0 holds whatever response data handleBannerResult stored, and may be null if nothing
     * was stored. buildExtras then returns only placement_id.
     */
    public static void notifyAdViewLoaded(

            @NonNull MaxAdViewAdapterListener listener,

            @NonNull BannerView bannerView,

            @NonNull ResponseData[] responseHolder,

            @Nullable String placementId

    ) {

        ResponseData resp = responseHolder[0];

        Bundle extras = buildExtras(resp, placementId);

        listener.onAdViewAdLoaded(bannerView, extras);

    }

    /**
     * Same as notifyAdViewLoaded for interstitials. The listener receives only the extras Bundle,
     * with no view.
     */
    public static void notifyInterstitialLoaded(

            @NonNull MaxInterstitialAdapterListener listener,

            @NonNull ResponseData[] responseHolder,

            @Nullable String placementId

    ) {

        ResponseData resp = responseHolder[0];

        Bundle extras = buildExtras(resp, placementId);

        listener.onInterstitialAdLoaded(extras);

    }

    /**
     * Same as notifyInterstitialLoaded, reporting a rewarded load instead.
     */
    public static void notifyRewardedLoaded(

            @NonNull MaxRewardedAdapterListener listener,

            @NonNull ResponseData[] responseHolder,

            @Nullable String placementId

    ) {

        ResponseData resp = responseHolder[0];

        Bundle extras = buildExtras(resp, placementId);

        listener.onRewardedAdLoaded(extras);

    }

    /**
     * With response data present, the Bundle carries request_id, bid_id and creative_id built as
     * requestId + "|" + bidId. For example, request "r1" and bid "b7" give creative_id "r1|b7".
     * placement_id is always put, even when it is null. With a null response only placement_id is
     * set.
     */
    @NonNull

    public static Bundle buildExtras(

            @Nullable ResponseData response,

            @Nullable String placementId

    ) {

        Bundle extras = new Bundle();

        if (response != null) {

            String requestId = response.getRequestId();

            String bidId = response.getBidId();

            extras.putString("request_id", requestId);

            extras.putString("bid_id", bidId);

            extras.putString("creative_id", requestId + "|" + bidId);

        }

        extras.putString("placement_id", placementId);

        return extras;

    }

    /**
     * Returns a new error on each call: INVALID_LOAD_STATE with code 99005. Other codes used in
     * this class are 99000 for fail*Load, 99001 for failed bids and 99002 for display failures.
     */
    @NonNull

    public static MaxAdapterError createDestroyedError() {

        return new MaxAdapterError(

                MaxAdapterError.INVALID_LOAD_STATE,

                99005,

                "adapter destroyed before load"

        );

    }

    public void loadAdViewAd(

            @NonNull MaxAdapterResponseParameters parameters,

            @Nullable MaxAdFormat adFormat,

            @Nullable Activity activity,

            @NonNull MaxAdViewAdapterListener listener

    ) {

        Log.i("SolriviaMediationAdapter", "SolriviaMediationAdapter loadAdViewAd");

        // The placement id is read on the calling thread and passed to the task already extracted,
        // alongside the full parameters.
        String placementId = parameters.getThirdPartyAdPlacementId();

        sendAdapterEvent("adapter-load", "banner");

        BackgroundExecutor.execute(new BannerLoadTask(

                this,

                listener,

                placementId,

                adFormat,

                activity,

                parameters

        ));

    }

    /**
     * The order matters. The destroyed check comes first. Then any earlier view for the key is
     * destroyed, and the new view is created and registered in bannerViews before load. This lets
     * handleBannerResult's identity check match it. Listeners are attached before load, so no
     * event fired during loading is missed. The MAX format's width and height are copied unchanged
     * into the SDK AdSize.
     */
    public final void startBannerLoad(

            @NonNull MaxAdViewAdapterListener listener,

            @Nullable String placementId,

            @NonNull MaxAdFormat adFormat,

            @Nullable Activity activity,

            @NonNull MaxAdapterResponseParameters parameters

    ) {

        if (this.destroyed) {

            sendAdapterEvent("adapter-load-rejected", "banner");

            listener.onAdViewAdLoadFailed(createDestroyedError());

            return;

        }

        // Loads without a placement id all share "<default>", so two such banner loads replace
        // each other rather than coexisting.
        String key = (placementId != null) ? placementId : "<default>";

        BannerView existing = (BannerView) this.bannerViews.get(key);

        // Destroying and removing the old view first keeps at most one BannerView per key in the
        // map.
        if (existing != null) {

            existing.destroy();

            this.bannerViews.remove(key);

        }

        AppLovinSdkUtils.Size appLovinSize = adFormat.getSize();

        AdSize adSize = new AdSize(appLovinSize.getWidth(), appLovinSize.getHeight());

        BannerView.Companion companion = BannerView.Companion;

        // Same context choice as in initialize: the activity's application context when an
        // activity is given, otherwise the adapter's.
        Context context = (activity != null) ? activity.getApplicationContext()
                : this.getApplicationContext();

        BannerView bannerView = new BannerView(context);

        this.bannerViews.put(key, bannerView);

        bannerView.setOnClicked(new BannerListenerCallback(listener, (byte) 0));

        bannerView.setOnDisplayed(new BannerListenerCallback(listener, (byte) 1));

        bannerView.setOnClosed(new BannerListenerCallback(listener, (byte) 2));

        bannerView.setOnFailed(new BannerFailedCallback(this, listener));

        // Read once, so that BannerLoadedCallback and BannerLoadCallback see the same value even
        // if initOptimisticLoad changes the static field mid-load.
        boolean optimistic = optimisticLoad;

        // Filled by the load callback with the winning bid's response data.
        ResponseData[] responseHolder = new ResponseData[1];

        // BannerLoadedCallback receives the same holder and flag as the load callback. Response
        // data that handleBannerResult stores in slot 0 is therefore readable from it.
        bannerView.setOnLoaded(new BannerLoadedCallback(this, optimistic, listener, bannerView, responseHolder, placementId));

        // buildLoadParams runs here, on the background task, so the privacy update happens just
        // before this bid request.
        bannerView.load(adSize, buildLoadParams(parameters, adFormat),

                new BannerLoadCallback(

                        this,

                        listener,

                        responseHolder,

                        optimistic,

                        bannerView,

                        placementId,

                        key

                ));

    }

    /**
     * Always returns UnitResult.UNIT. If the adapter was destroyed meanwhile, the load is rejected
     * with createDestroyedError and the result is ignored. On success the response data is stored
     * in slot 0, and the load is reported to MAX at once only when optimistic is true. Otherwise
     * it is just stored. Any other result destroys the view, unregisters it and reports NO_FILL.
     */
    public final UnitResult handleBannerResult(

            @NonNull MaxAdViewAdapterListener listener,

            @NonNull ResponseData[] responseHolder,

            boolean optimistic,

            @NonNull BannerView bannerView,

            @Nullable String placementId,

            @NonNull String key,

            @NonNull BannerLoadResult result

    ) {

        UnitResult unit = UnitResult.UNIT;

        if (this.destroyed) {

            sendAdapterEvent("adapter-load-rejected", "banner");

            listener.onAdViewAdLoadFailed(createDestroyedError());

            return unit;

        }

        if (result instanceof BannerLoadSuccess) {

            responseHolder[0] = ((BannerLoadSuccess) result).getResponseData();

            Log.i("SolriviaMediationAdapter", "SolriviaMediationAdapter Banner bid success optimistic_load=" + String.valueOf(optimistic));

            if (optimistic) {

                notifyAdViewLoaded(listener, bannerView, responseHolder, placementId);

            }

            return unit;

        }

        // A BannerLoadFailure supplies its own error text. Any other non-success result type falls
        // back to "Error on load".
        String message = result instanceof BannerLoadFailure ? ((BannerLoadFailure) result).getError()
                : "Error on load";

        // The destroy is wrapped so that an exception from it is logged and reported as an event,
        // and MAX is still told about the failure below.
        runOrReportFailure(

                new DelayedDestroyTask(bannerView, (byte) 18),

                "BannerView"

        );

        HashMap bannerViewsMap = this.bannerViews;

        // Compares by identity: if a newer load for the same key already replaced this view, the
        // newer entry is kept and only this one is dropped.
        if (bannerViewsMap.get(key) == bannerView) {

            bannerViewsMap.remove(key);

        }

        listener.onAdViewAdLoadFailed(new MaxAdapterError(

                MaxAdapterError.NO_FILL,

                99001,

                message

        ));

        return unit;

    }

    public void showInterstitialAd(

            @NonNull MaxAdapterResponseParameters parameters,

            @Nullable Activity activity,

            @NonNull MaxInterstitialAdapterListener listener

    ) {

        Log.i("SolriviaMediationAdapter", "SolriviaMediationAdapter showInterstitialAd");

        sendAdapterEvent("adapter-show", "interstitial");

        BackgroundExecutor.execute(new ShowInterstitialTask(

                this,

                parameters,

                listener

        ));

    }

    /**
     * Uses the same placement-key rule as loading. If no ad is stored for the key, or the adapter
     * was destroyed, display fails with AD_NOT_READY. Display-phase callbacks are attached before
     * show() so that events fired by show reach the listener.
     */
    public final void presentInterstitial(

            @NonNull MaxAdapterResponseParameters parameters,

            @NonNull MaxInterstitialAdapterListener listener

    ) {

        String placementId = parameters.getThirdPartyAdPlacementId();

        String key = (placementId != null) ? placementId : "<default>";

        InterstitialAd ad = (InterstitialAd) this.interstitialAds.get(key);

        if (ad == null || this.destroyed) {

            listener.onInterstitialAdDisplayFailed(MaxAdapterError.AD_NOT_READY);

            return;

        }

        ad.setOnDisplayed(new InterstitialListenerCallback(listener, (byte) 1));

        // Replaces the onFailed callback set during load, which used tag 0, with one using tag 1
        // for the display phase.
        ad.setOnFailed(new InterstitialFailedCallback(this, listener, (byte) 1));

        ad.setOnClicked(new InterstitialListenerCallback(listener, (byte) 2));

        ad.setOnClosed(new InterstitialListenerCallback(listener, (byte) 0));

        ad.show();

    }

    /**
     * Same sequence as startBannerLoad: the destroyed check, then replacing the old ad for the
     * key, creating and registering the new ad, attaching callbacks, and finally loading. There is
     * no size step, and buildLoadParams gets a null format.
     */
    public final void startInterstitialLoad(

            @NonNull MaxAdapterResponseParameters parameters,

            @Nullable Activity activity,

            @NonNull MaxInterstitialAdapterListener listener

    ) {

        if (this.destroyed) {

            sendAdapterEvent("adapter-load-rejected", "interstitial");

            listener.onInterstitialAdLoadFailed(createDestroyedError());

            return;

        }

        String placementId = parameters.getThirdPartyAdPlacementId();

        String key = (placementId != null) ? placementId : "<default>";

        InterstitialAd existing = (InterstitialAd) this.interstitialAds.get(key);

        if (existing != null) {

            existing.destroy();

            this.interstitialAds.remove(key);

        }

        Context context = (activity != null) ? activity.getApplicationContext()
                : this.getApplicationContext();

        InterstitialAd ad = new InterstitialAd(context);

        this.interstitialAds.put(key, ad);

        ad.setOnFailed(new InterstitialFailedCallback(this, listener, (byte) 0));

        // Captured once and shared by the loaded callback and the load callback, as in
        // startBannerLoad.
        boolean optimistic = optimisticLoad;

        ResponseData[] responseHolder = new ResponseData[1];

        ad.setOnLoaded(new InterstitialLoadedCallback(this, optimistic, listener, responseHolder, placementId));

        ad.load(buildLoadParams(parameters, null), new InterstitialLoadCallback(this, listener, responseHolder, optimistic, placementId, ad, key));

    }

    /**
     * Always returns UnitResult.UNIT. A destroyed adapter rejects the load. A success stores the
     * response data in slot 0 and reports the load at once only when optimistic is true. Any other
     * result destroys the ad, removes it from the map if it is still the current entry, and
     * reports NO_FILL 99001.
     */
    public final UnitResult handleInterstitialResult(

            @NonNull MaxInterstitialAdapterListener listener,

            @NonNull ResponseData[] responseHolder,

            boolean optimistic,

            @Nullable String placementId,

            @NonNull InterstitialAd ad,

            @NonNull String key,

            @NonNull InterstitialLoadResult result

    ) {

        UnitResult unit = UnitResult.UNIT;

        if (this.destroyed) {

            sendAdapterEvent("adapter-load-rejected", "interstitial");

            listener.onInterstitialAdLoadFailed(createDestroyedError());

            return unit;

        }

        if (result instanceof InterstitialLoadSuccess) {

            responseHolder[0] = ((InterstitialLoadSuccess) result).getResponseData();

            Log.i("SolriviaMediationAdapter", "SolriviaMediationAdapter Interstitial bid success optimistic_load=" + String.valueOf(optimistic));

            if (optimistic) {

                notifyInterstitialLoaded(listener, responseHolder, placementId);

            }

            return unit;

        }

        // An InterstitialLoadFailure supplies the text; any other result type gives "Error on
        // load".
        String message = result instanceof InterstitialLoadFailure ? ((InterstitialLoadFailure) result).getError()
                : "Error on load";

        runOrReportFailure(

                new DelayedDestroyTask(ad, (byte) 19),

                "InterstitialAd"

        );

        HashMap interstitialAdsMap = this.interstitialAds;

        // Identity check so an ad installed by a later load for the same key is not removed.
        if (interstitialAdsMap.get(key) == ad) {

            interstitialAdsMap.remove(key);

        }

        listener.onInterstitialAdLoadFailed(new MaxAdapterError(

                MaxAdapterError.NO_FILL,

                99001,

                message

        ));

        return unit;

    }

    /**
     * When the adapter is destroyed, only the "adapter-load-rejected" event is sent and the
     * listener is not called. handleInterstitialResult, by contrast, does call it. Otherwise MAX
     * gets INVALID_LOAD_STATE with code 99000 and the given message.
     */
    public final UnitResult failInterstitialLoad(

            @NonNull MaxInterstitialAdapterListener listener,

            @NonNull String errorMessage

    ) {

        UnitResult unit = UnitResult.UNIT;

        if (this.destroyed) {

            sendAdapterEvent("adapter-load-rejected", "interstitial");

            return unit;

        }

        listener.onInterstitialAdLoadFailed(new MaxAdapterError(

                MaxAdapterError.INVALID_LOAD_STATE,

                99000,

                errorMessage

        ));

        return unit;

    }

    public void loadRewardedAd(

            @NonNull MaxAdapterResponseParameters parameters,

            @Nullable Activity activity,

            @NonNull MaxRewardedAdapterListener listener

    ) {

        Log.i("SolriviaMediationAdapter", "SolriviaMediationAdapter loadRewardedAd");

        sendAdapterEvent("adapter-load", "rewarded");

        // Queues the load and returns at once; startRewardedLoad takes the same arguments as this
        // task.
        BackgroundExecutor.execute(new RewardedLoadTask(

                this,

                listener,

                parameters,

                activity

        ));

    }

    /**
     * Mirrors startInterstitialLoad for rewarded ads. The load-phase onFailed callback uses tag 1,
     * and presentRewarded later swaps it for tag 0.
     */
    public final void startRewardedLoad(

            @NonNull MaxAdapterResponseParameters parameters,

            @Nullable Activity activity,

            @NonNull MaxRewardedAdapterListener listener

    ) {

        if (this.destroyed) {

            sendAdapterEvent("adapter-load-rejected", "rewarded");

            listener.onRewardedAdLoadFailed(createDestroyedError());

            return;

        }

        String placementId = parameters.getThirdPartyAdPlacementId();

        String key = (placementId != null) ? placementId : "<default>";

        RewardedAd existing = (RewardedAd) this.rewardedAds.get(key);

        if (existing != null) {

            existing.destroy();

            this.rewardedAds.remove(key);

        }

        Context context = (activity != null) ? activity.getApplicationContext()
                : this.getApplicationContext();

        RewardedAd ad = new RewardedAd(context);

        this.rewardedAds.put(key, ad);

        ad.setOnFailed(new RewardedFailedCallback(this, listener, (byte) 1));

        // Captured once, so both rewarded callbacks agree on the optimistic flag for this load.
        boolean optimistic = optimisticLoad;

        ResponseData[] responseHolder = new ResponseData[1];

        ad.setOnLoaded(new RewardedLoadedCallback(this, optimistic, listener, responseHolder, placementId));

        ad.load(buildLoadParams(parameters, null), new RewardedLoadCallback(this, listener, responseHolder, optimistic, placementId, ad, key));

    }

    /**
     * Always returns UnitResult.UNIT. The result is typed and checked as InterstitialLoadResult,
     * InterstitialLoadSuccess and InterstitialLoadFailure. Otherwise it follows
     * handleInterstitialResult, rejecting on destroyed, storing data and reporting early when
     * optimistic, and else destroying, unregistering and reporting NO_FILL.
     */
    public final UnitResult handleRewardedResult(

            @NonNull MaxRewardedAdapterListener listener,

            @NonNull ResponseData[] responseHolder,

            boolean optimistic,

            @Nullable String placementId,

            @NonNull RewardedAd ad,

            @NonNull String key,

            @NonNull InterstitialLoadResult result

    ) {

        UnitResult unit = UnitResult.UNIT;

        if (this.destroyed) {

            sendAdapterEvent("adapter-load-rejected", "rewarded");

            listener.onRewardedAdLoadFailed(createDestroyedError());

            return unit;

        }

        if (result instanceof InterstitialLoadSuccess) {

            responseHolder[0] = ((InterstitialLoadSuccess) result).getResponseData();

            Log.i("SolriviaMediationAdapter", "SolriviaMediationAdapter Rewarded bid success optimistic_load=" + String.valueOf(optimistic));

            if (optimistic) {

                notifyRewardedLoaded(listener, responseHolder, placementId);

            }

            return unit;

        }

        String message = result instanceof InterstitialLoadFailure ? ((InterstitialLoadFailure) result).getError()
                : "Error on load";

        runOrReportFailure(

                new DelayedDestroyTask(ad, (byte) 20),

                "RewardedAd"

        );

        HashMap rewardedAdsMap = this.rewardedAds;

        // Removes the entry only if it is still this ad, leaving any newer ad for the key in
        // place.
        if (rewardedAdsMap.get(key) == ad) {

            rewardedAdsMap.remove(key);

        }

        listener.onRewardedAdLoadFailed(new MaxAdapterError(

                MaxAdapterError.NO_FILL,

                99001,

                message

        ));

        return unit;

    }

    /**
     * When destroyed, only the event is sent and the listener hears nothing. Otherwise it reports
     * INVALID_LOAD_STATE 99000 with the given message.
     */
    public final UnitResult failRewardedLoad(

            @NonNull MaxRewardedAdapterListener listener,

            @NonNull String errorMessage

    ) {

        UnitResult unit = UnitResult.UNIT;

        if (this.destroyed) {

            sendAdapterEvent("adapter-load-rejected", "rewarded");

            return unit;

        }

        listener.onRewardedAdLoadFailed(new MaxAdapterError(

                MaxAdapterError.INVALID_LOAD_STATE,

                99000,

                errorMessage

        ));

        return unit;

    }

    public void showRewardedAd(

            @NonNull MaxAdapterResponseParameters parameters,

            @Nullable Activity activity,

            @NonNull MaxRewardedAdapterListener listener

    ) {

        Log.i("SolriviaMediationAdapter", "SolriviaMediationAdapter showRewardedAd");

        sendAdapterEvent("adapter-show", "rewarded");

        // Queues the show; presentRewarded takes the same parameters and listener.
        BackgroundExecutor.execute(new ShowRewardedTask(

                this,

                parameters,

                listener

        ));

    }

    /**
     * Fails with AD_NOT_READY when no rewarded ad is stored for the key or the adapter is
     * destroyed. Otherwise it attaches the display, failure, click, close and reward callbacks,
     * then calls show(). The reward callback uses the two-argument RewardedListenerCallback
     * constructor with this adapter.
     */
    public final void presentRewarded(

            @NonNull MaxAdapterResponseParameters parameters,

            @NonNull MaxRewardedAdapterListener listener

    ) {

        String placementId = parameters.getThirdPartyAdPlacementId();

        String key = (placementId != null) ? placementId : "<default>";

        RewardedAd ad = (RewardedAd) this.rewardedAds.get(key);

        if (ad == null || this.destroyed) {

            listener.onRewardedAdDisplayFailed(MaxAdapterError.AD_NOT_READY);

            return;

        }

        ad.setOnDisplayed(new RewardedListenerCallback(listener, (byte) 0));

        ad.setOnFailed(new RewardedFailedCallback(this, listener, (byte) 0));

        ad.setOnClicked(new RewardedListenerCallback(listener, (byte) 1));

        ad.setOnClosed(new RewardedListenerCallback(listener, (byte) 2));

        ad.setOnRewarded(new RewardedListenerCallback(this, listener));

        ad.show();

    }

    /**
     * On a destroyed adapter it sends the "adapter-load-rejected" event name, with format
     * "interstitial", and skips the listener. Otherwise it reports AD_DISPLAY_FAILED with code
     * 99002.
     */
    public final UnitResult failInterstitialDisplay(

            @NonNull MaxInterstitialAdapterListener listener,

            @NonNull String errorMessage

    ) {

        UnitResult unit = UnitResult.UNIT;

        if (this.destroyed) {

            sendAdapterEvent("adapter-load-rejected", "interstitial");

            return unit;

        }

        listener.onInterstitialAdDisplayFailed(new MaxAdapterError(

                MaxAdapterError.AD_DISPLAY_FAILED,

                99002,

                errorMessage

        ));

        return unit;

    }

    /**
     * Same as failInterstitialDisplay for banners: on a destroyed adapter only the event is sent,
     * otherwise AD_DISPLAY_FAILED 99002 goes to the ad-view listener.
     */
    public final UnitResult failBannerDisplay(

            @NonNull MaxAdViewAdapterListener listener,

            @NonNull String errorMessage

    ) {

        UnitResult unit = UnitResult.UNIT;

        if (this.destroyed) {

            sendAdapterEvent("adapter-load-rejected", "banner");

            return unit;

        }

        listener.onAdViewAdDisplayFailed(new MaxAdapterError(

                MaxAdapterError.AD_DISPLAY_FAILED,

                99002,

                errorMessage

        ));

        return unit;

    }

    /**
     * Same as failInterstitialDisplay for rewarded ads: on a destroyed adapter only the event is
     * sent, otherwise AD_DISPLAY_FAILED 99002.
     */
    public final UnitResult failRewardedDisplay(

            @NonNull MaxRewardedAdapterListener listener,

            @NonNull String errorMessage

    ) {

        UnitResult unit = UnitResult.UNIT;

        if (this.destroyed) {

            sendAdapterEvent("adapter-load-rejected", "rewarded");

            return unit;

        }

        listener.onRewardedAdDisplayFailed(new MaxAdapterError(

                MaxAdapterError.AD_DISPLAY_FAILED,

                99002,

                errorMessage

        ));

        return unit;

    }

    // Runs a destroy action; a failure is logged and reported instead of thrown.
    public static void runOrReportFailure(

            @NonNull Runnable block,

            @NonNull String what

    ) {

        // Catches Throwable, so Errors as well as exceptions are absorbed. For what = "BannerView"
        // the log reads "BannerView destroy on bid failure". The "adapter-destroy-failed" event
        // carries "what" and the throwable's toString().
        try {

            block.run();

        } catch (Throwable t) {

            Log.e("SolriviaMediationAdapter", what.concat(" destroy on bid failure"), t);

            HashMap data = new HashMap();

            data.put("what", what);

            data.put("error", t.toString());

            SolriviaMobile.sendEvent("adapter-destroy-failed", data, LogSource.APPLOVIN_ADAPTER);

        }

    }

    /**
     * The flag is set first, so any load start or load result handled after this point is
     * rejected. The adapter-level destroy is then queued on BackgroundExecutor with tag 17. The
     * three ad maps are not cleared in this method.
     */
    public void onDestroy() {

        this.destroyed = true;

        Log.i("SolriviaMediationAdapter", "SolriviaMediationAdapter onDestroy");

        BackgroundExecutor.execute(new DelayedDestroyTask(this, (byte) 17));

    }

    /**
     * This and the following notify methods forward a single event to the MAX listener unchanged,
     * with no destroyed check.
     */
    public static void notifyInterstitialDisplayed(@NonNull MaxInterstitialAdapterListener listener) {

        listener.onInterstitialAdDisplayed();

    }

    public static void notifyInterstitialClicked(@NonNull MaxInterstitialAdapterListener listener) {

        listener.onInterstitialAdClicked();

    }

    public static void notifyInterstitialHidden(@NonNull MaxInterstitialAdapterListener listener) {

        listener.onInterstitialAdHidden();

    }

    public static void notifyAdViewDisplayed(@NonNull MaxAdViewAdapterListener listener) {

        listener.onAdViewAdDisplayed();

    }

    public static void notifyAdViewClicked(@NonNull MaxAdViewAdapterListener listener) {

        listener.onAdViewAdClicked();

    }

    public static void notifyAdViewHidden(@NonNull MaxAdViewAdapterListener listener) {

        listener.onAdViewAdHidden();

    }

    /**
     * Same as notifyInterstitialLoaded: extras come from slot 0, which may still be null, leaving
     * only placement_id in the Bundle.
     */
    public static void dispatchInterstitialLoaded(

            @NonNull MaxInterstitialAdapterListener listener,

            @NonNull ResponseData[] responseHolder,

            @Nullable String placementId

    ) {

        ResponseData resp = responseHolder[0];

        Bundle extras = buildExtras(resp, placementId);

        listener.onInterstitialAdLoaded(extras);

    }

    /**
     * Produces the same event and error as the destroyed branch of startInterstitialLoad, without
     * checking the flag itself.
     */
    public static void rejectInterstitialLoad(@NonNull MaxInterstitialAdapterListener listener) {

        sendAdapterEvent("adapter-load-rejected", "interstitial");

        listener.onInterstitialAdLoadFailed(createDestroyedError());

    }

    /**
     * Same as notifyAdViewLoaded: the loaded view is passed along with extras built from slot 0.
     */
    public static void dispatchAdViewLoaded(

            @NonNull MaxAdViewAdapterListener listener,

            @NonNull BannerView bannerView,

            @NonNull ResponseData[] responseHolder,

            @Nullable String placementId

    ) {

        ResponseData resp = responseHolder[0];

        Bundle extras = buildExtras(resp, placementId);

        listener.onAdViewAdLoaded(bannerView, extras);

    }

    /**
     * Sends the banner rejection event and fails the load with createDestroyedError,
     * unconditionally.
     */
    public static void rejectBannerLoad(@NonNull MaxAdViewAdapterListener listener) {

        sendAdapterEvent("adapter-load-rejected", "banner");

        listener.onAdViewAdLoadFailed(createDestroyedError());

    }

    public static void notifyRewardedDisplayed(@NonNull MaxRewardedAdapterListener listener) {

        listener.onRewardedAdDisplayed();

    }

    public static void notifyRewardedClicked(@NonNull MaxRewardedAdapterListener listener) {

        listener.onRewardedAdClicked();

    }

    public static void notifyRewardedHidden(@NonNull MaxRewardedAdapterListener listener) {

        listener.onRewardedAdHidden();

    }

    /**
     * Each reward builds a new RewardGrant.
     */
    public static void notifyUserRewarded(@NonNull MaxRewardedAdapterListener listener) {

        listener.onUserRewarded(new RewardGrant());

    }

    /**
     * Same as notifyRewardedLoaded: extras come from slot 0 and the placement id.
     */
    public static void dispatchRewardedLoaded(

            @NonNull MaxRewardedAdapterListener listener,

            @NonNull ResponseData[] responseHolder,

            @Nullable String placementId

    ) {

        ResponseData resp = responseHolder[0];

        Bundle extras = buildExtras(resp, placementId);

        listener.onRewardedAdLoaded(extras);

    }

    /**
     * Sends the rewarded rejection event and fails the load with createDestroyedError, without
     * checking the flag.
     */
    public static void rejectRewardedLoad(@NonNull MaxRewardedAdapterListener listener) {

        sendAdapterEvent("adapter-load-rejected", "rewarded");

        listener.onRewardedAdLoadFailed(createDestroyedError());

    }
}
