/*
 * Drives one ad request, or one bid-signal collection, through a mediation adapter and reports the
 * outcome to a weakly held callback. selectAdapter or getAdapter resolve the adapter, and
 * checkUnitId with findUnitParam resolve the unit id from placement parameters. runLoad then posts
 * the work to the main or IO thread. startLoad calls loadContent, which picks the adapter overload
 * by format. Results come back through onAdLoaded or onError, and processLoadQueue advances the
 * main adapter's per-format LoadQueue. The extras map is shared with copies and always read under
 * extrasLock; both callbacks sit behind WeakReferences, so a collected callback counts as lost.
 */
package com.velvovik.internal.content.nativead;

import android.content.ActivityNotFoundException;
import android.util.Log;

import com.velvovik.adapters.solrivia.AdUtils;
import com.velvovik.adapters.unity.UnityTokenHelper;
import com.velvovik.internal.AdTypes;
import com.velvovik.internal.bidding.BaseBid;
import com.velvovik.internal.content.AbstractAd;
import com.velvovik.internal.content.AdContentParams;
import com.velvovik.internal.content.AdParams;
import com.velvovik.internal.content.AdapterLoader;
import com.velvovik.internal.content.ContentAdController;
import com.velvovik.internal.content.ContentException;
import com.velvovik.internal.content.LoadQueue;
import com.velvovik.internal.content.banner.BannerAdSettings;
import com.velvovik.internal.content.screen.ScreenAdContent;
import com.velvovik.internal.http.HttpRequestTask;
import com.velvovik.internal.http.HttpRequests;
import com.velvovik.internal.main.MainAdAdapter;
import com.velvovik.internal.main.MainAdFactory;
import com.velvovik.internal.mediation.AdapterStub;
import com.velvovik.internal.mediation.MediationNetwork;
import com.velvovik.internal.mediation.MediationRequest;
import com.velvovik.internal.mediation.MediationUnit;
import com.velvovik.internal.services.AdsService;
import com.velvovik.mediation.LogTagProvider;
import com.velvovik.mediation.api.AdLoadCallback;
import com.velvovik.mediation.core.AdExtras;
import com.velvovik.mediation.core.AdLoadResult;
import com.velvovik.mediation.core.AdRequest;
import com.velvovik.mediation.core.AdSignalsRequest;
import com.velvovik.mediation.core.AppOpenAdRequest;
import com.velvovik.mediation.core.BannerAdRequest;
import com.velvovik.mediation.core.BidAd;
import com.velvovik.mediation.core.InterstitialAdRequest;
import com.velvovik.mediation.core.MainThreadLoader;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.MediationAdapter;
import com.velvovik.mediation.core.NativeAdRequest;
import com.velvovik.mediation.core.RewardedAdRequest;
import com.velvovik.sdk.base.CASThreads;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;

import org.json.JSONException;

import unnamed.AdError2;
import unnamed.AdTaskRunnable;
import unnamed.AsyncResult;
import unnamed.BannerSize;
import unnamed.DispatchRunnable2;
import unnamed.DisposeTask;
import unnamed.IntegerUtils;
import unnamed.ObjectUtils;
import unnamed.RedactionCache;
import unnamed.StringUtils2;

/**
 * Abstract base for banner-like and screen requests; createCopy builds a BannerAdSettings or
 * ScreenAdContent from it, and the non-final hooks (onAdEvent, canMergeWith, copyStateFrom) are
 * the points subclasses can change.
 */
public abstract class AdContentRequest extends AbstractAd
        implements NativeAdRequest, AdRequest, AdSignalsRequest {
    /**
     * Its reference field holds a WeakReference to the AdLoadCallback; setLoadCallback writes it
     * and getLoadCallback reads it, so a collected callback looks the same as a cleared one.
     */
    public final UnityTokenHelper loadCallbackRef = new UnityTokenHelper(null, (byte) 2);
    /**
     * When this holds a live BaseBid, collectSignals, onSignalSuccess and onError take the signal
     * path instead of the ad-load path.
     */
    public final UnityTokenHelper bidCallbackRef = new UnityTokenHelper(null, (byte) 2);
    /**
     * An empty string means the unit id is unresolved; checkUnitId fills it, startLoad does
     * nothing while it is empty, and onAdLoaded picks its milder lost-callback message when it is
     * empty.
     */
    public String unitId = "";
    public int priority = 1;
    public int format;
    /**
     * Null counts as disabled in isEnabled; copyStateFrom carries it over to copies.
     */
    public Boolean enabled;
    /**
     * Cached adapter: getAdapter returns it before building one from the unit, and selectAdapter
     * replaces it when its adapter type differs from the requested source.
     */
    public MediationAdapter adapter2;
    /**
     * When non-null, startLoad logs its first 40 characters, and onAdLoaded marks fallback revenue
     * with precision 1 instead of 2.
     */
    public String rawResponse;
    /**
     * Fallback price that onAdLoaded gives a loaded ad reporting 0.0, and the price shown in the
     * load log line.
     */
    public double costPerMille;

    /**
     * Format is stored as given, but findUnitParam can later switch it to 7, which changes the
     * overload loadContent picks.
     */
    public AdContentRequest(int type, String placement) {
        super(null);
        this.placement = placement;
        this.format = type;
    }

    public final boolean isEnabled() {
        Boolean bool = this.enabled;
        return bool != null ? bool.booleanValue() : false;
    }

    /**
     * Chooses the thread for the actual load; when getAdapter or checkUnitId fail they have
     * already reported through onError, so this method just returns.
     */
    public final void runLoad() {
        AdLoadCallback callback = getLoadCallback();
        // A lost callback still advances the load queue, so later requests for this placement and
        // format are not left waiting behind this one.
        if (callback == null) {
            AdsService.log(6, this, "Callback lost due loading process");
            processLoadQueue(null, null);
            return;
        }
        MediationAdapter adapter = getAdapter();
        if (adapter != null && checkUnitId(adapter.getConfig$com_velvovik_sdk_android_release())) {
            // While a content controller still needs Main adapter initialisation, the load is
            // handed to a DispatchRunnable2 on the background handler with the callback, adapter
            // and this request, and no DisposeTask is posted now.
            if ((adapter instanceof MainAdAdapter) && (callback instanceof ContentAdController) && ((ContentAdController) callback).needsInit) {
                AdsService.log(2, callback, "Restart load process after Main adapter initialized");
                CASThreads.backgroundHandler.post(new DispatchRunnable2(callback, adapter, this, (byte) 8));
                return;
            }

            DisposeTask disposeTask = new DisposeTask(this, (byte) 20);
            AdapterLoader config = adapter.getConfig$com_velvovik_sdk_android_release();
            int s = this.format;
            byte dtype = AdTypes.toFlag(s);
            byte adapterType = config.adapterType;

            // Default for "in_ui_load": networks listed here load on the UI thread
            byte extra = 0;

            // Per adapter type, the default is either the format flag or 0. For example, adapter
            // type 0 with format 7 gives 0, and any other format gives dtype; types 10 and 74
            // always give dtype, and unlisted types keep 0.
            switch (adapterType) {
                case 0:
                    extra = s == 7 ? 0 : dtype;
                    break;
                case 2:
                case 26:
                    extra = AdTypes.isBanner(s) ? 0 : dtype;
                    break;
                case 9:
                    extra = s == 7 ? 0 : dtype;
                    break;
                case 10:
                    extra = dtype;
                    break;
                case 28:
                    extra = s == 7 ? 0 : dtype;
                    break;
                case 74:
                    extra = dtype;
                    break;
            }

            // The main thread is used only if every bit of the format flag is set in the option
            // value. With the default extra equal to dtype, dtype & dtype == dtype selects the
            // main thread; with extra 0, any non-zero flag goes to the IO thread.
            if ((config.getOption(extra, "in_ui_load") & dtype) == dtype) {
                CASThreads.runOnMainThread(disposeTask);
            } else {
                CASThreads.runOnIoThread(disposeTask);
            }
        }
    }

    /**
     * With a live bid callback this collects bid signals; without one it falls back to a normal
     * runLoad.
     */
    public final void collectSignals() {
        Reference ref = (WeakReference) bidCallbackRef.reference;
        BaseBid bid = (BaseBid) (ref != null ? ref.get() : null);
        if (bid != null) {
            // Writes a fresh WeakReference to the same bid before dispatch.
            setBidCallback(bid);
            final MediationAdapter adapter = getAdapter();
            if (adapter == null) {
                return;
            }
            // The adapter, this request and the bid go to a DispatchRunnable2 built with mode byte
            // 9.
            Runnable task = new DispatchRunnable2(this, adapter, bid, (byte) 9);

            byte adapterType = adapter.getConfig$com_velvovik_sdk_android_release().adapterType;
            int extraUI = 0;

            // Only adapter type 10 defaults "in_ui_signals" to 1. The main thread is chosen only
            // when the option equals exactly 1; every other value posts to the background handler.
            if (adapterType == 10) {
                extraUI = 1;
            }

            if (adapter.getConfig$com_velvovik_sdk_android_release().getOption(extraUI, "in_ui_signals") == 1) {
                CASThreads.runOnMainThread(task);
            } else {
                CASThreads.backgroundHandler.post(task);
            }
        } else {
            runLoad();
        }
    }

    /**
     * Ends signal collection: the timeout is stopped first, and the bid callback is cleared before
     * the bid is fed, so a later onError on this request no longer reaches the bid.
     */
    public final void onSignalSuccess(String response) {
        stopTimeout();
        Reference ref = (WeakReference) bidCallbackRef.reference;
        final BaseBid bid = (BaseBid) (ref != null ? ref.get() : null);
        if (bid != null) {
            setBidCallback(null);
            if (AdUtils.meetsMinimum(this, 3)) {
                long elapsed = getElapsedTime();
                // Newlines are flattened so the whole signal payload stays on one log line.
                String replace = response.replace('\n', ' ');
                AdsService.log(3, this, "Signals [" + elapsed + " ms]: " + replace);
            }
            try {
                // Failures in the bid's own handling are logged and swallowed, except
                // AssertionError, which is rethrown.
                bid.applySignals(response);
            } catch (AssertionError error) {
                throw error;
            } catch (Throwable error) {
                AdsService.log(6, this, "Signal success " + Log.getStackTraceString(error));
            }
        } else {
            AdsService.log(5, this, "Collect signals success but callback is lost");
        }
    }

    /**
     * Empty here; it is not final, so subclasses may react to the event.
     */
    public void onAdEvent(BannerSize event) {
    }

    /**
     * Source 33 binds the core unit, the main adapter for this placement and the fixed unit id
     * "Core". Any other source keeps adapter2 when its config already has that adapter type;
     * otherwise it clears the unit and creates a fresh adapter for that id.
     */
    public final void selectAdapter(int sourceId) {
        if (sourceId == 33) {
            adapter = MainAdFactory.coreUnit;
            adapter2 = MainAdFactory.findAdapter(placement);
            unitId = "Core";
        } else {
            MediationAdapter adapter = adapter2;
            AdapterLoader config = adapter != null ? adapter.getConfig$com_velvovik_sdk_android_release() : null;
            if (config == null || config.adapterType != sourceId) {
                this.adapter = null;
                Object network = MediationNetwork.INSTANCE;
                adapter2 = AdUtils.findMediationById(sourceId).createAdapter(true);
            }
        }
    }

    /**
     * Does nothing unless an adapter and unit id are available. Otherwise it waits for the
     * adapter's init with this placement, fills the config's unit if it is missing, copies every
     * extra into the config under extrasLock, and then initialises it. Any throwable becomes a
     * ContentException through onError.
     */
    public final void initAdapter() {
        MediationAdapter adapter = getAdapter();
        if (adapter == null || !checkUnitId(adapter.getConfig$com_velvovik_sdk_android_release())) {
            return;
        }
        try {
            // A null result from waitForInit skips init completely, so extras are not copied
            // either.
            AdapterLoader config = adapter.getConfig$com_velvovik_sdk_android_release().waitForInit(placement, this);
            if (config != null) {
                if (adapter.getConfig$com_velvovik_sdk_android_release().unit == null) {
                    adapter.getConfig$com_velvovik_sdk_android_release().unit = this.adapter;
                }
                synchronized (extrasLock) {
                    HashMap extrasMap = this.extras;
                    if (extrasMap != null) {
                        for (Map.Entry entry : (Set<Map.Entry>) extrasMap.entrySet()) {
                            String key = (String) entry.getKey();
                            config.setParameter(entry.getValue(), key);
                        }
                    }
                }
                config.initAdapter();
            }
        } catch (Throwable error) {
            onError(new ContentException("Initialize adapter exception", error));
        }
    }

    /**
     * Error code 10 is the same code checkUnitId uses for configuration failures, so onError may
     * rewrite the message for non-core networks.
     */
    public final void failNotImplemented() {
        onError(new AdError2(10, "Format not implemented"));
    }

    /**
     * Returns the cached adapter, or builds one from the unit's network. A null result reports a
     * ContentException and AdapterStub reports AdError2 code 7. Neither is cached, so each later
     * call reports again, and callers treat null as an error that has already been reported.
     */
    public final MediationAdapter getAdapter() {
        MediationAdapter adapter = this.adapter2;
        if (adapter != null) {
            return adapter;
        }
        MediationUnit unit = this.adapter;
        if (unit == null || unit.network == null) {
            adapter = null;
        } else {
            Object network = MediationNetwork.INSTANCE;
            adapter = unit.network.createAdapter(true);
        }
        if (adapter == null) {
            onError(new ContentException("Not set required info to load ad", new Error()));
            return null;
        } else if (adapter != AdapterStub.INSTANCE) {
            this.adapter2 = adapter;
            return adapter;
        } else {
            onError(new AdError2(7, null));
            return null;
        }
    }

    /**
     * Always true here; subclasses can override it to refuse merging.
     */
    public boolean canMergeWith(AdContentRequest challenger) {
        return true;
    }

    /**
     * Banner formats and format 7 become BannerAdSettings, and all others ScreenAdContent. The
     * load and bid callback references are not copied, while the extras assignment shares the same
     * HashMap instance, so later changes on either request are visible to both.
     */
    public final AdContentRequest createCopy() {
        AdContentRequest adContentRequest;
        String tag = MainAdFactory.tag;
        String placement = this.placement;
        int s = this.format;

        if (AdTypes.isBanner(s) || s == 7) {
            adContentRequest = new BannerAdSettings(s, placement);
        } else {
            adContentRequest = new ScreenAdContent(s, placement);
        }
        adContentRequest.copyStateFrom(this);
        adContentRequest.unitId = this.unitId;
        adContentRequest.adapter = this.adapter;
        adContentRequest.adapter2 = this.adapter2;
        adContentRequest.rawResponse = this.rawResponse;
        adContentRequest.costPerMille = this.costPerMille;
        synchronized (extrasLock) {
            adContentRequest.extras = this.extras;
        }
        return adContentRequest;
    }

    public final AdLoadCallback getLoadCallback() {
        Reference ref = (WeakReference) loadCallbackRef.reference;
        return (AdLoadCallback) (ref != null ? ref.get() : null);
    }

    /**
     * Dispatches on the format index. Indexes 0, 5 and 6 go to the banner overload, then 1
     * interstitial, 2 rewarded, 3 app open and 4 this request as is. The casts need the subclass
     * to implement the matching request interface, and any exception is caught by startLoad.
     * Unknown indexes report "Format not implemented" and return null.
     */
    public AdLoadResult loadContent(MediationAdapter adapterCtrl) throws JSONException {
        switch (AdTypes.toIndex(this.format)) {
            case 0:
            case 5:
            case 6:
                return adapterCtrl.loadAd((BannerAdRequest) this);
            case 1:
                return adapterCtrl.loadAd((InterstitialAdRequest) this);
            case 2:
                return adapterCtrl.loadAd((RewardedAdRequest) this);
            case 3:
                return adapterCtrl.loadAd((AppOpenAdRequest) this);
            case 4:
                return adapterCtrl.loadAd(this);
            default:
                failNotImplemented();
                return null;
        }
    }

    /**
     * Null clears the bid callback, which sends later errors down the normal load path.
     */
    public final void setBidCallback(BaseBid t) {
        WeakReference reference = t != null ? new WeakReference<>(t) : null;
        bidCallbackRef.reference = reference;
    }

    /**
     * Copies only enabled and priority; createCopy sets the remaining fields itself.
     */
    public void copyStateFrom(AdContentRequest origin) {
        enabled = origin.enabled;
        priority = origin.priority;
    }

    /**
     * Advances or fails the main adapter's queue for this format; nothing happens when the
     * placement has no main adapter. The queue slot is created lazily on first use.
     */
    public final void processLoadQueue(ContentAdController feedback, AdError2 err) {
        String tag = MainAdFactory.tag;
        MainAdAdapter mainAdapter = MainAdFactory.findAdapter(this.placement);
        if (mainAdapter == null) {
            return;
        }

        LoadQueue loadQueue;
        AdContentRequest adCallback;
        int s = this.format;
        LoadQueue[] loadQueueArr = mainAdapter.loadQueues;
        loadQueue = loadQueueArr[AdTypes.toIndex(s)];
        if (loadQueue == null) {
            loadQueue = new LoadQueue((byte) 0);
            loadQueueArr[AdTypes.toIndex(this.format)] = loadQueue;
        }

        // Success, or any outcome for a banner format, moves to the next queued request; a
        // non-banner error fails the whole queue below.
        if (err == null || AdTypes.isBanner(this.format)) {
            synchronized (loadQueue.lock) {
                if (feedback != null) {
                    ((ArrayList) loadQueue.pending).remove(feedback);
                }
                AdContentRequest adContentRequest = (AdContentRequest) loadQueue.current;
                // When another request is active, this one is only removed from the queue and the
                // active one is left untouched.
                if (adContentRequest != null && this != adContentRequest) {
                    AdsService.log(2, this, "Load queue completed not active request");
                    ((RedactionCache) loadQueue.queue).remove(this);
                    return;
                }
                loadQueue.current = null;
                adCallback = null;

                // The holder receives the first queued request whose callback is still a
                // ContentAdController. For example, with queue [A lost, B live], A is dropped, B
                // becomes current and the log reads "left 0".
                AsyncResult asyncResult = new AsyncResult();

                // Skip queued requests whose callback has been lost
                while (!((RedactionCache) loadQueue.queue).isEmpty() && asyncResult.value == null) {
                    adCallback = (AdContentRequest) ((RedactionCache) loadQueue.queue).removeFirst();
                    AdLoadCallback loadCallback = adCallback.getLoadCallback();
                    asyncResult.value = loadCallback instanceof ContentAdController ? (ContentAdController) loadCallback : null;
                }

                Object feedbackAsync = asyncResult.value;
                if (feedbackAsync != null) {
                    loadQueue.current = adCallback;
                    AdsService.log(2, (LogTagProvider) feedbackAsync, "Load queue continue, left " + ((RedactionCache) loadQueue.queue).size);
                    // The continuation runs on the background handler, outside the lock.
                    CASThreads.backgroundHandler.post(new AdTaskRunnable(asyncResult, loadQueue, (byte) 13));
                    return;
                }
                AdsService.log(2, this, "Load queue done");
                ((ArrayList) loadQueue.pending).clear();
                return;
            }
        }

        AbstractCollection headQueue;
        ArrayList pending;
        // Queue and pending are swapped for empty ones under the lock, and current is cleared,
        // before anyone is notified.
        synchronized (loadQueue.lock) {
            headQueue = (RedactionCache) loadQueue.queue;
            loadQueue.queue = new RedactionCache();
            pending = (ArrayList) loadQueue.pending;
            loadQueue.pending = new ArrayList<>();
            loadQueue.current = null;
        }

        // Errors are delivered outside the lock. If a request's callback is lost, its onError
        // calls back into processLoadQueue with a null error, finds an empty queue and ends with
        // "Load queue done".
        for (AdContentRequest request : (AbstractCollection<AdContentRequest>) headQueue) {
            request.onError(err);
        }

        pending.clear();
    }

    public final void setLoadCallback(AdLoadCallback last) {
        WeakReference reference = last != null ? new WeakReference<>(last) : null;
        loadCallbackRef.reference = reference;
    }

    /**
     * Copies this request's unit id only when the ad has an empty one. A source id of 33 is
     * replaced by the unit's network id or, if there is no unit, by the adapter's config type; for
     * example, 33 with a unit on network 5 becomes 5.
     */
    public final void applyUnitAndSource(MediationAd ad) {
        if (ad.getUnitId().length() == 0) {
            ad.setUnitId(unitId);
        }

        if (ad.getSourceId() != 33) {
            return;
        }

        MediationUnit mediationUnit = adapter;
        if (mediationUnit != null) {
            ad.setSourceId(mediationUnit.network.id);
            return;
        }

        MediationAdapter adapter2 = this.adapter2;
        if (adapter2 != null) {
            ad.setSourceId(adapter2.getConfig$com_velvovik_sdk_android_release().adapterType);
        }
    }

    @Override
    public final void finalize() {
    }

    /**
     * With a lost callback, the ad is destroyed and the queue advanced; the message is at level 3
     * when no unit id was resolved and level 6 otherwise. With a live callback, bid creative id,
     * extras, fallback price and source are applied to the ad before onLoaded.
     */
    public final void onAdLoaded(MediationAd ad, AdContentRequest replaceCallback) {
        stopTimeout();
        applyUnitAndSource(ad);

        AdLoadCallback callback = getLoadCallback();
        int level = 3;
        if (callback == null) {
            String message;
            if (ObjectUtils.areEqual(unitId, "")) {
                message = "The request was successful, but the loader has already been destroyed.";
            } else {
                message = "The ad content has been loaded, but the ad instance has been lost. Please make sure that destroy() is called for each created ad instance.";
                level = 6;
            }
            if (AdUtils.meetsMinimum(this, level)) {
                AdsService.log(level, this, ad.getSourceName() + ": " + message);
            }
            try {
                ad.destroy();
            } catch (AssertionError error) {
                throw error;
            } catch (Throwable error) {
                AdsService.log(6, this, "On Destroy ad " + Log.getStackTraceString(error));
            }

            processLoadQueue(null, null);
            return;
        }

        String bidId = null;

        Object obj;
        synchronized (extrasLock) {
            HashMap extrasMap = this.extras;
            // The bid creative id is removed from extras, so the loop below does not copy it as a
            // plain parameter.
            obj = extrasMap != null ? extrasMap.remove("cas_bid_crid") : null;
        }
        if (obj instanceof String) {
            bidId = (String) obj;
        }

        if (bidId != null && ad.getCreativeId() == null) {
            ad.setCreativeId(bidId);
        }

        synchronized (extrasLock) {
            HashMap extrasMap = this.extras;
            if (extrasMap != null && !extrasMap.isEmpty()) {
                AdExtras extras = ad.getExtras();
                if (extras != null) {
                    for (Map.Entry entry : (Set<Map.Entry>) extrasMap.entrySet()) {
                        String key = (String) entry.getKey();
                        ((AdParams) extras).setParameter(entry.getValue(), key);
                    }
                }
            }

            MediationUnit mediationUnitUnsafe = adapter;

            // Only non-bid ads from a unit-backed request that have no extras get AdContentParams,
            // built on a copy of the map so later changes to this request's extras do not reach
            // the ad. A source that differs from the unit's network gets placement "Lost" and the
            // network looked up by id.
            if (mediationUnitUnsafe != null && ad.getExtras() == null && !(ad instanceof BidAd)) {
                HashMap map = (extrasMap == null || extrasMap.isEmpty()) ? null : new HashMap<>(extrasMap);

                if (mediationUnitUnsafe.network.id == ad.getSourceId()) {
                    String str = mediationUnitUnsafe.placement;
                    ad.setExtras(new AdContentParams(map, str, "cas", mediationUnitUnsafe.network));
                } else {
                    Object network = MediationNetwork.INSTANCE;
                    ad.setExtras(new AdContentParams(map, "Lost", "cas", AdUtils.findMediationById(ad.getSourceId())));
                }
            }
        }
        // Example: with a reported price of 0.0, precision 3 and costPerMille 1.25, the ad gets
        // 1.25, and precision 2 when rawResponse is null or 1 when it is not.
        if (ad.getCostPerMille() == 0.0 && (ad.getRevenuePrecision() != 0 && !(ad instanceof BidAd))) {
            ad.setCostPerMille(costPerMille);
            ad.setRevenuePrecision(rawResponse == null ? 2 : 1);
        }

        if (AdUtils.meetsMinimum(this, 3)) {
            long elapsed = getElapsedTime();

            StringBuilder append = new StringBuilder().append(ad.getSourceName()).append(": ");
            // A negative elapsed time is logged as "After timeout" instead of a duration.
            if (elapsed < 0) {
                bidId = "After timeout";
            } else {
                bidId = elapsed + " ms";
            }

            String msg = append.append(new StringBuilder(ad instanceof BidAd ? "Bid " : "Content loaded ").append("$").append(AdUtils.formatPrice(ad.getCostPerMille())).append(" [").append(bidId).append(']').toString()).toString();
            AdsService.log(3, this, msg);
        }

        // The callback is cleared before onLoaded, so a later onError or onAdLoaded on this
        // request finds it lost; a replacement request, when given, is reported in place of this
        // one.
        setLoadCallback(null);
        callback.onLoaded(replaceCallback != null ? replaceCallback : this, ad);
    }

    /**
     * Prefers the callback's tag; otherwise builds "<format name> > <adapter tag>", with "(Adapter
     * not set)" when no adapter is cached.
     */
    @Override
    public final String getLogTag() {
        AdLoadCallback callback = getLoadCallback();
        String logTag = callback != null ? callback.getLogTag() : null;
        if (logTag != null) {
            return logTag;
        }

        StringBuilder append = new StringBuilder(AdTypes.toName(this.format)).append(" > ");
        MediationAdapter adapter2 = this.adapter2;
        String adapterTag = adapter2 != null ? adapter2.getLogTag() : null;
        return append.append(adapterTag != null ? adapterTag : "(Adapter not set)").toString();
    }

    /**
     * The unit's parameter wins, and the parent's value is used only when the unit is absent or
     * returns null.
     */
    @Override
    public final Object getParameter(String key) {
        Object obj = null;
        if (this.adapter != null) {
            obj = this.adapter.getParameter(key);
        }
        obj = obj != null ? obj : super.getParameter(key);
        return obj;
    }

    /**
     * Returns true once a unit id is set. Adapter types 2, 7, 13, 26, 31 and 33 use the placement
     * itself as the id.
     */
    public final boolean checkUnitId(AdapterLoader config) {
        byte b;
        String str = null;

        if (unitId.length() > 0) {
            return true;
        }

        switch (config.adapterType) {
            case 2:
            case 7:
            case 13:
            case 26:
            case 31:
            case 33:
                b = (byte) 0;
                break;
            default:
                b = (byte) 1;
                break;
        }
        // These networks use the placement itself as the unit id
        if (b == 0) {
            this.unitId = getPlacement();
            return true;
        }

        // The preferred key depends on adapter type; other types have none and try only "id".
        switch (config.adapterType) {
            case 0:
                str = "AdUnit";
                break;
            case 1:
            case 4:
                str = "PlacementID";
                break;
            case 5:
                str = "zoneID";
                break;
            case 10:
                str = "PlacementID";
                break;
        }

        // Tries the preferred key first and then "id". Example: for type 5 with neither found, the
        // error names key 'zoneID'; a placement ending in "Bid" instead gets the
        // unsupported-bidding message. Both report code 10.
        if ((str == null || !findUnitParam(config, str)) && !findUnitParam(config, "id")) {
            if (str == null) {
                str = "id";
            }
            String msg = getPlacement().endsWith("Bid") ? AdTypes.toName(format) + " Unit for Bidding Ad not supported" : "Required " + AdTypes.toName(format) + " Unit Id not set for key '" + str + "'";
            onError(new AdError2(10, msg));
            return false;
        }

        return true;
    }

    /**
     * Looks up the unit id under composed parameter keys and stores it in unitId when found. As a
     * side effect it can switch format to 7, which later changes the loadContent overload and the
     * names in log messages.
     */
    public final boolean findUnitParam(AdapterLoader config, String key) {
        Object loadingMode = null;

        boolean skipMrec = MainAdFactory.skipUniqueMrec;
        String str = "";
        if (this.format != 7) {
            StringBuilder sb = new StringBuilder();
            sb.append(AdTypes.toKey(this.format));
            sb.append('_');
            sb.append(AdTypes.toKey(7));

            // First lookup key is "<format key>_<key of 7>_<key>"; for banners searching "id", a
            // second try drops the last underscore, giving "<format key>_<key of 7>id".
            String adType = sb.toString();
            StringBuilder sb2 = new StringBuilder();
            sb2.append(adType);
            sb2.append('_');
            sb2.append(key);
            loadingMode = getParameter(sb2.toString());

            if (loadingMode == null && AdTypes.isBanner(this.format) && key.equals("id")) {
                loadingMode = getParameter(adType + key);
            }

            // A unit found under the combined key switches this request to format 7
            if (loadingMode != null) {
                this.format = 7;
            }
        }

        if (loadingMode == null) {
            // For format 4, unless the MainAdFactory flag is set, the suffix "mrec" is added when
            // option "uniq_mrec" equals 1; the listed adapter types default it to 1. Example: type
            // 1 with key "PlacementID" looks up "<key of 4>_PlacementIDmrec".
            if (!skipMrec && this.format == 4) {
                byte adapterType = config.adapterType;
                boolean uniqueMrec;

                switch (adapterType) {
                    case 27:
                    case 28:
                    case 29:
                    case 1:
                    case 5:
                    case 11:
                    case 14:
                    case 16:
                    case 19:
                    case 20:
                    case 22:
                    case 24:
                    case 73:
                        uniqueMrec = true;
                        break;
                    default:
                        uniqueMrec = false;
                        break;
                }

                str = config.getOption(uniqueMrec ? 1 : 0, "uniq_mrec") == 1 ? "mrec" : "";
            }

            StringBuilder sb3 = new StringBuilder();
            sb3.append(AdTypes.toKey(this.format));
            sb3.append('_');
            sb3.append(key);
            sb3.append(str);

            loadingMode = getParameter(sb3.toString());
        }

        if (loadingMode != null) {
            // Any non-null value is accepted and its toString becomes the unit id.
            this.unitId = loadingMode.toString();
            return true;
        }

        return false;
    }

    /**
     * Returns silently while no unit id is resolved; a lost callback advances the queue as in
     * runLoad.
     */
    public final void startLoad() {
        if (unitId.length() == 0) {
            return;
        }

        AdLoadCallback callback = getLoadCallback();
        if (callback == null) {
            AdsService.log(6, this, "Callback lost due loading process");
            processLoadQueue(null, null);
            return;
        }
        MediationAdapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }

        if (AdUtils.meetsMinimum(this, 3)) {
            StringBuilder msg = new StringBuilder("Load Ad [")
                    .append(unitId).append("; ")
                    .append("$").append(AdUtils.formatPrice(costPerMille)).append("; ")
                    .append(CASThreads.isMainThread() ? "UI" : "BG").append("; ");

            String str = rawResponse;

            if (str != null) {
                str = IntegerUtils.replace(StringUtils2.take(40, str), "\n", "") + "...";
            } else {
                str = "";
            }

            msg.append(str)
                    .append(']');
            AdsService.log(3, this, msg.toString());
        }

        // Elapsed times in the success, signal and timeout logs are measured from here, after the
        // log line is built.
        startTime = System.currentTimeMillis();

        AdLoadResult future = null;

        try {
            future = loadContent(adapter);
        } catch (ActivityNotFoundException error) {
            onError(new AdError2(0, "Required context (Activity) not found"));
            return;
        } catch (Throwable error) {
            onError(new ContentException("Adapter loader exception", error));
            return;
        }

        // The callback is read again because the adapter may already have finished, and cleared
        // it, inside loadContent.
        callback = getLoadCallback();
        if (callback != null) {
            // onLoadStarted is called even when loadContent returned null after reporting "Format
            // not implemented".
            callback.onLoadStarted(this, future);
        }
        if (future == null) {
            return;
        }

        if (future instanceof MediationAd) {
            applyUnitAndSource((MediationAd) future);
        }

        // A MediationRequest result still needs its own loadAd call, with the same two kinds of
        // error handling as above.
        if (future instanceof MediationRequest) {
            try {
                ((MediationRequest) future).loadAd(this);
            } catch (ActivityNotFoundException error) {
                onError(new AdError2(0, "Required context (Activity) not found"));
                return;
            } catch (Throwable error) {
                onError(new ContentException("Loader Work exception", error));
                return;
            }
        }

        // A MainThreadLoader result is finished by an AdTaskRunnable (mode 12) on the main thread.
        if (future instanceof MainThreadLoader) {
            CASThreads.runOnMainThread(new AdTaskRunnable(this, future, (byte) 12));
        }
    }

    /**
     * With a live bid callback the error goes only to the bid, the bid callback is cleared first,
     * and the load callback stays untouched.
     */
    @Override
    public final void onError(AdError2 error) {
        int code = error.code;

        Reference ref = (WeakReference) bidCallbackRef.reference;
        BaseBid bid = (BaseBid) (ref != null ? ref.get() : null);
        if (bid != null) {
            super.onError(error);
            setBidCallback(null);
            try {
                bid.onSignalError(error);
            } catch (AssertionError assertionError) {
                throw assertionError;
            } catch (Throwable throwable) {
                AdsService.log(6, this, "Signal failure " + Log.getStackTraceString(throwable));
            }
            return;
        }

        super.onError(error);
        AdLoadCallback callback = getLoadCallback();
        // A lost callback only advances the queue; no loss notice is sent.
        if (callback == null) {
            AdsService.log(6, this, "Ad load failure after request completed");
            processLoadQueue(null, null);
            return;
        }

        // Code 8 keeps the callback, so a later result can still reach it; every other code clears
        // it before notification.
        if (code != 8) {
            setLoadCallback(null);
        }

        Object obj = null;
        String lossNotice = null;
        synchronized (extrasLock) {
            HashMap extrasMap = this.extras;
            if (extrasMap != null) {
                // The loss URL is removed from extras, so at most one notice is sent per stored
                // URL.
                obj = extrasMap.remove("cas_loss_url");
            }
        }
        if (obj != null) {
            lossNotice = obj.toString();
        }

        if (lossNotice != null) {
            // Skip notices whose loss macro was never substituted
            if (!StringUtils2.contains(lossNotice, "${AUCTION_LOSS}", false)) {
                AdsService.log(2, this, "Loss notice on load content failed");
                Request.Builder builder = new Request.Builder();
                builder.url(lossNotice);
                HttpRequests.prepare(builder);
                HttpRequestTask httpRequestTask = new HttpRequestTask(builder, this, 0);
                // The notice request runs directly on the calling thread, not through a thread
                // handler.
                httpRequestTask.run();
            }
        }

        try {
            MediationUnit mediationUnit = adapter;
            if (mediationUnit != null) {
                MediationNetwork mediationNetwork = mediationUnit.network;
                // Code 10 from a network other than 33 whose unit placement does not start with
                // "Core" is rewritten. For example, "Format not implemented" becomes "Invalid
                // configuration <network>: Format not implemented Please contact support with CAS
                // ID for assistance."
                if (code == 10 && mediationNetwork.id != 33 && !IntegerUtils.startsWith(mediationUnit.placement, "Core", false)) {
                    error = new AdError2(10, "Invalid configuration " + mediationNetwork.name + ": " + error.getMessage() + " Please contact support with CAS ID for assistance.");
                }
            }
            // Exceptions thrown by the callback are logged and swallowed, except AssertionError,
            // which is rethrown.
            callback.onFailed(this, error);
        } catch (AssertionError throwable) {
            throw throwable;
        } catch (Throwable throwable) {
            AdsService.log(6, this, "Load failure " + Log.getStackTraceString(throwable));
        }
    }
}
