/*
 * Reconciles a Google Mobile Ads mediation response with the core SDK's own load for the same
 * request and fills the reporting fields of a MediationAdInfo. applyResponse detaches the AdBridge
 * from the holder and derives a network id from the adapter class name in the response. Then,
 * under the bridge lock, it either returns the WrappedAd the bridge delivered, or releases an
 * unused core ad and estimates price and unit id. A request with no bridge is described from its
 * AdContentRequest alone. internalError is the failure value reported by AdBridge and
 * CallbackTask.
 */
package com.velvovik.adapters.google.core;

import android.os.BaseBundle;
import android.util.Log;

import com.velvovik.adapters.solrivia.AdUtils;
import com.velvovik.adapters.google.wrapper.WrappedAd;
import com.velvovik.internal.content.AbstractAd;
import com.velvovik.internal.content.AdContentParams;
import com.velvovik.internal.content.nativead.AdContentRequest;
import com.velvovik.internal.mediation.MediationNetwork;
import com.velvovik.internal.services.AdsService;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.MediationAdInfo;
import com.velvovik.mediation.core.MediationBidAd;
import com.velvovik.mediation.core.MediationRequest;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.ResponseInfo;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.StringNumbers;
import unnamed.StringUtils2;

public abstract class GadResponseUtils {
    public static final AtomicInteger requestCounter = new AtomicInteger();
    /**
     * Bridges by requestId; applyResponse removes the entry when it handles that bridge.
     */
    public static final ConcurrentHashMap<Integer, AdBridge> bridges = new ConcurrentHashMap<>();
    public static int timeoutMs = 1000;
    /**
     * Shared failure value reported by onAdLoaded and CallbackTask.
     */
    public static final AdError internalError = new AdError(0,
            "Internal", "com.velvovik");

    // Strips the package and the "Adapter"/"Mediation" suffixes from an adapter class name.
    public static String simplifyAdapterName(String className) {
        return StringUtils2.removeSuffix(StringUtils2.removeSuffix(
                StringUtils2.substringAfterLast('.', className, className), "Adapter"), "Mediation");
    }

    /**
     * Returns the WrappedAd only if the bridge delivered one; on null, loadResult carries
     * estimated or request-based values instead.
     */
    public static WrappedAd applyResponse(MediationAdInfo loadResult, BridgeHolder adRequest, ResponseInfo response, MediationRequest adContent) {
        byte sourceId;
        AdBridge bridge = adRequest.getBridge();
        if (bridge != null) {
            // Detached first, so a second call for the same holder takes the no-bridge branch.
            adRequest.setBridge(null);
            try {
                // Resulting ids: 0 with no adapter name, 33 for CASBridge, 11 for Fyber, a matched
                // network's id, or 32 when nothing matches or reading throws.
                String gadAdapter = response.getMediationAdapterClassName();
                if (gadAdapter == null) {
                    sourceId = 0;
                } else if (gadAdapter.equals(CASBridge.class.getName())) {
                    sourceId = 33;
                } else {
                    String providerName = simplifyAdapterName(gadAdapter);
                    // Fyber maps to a fixed network id
                    if (providerName.equals("Fyber")) {
                        sourceId = 11;
                    } else {
                        MediationNetwork network = AdUtils.findMediationByName(providerName);
                        if (network != null) {
                            sourceId = network.id;
                        } else {
                            sourceId = 32;
                        }
                    }
                    // Logs only the unmatched-name case; the catch below also gives 32 but logs
                    // nothing.
                    if (sourceId == 32) {
                        Log.e("CAS.AI_C", "Loaded ad with no match name: " + gadAdapter);
                    }
                }
            } catch (Throwable e) {
                sourceId = 32;
            }
            loadResult.setSourceId(sourceId);
            // Dropped from the map whatever the outcome below.
            bridges.remove(bridge.requestId);
            WrappedAd gadAd;
            ReentrantLock lock = bridge.lock;
            // Held only while the state is chosen and cleared; it is released before any call on
            // the ad.
            lock.lock();
            if (bridge.googleAd != null) {
                gadAd = bridge.googleAd;
                lock.unlock();
                if (AdsService.isDebugMode()) {
                    Log.i("CAS.AI_C", "(D) Core adapter applied ad to GAD");
                }
            } else if (bridge.coreAd != null) {
                // A core ad still held loaded without being delivered; it is cleared under the
                // lock, then a bid gets a loss notice and any other ad is destroyed.
                MediationAd lostCoreAd = bridge.coreAd;
                if (lostCoreAd instanceof MediationBidAd) {
                    bridge.coreAd = null;
                    lock.unlock();
                    try {
                        Double costFloor = bridge.costFloor;
                        ((MediationBidAd) lostCoreAd).sendLossNotice(costFloor != null ? costFloor : 0.0, 102, sourceId);
                    } catch (AssertionError e) {
                        // AssertionError is rethrown; any other error is only logged.
                        throw e;
                    } catch (Throwable e) {
                        AdsService.log(6, bridge,
                                "Notice loss " + Log.getStackTraceString(e));
                    }
                } else {
                    bridge.coreAd = null;
                    lock.unlock();
                    try {
                        lostCoreAd.destroy();
                    } catch (Throwable e) {
                        Log.w("CAS.AI_C", "Destroy ad failed", e);
                    }
                }
                if (AdsService.isDebugMode()) {
                    Log.d("CAS.AI_C", "(D) Core adapter loss in GAD");
                }
                gadAd = null;
            } else {
                // Nothing loaded: loadError decides which message is logged.
                lock.unlock();
                AdError loadError = bridge.loadError;
                if (loadError != null) {
                    Log.d("CAS.AI_C", "Core adapter load error: " + loadError.getMessage());
                } else {
                    Log.d("CAS.AI_C", "Core adapter not loading");
                }
                gadAd = null;
            }
            if (gadAd != null) {
                // The delivered core ad supplies the result's details.
                loadResult.setInformation(gadAd.coreAd);
                if (AdsService.isDebugMode()) {
                    // Debug-only check: a numeric label in the adapter credentials is read as the
                    // floor, and a price more than 0.005 below it is logged as an error; e.g.
                    // label 2.0 flags 1.99 but not 1.996.
                    AdapterResponseInfo adapterResponse = response.getLoadedAdapterResponseInfo();
                    if (adapterResponse != null) {
                        BaseBundle data = adapterResponse.getCredentials();
                        if (data != null) {
                            String key = data.getString("label");
                            if (key != null) {
                                Number floor = StringNumbers.toDoubleOrNull(key);
                                double actualFloor;
                                if (floor != null) {
                                    actualFloor = floor.doubleValue();

                                    if (loadResult.getCostPerMille() < actualFloor - 0.005)
                                        Log.e("CAS.AI_C", "(D) Invalid Mediation logic. Ad loaded price " + loadResult.getCostPerMille() + " bellow the floor " + actualFloor);
                                }
                            }
                        }
                    }
                }
            } else {
                // Estimated price is the floor minus 0.5 but at least 0.01: floor 2.0 gives 1.5,
                // floor 0.3 gives 0.01, no floor gives 0.0.
                Number costFloor = bridge.costFloor;
                loadResult.setCostPerMille(costFloor != null ? Math.max(costFloor.doubleValue() - 0.5, 0.01) : 0.0);
                loadResult.setRevenuePrecision(3);
                // Source 0 takes unit and creative from the request and response; adContent must
                // then be an AdContentRequest here and an AbstractAd for the extras.
                boolean isInternal = sourceId == 0;
                if (isInternal) {
                    loadResult.setUnitId(((AdContentRequest) adContent).unitId);
                    loadResult.setCreativeId(response.getResponseId());
                } else {
                    // Read the placement id from the network-specific mediation credentials
                    AdapterResponseInfo adapterResponse = response.getLoadedAdapterResponseInfo();
                    String placementId;
                    if (adapterResponse != null) {
                        BaseBundle data = adapterResponse.getCredentials();
                        // Each listed source id reads its own credentials key, source 9 falls back
                        // from placement_id to pubid, and any other id, missing value or missing
                        // adapter info yields the string null.
                        switch (sourceId) {
                            case 5:
                                placementId = data.getString("zone_id");
                                break;
                            case 10:
                                placementId = data.getString("placementid");
                                break;
                            case 11:
                                placementId = data.getString("spotId");
                                break;
                            case 4:
                                placementId = data.getString("zoneId");
                                break;
                            case 1:
                                placementId = data.getString("placementID");
                                break;
                            case 24:
                                placementId = data.getString("placementid");
                                break;
                            case 14:
                                placementId = data.getString("instanceId");
                                break;
                            case 3:
                                placementId = data.getString("adLocation");
                                break;
                            case 23:
                                placementId = data.getString("ad_unit_id");
                                break;
                            case 9:
                                placementId = data.getString("placement_id");
                                if (placementId == null) placementId = data.getString("pubid");
                                break;
                            default:
                                placementId = null;
                                break;
                        }
                        if (placementId == null) placementId = "null";
                    } else {
                        placementId = "null";
                    }
                    loadResult.setUnitId(placementId);
                }
                // Extras are set only when absent, naming the request's mediation for source 0 and
                // Lost otherwise.
                if (loadResult.getExtras() == null) {
                    String lastMediation = isInternal ? ((AbstractAd) adContent).getMediationName() : "Lost";
                    loadResult.setExtras(new AdContentParams(null, lastMediation, "gad",
                            AdUtils.findMediationById(sourceId)));
                }
            }
            return gadAd;
        } else {
            // Without a bridge nothing is released or returned; the result is described from the
            // request.
            AdContentRequest contentRequest = (AdContentRequest) adContent;
            loadResult.setCreativeId(response.getResponseId());
            // A unit id containing '/' gives source 30, e.g. a/b, and any other gives 0.
            loadResult.setSourceId(StringUtils2.contains(contentRequest.unitId, '/') ? 30 : 0);
            loadResult.setUnitId(contentRequest.unitId);
            // Precision is 2 without a raw response and 1 with one.
            loadResult.setRevenuePrecision(contentRequest.rawResponse == null ? 2 : 1);
            return null;
        }
    }
}
