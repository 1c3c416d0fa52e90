/*
 * Keeps one IronSourceBridge per ad unit from the time a placement containing "Core" is registered
 * until LevelPlay reports which network filled that unit. registerAdapter stores the bridge under
 * the unit id. applyCoreAd removes it again and does one of two things. If the winning network is
 * cas.ai, it copies the bridge's core ad onto the reported ad; otherwise it tells the bridge its
 * core ad lost. The map is concurrent, so registration and application may run on different
 * threads.
 */
package com.velvovik.adapters.ironsource.core;

import android.util.Log;

import com.velvovik.adapters.solrivia.AdapterUtils;
import com.velvovik.internal.AdTypes;
import com.velvovik.internal.content.AbstractAd;
import com.velvovik.internal.content.banner.BannerAdSettings;
import com.velvovik.internal.content.nativead.AdContentRequest;
import com.velvovik.internal.services.AdsService;
import com.velvovik.mediation.core.AdInformation;
import com.velvovik.mediation.core.AdLoadRequest;
import com.velvovik.mediation.core.CoreAd;
import com.velvovik.sdk.base.CASThreads;
import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.unity3d.mediation.LevelPlayAdInfo;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.BannerSize;
import unnamed.DispatchRunnable2;
import unnamed.NumberParser;
import unnamed.StringUtils;

public abstract class IronSourceAdRegistry {

    /**
     * Bridges keyed by unit id. An entry lives until applyCoreAd removes it, and registering the
     * same unit id again replaces it.
     */
    public static final ConcurrentHashMap<String, IronSourceBridge> adapters = new ConcurrentHashMap<>();

    /**
     * The name is compared in lower case, so "CAS.AI" matches too; a null name also counts as a
     * match.
     */
    public static boolean isCasNetwork(String source) {
        return source == null || source.toLowerCase(Locale.ROOT).equals("cas.ai");
    }

    /**
     * Returns the core ad that is now bound to the reported load, or null when there is none.
     */
    public static CoreAd applyCoreAd(AdInformation contentAd, AdLoadRequest requestData, LevelPlayAdInfo info) {
        requestData.getClass();
        // Removing the entry means each registered bridge serves exactly one load result.
        IronSourceBridge adapter = adapters.remove(((AdContentRequest) requestData).unitId);
        String adNetwork = info.getAdNetwork();
        adNetwork.getClass();
        if (isCasNetwork(adNetwork)) {
            CoreAd core = adapter != null ? adapter.coreAd : null;
            if (core != null) {
                contentAd.setInformation(core);
                if (AdsService.isLogEnabled()) {
                    if (AdapterUtils.isLoggable(requestData, 2)) {
                        AdsService.log(2, requestData, contentAd.getSourceName() + ": (D) Applied Core Ad");
                    }
                    String instanceName = info.getInstanceName();
                    instanceName.getClass();
                    // The instance name holds the floor price of the mediation line
                    Number floor = NumberParser.parseNumber(instanceName);
                    // The 0.005 margin absorbs rounding. With a floor of 1.50, a price of 1.494 is
                    // logged and 1.496 is not.
                    if (floor != null && contentAd.getCostPerMille() < floor.doubleValue() - 0.005) {
                        AdsService.log(6, requestData, "(D) Invalid Mediation logic. Ad loaded price " + contentAd.getCostPerMille() + " bellow the floor " + floor.doubleValue());
                    }
                }
                return core;
            } else {
                // Falls through, so the ad is still treated like a load from another network
                // below.
                AdsService.log(6, requestData, "Invalid state. Loaded Core ad without Core adapter");
            }
        }

        AdapterUtils.applyLevelPlayInfo(contentAd, info, adNetwork, ((AbstractAd) requestData).getPlacement());
        // Another network won, so the bridge releases its core ad. loseCoreAd clears coreAd unless
        // the core ad was already handed to bids. The return is therefore null in the first case
        // and the still-held core ad in the second.
        if (adapter != null) {
            adapter.loseCoreAd(contentAd.getCostPerMille(), contentAd.getSourceId());
            return adapter.coreAd;
        }
        return null;
    }

    public static void registerAdapter(AdLoadRequest requestData) {
        // Only placements whose name contains "Core" get a bridge; other requests leave the map
        // unchanged.
        if (StringUtils.contains(((AbstractAd) requestData).getPlacement(), "Core", false)) {
            if (AdsService.isLogEnabled()) {
                Log.d("CAS.AI_C", "(D) Created adapter " + ((AdContentRequest) requestData).unitId);
            }
            AdContentRequest contentAd = (AdContentRequest) requestData;
            BannerSize bannerSize = null;
            // The banner size is only read for banner formats; other formats pass null.
            if (AdTypes.isBanner(contentAd.format))
                bannerSize = ((BannerAdSettings) contentAd).adSize;
            IronSourceBridge adapter = new IronSourceBridge(contentAd.format, bannerSize,
                    contentAd.costPerMille);
            adapters.put(contentAd.unitId, adapter);
        }
    }

    /**
     * Posts the load to the background handler, so the caller returns before the load runs.
     */
    public static void postAdLoad(AdData adData, CustomAdapter adapter, AdapterAdListener adListener) {
        DispatchRunnable2 task = new DispatchRunnable2(adData, adapter, adListener, (byte) 5);
        CASThreads.backgroundHandler.post(task);
    }
}
