/*
 * Runs the load lifecycle of one content ad and routes its show-time events. loadAd checks the
 * load mode and a cooldown window, then posts a DisposeTask on the background handler. startLoad
 * records format usage in shared preferences, picks a mediation unit through selectLoader and
 * joins the adapter's per-format LoadQueue. Results come back through the listener callbacks: a
 * bid has its content loaded through a copied request, a plain ad marks the controller loaded and
 * schedules AdLoadedTask, and a failure reports stats and then falls back, reloads or notifies.
 * The flags loading and loaded, the single pendingTask, retryCount, loadMode, currentAd and
 * adSession are shared by code posted to the main thread and the background handler.
 */
package com.velvovik.internal.content;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.velvovik.adapters.solrivia.AdUtils;
import com.velvovik.internal.AdStats;
import com.velvovik.internal.AdTypes;
import com.velvovik.internal.bidding.BiddingAd;
import com.velvovik.internal.content.banner.BannerAdSettings;
import com.velvovik.internal.content.nativead.AdContentRequest;
import com.velvovik.internal.content.screen.RewardedAd2;
import com.velvovik.internal.content.screen.ScreenAdController;
import com.velvovik.internal.content.screen.ScreenAdRequest;
import com.velvovik.internal.main.MainAdAdapter;
import com.velvovik.internal.main.MainAdFactory;
import com.velvovik.internal.main.MediationConfig;
import com.velvovik.internal.main.MediationManager;
import com.velvovik.internal.mediation.EmptyLoader;
import com.velvovik.internal.mediation.MediationNetwork;
import com.velvovik.internal.mediation.MediationUnit;
import com.velvovik.internal.services.AdsService;
import com.velvovik.internal.services.BidNotice;
import com.velvovik.internal.services.BidTracker;
import com.velvovik.mediation.ContextService;
import com.velvovik.mediation.api.AdEventListener;
import com.velvovik.mediation.api.AdRequestListener;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.MediationAdRequest;
import com.velvovik.mediation.core.MediationBannerRequest;
import com.velvovik.mediation.core.MediationBid;
import com.velvovik.mediation.core.MediationContent;
import com.velvovik.mediation.core.MediationLoader;
import com.velvovik.sdk.base.CASThreads;
import com.velvovik.sdk.base.CancelableRunnable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.AdError2;
import unnamed.AdsSettings;
import unnamed.BannerSize;
import unnamed.DispatchRunnable;
import unnamed.DispatchRunnable2;
import unnamed.DisposeTask;
import unnamed.FallbackLoadTask;
import unnamed.oi1;
import unnamed.w20;
import unnamed.ww9;
import unnamed.z15;

public abstract class ContentAdController
        implements AdRequestListener,
        AdEventListener {

    /**
     * The reference is final but its format, adapter, adapter2, unitId and rawResponse are
     * rewritten between loads, so the selected unit lives here rather than in the controller.
     */
    public final AdContentRequest request;
    /**
     * Replaced by setCurrentAd for every new current ad and null until the first one. Click,
     * impression and show-failure handling do nothing to tracking while it is null.
     */
    public CasAd adSession;

    /**
     * Set by onAdContentReceived. Cleared by a successful onAdLoaded, by clearAd, and by any
     * failure except error code 8.
     */
    public MediationContent loadedAd;

    public MediationAd currentAd;

    public Context context;
    /**
     * At most one scheduled job, either a RetryLoadTask or an AdLoadedTask. Every path cancels the
     * old one before storing a new one so two jobs never race.
     */
    public CancelableRunnable pendingTask;

    /**
     * Drives the linear reload backoff in scheduleReload. It rises by one per scheduled retry and
     * resets to 0 only on failure codes 1 and 7.
     */
    public int retryCount;
    public boolean autoLoadEnabled;
    public boolean loading;
    public boolean loaded;
    public boolean needsInit;
    public byte loadMode;

    public ContentAdController(Context context, AdContentRequest request) {
        this.context = context;
        this.request = request;
        needsInit = true;
        // Automatic loading starts enabled only for banner formats, and only when the global
        // loadingMode is not 5.
        autoLoadEnabled = AdTypes.isBanner(request.format)
                && AdsSettings.instance.loadingMode != 5;
    }

    public void loadAd(Context context, int mode) {
        // With mode 5 the call is refused before anything changes, so loadMode stays 5 and no load
        // or retry is scheduled.
        if (loadMode == 5) {
            AdsService.log(6, this, "Loading a new ad directly" +
                    " from the onAdFailedToLoad() callback is not supported." +
                    " Please implement controlled retry logic" +
                    " to prevent continuous failed ad requests, especially in cases" +
                    " of poor or limited network connectivity.");
            return;
        }
        loadMode = (byte) mode;

        // Timeouts above 60000 ms act as a cooldown, and the wait is the excess. For example,
        // 90000 gives delaySec 30000, which is passed to schedule and logged as milliseconds
        // despite its name.
        int timeToReset = getLoadTimeout();
        if (timeToReset > 60000) {
            int delaySec = timeToReset - 60000;
            if (autoLoadEnabled) {
                // An ad that is already loaded needs no delayed retry.
                if (loaded) {
                    return;
                }
                AdsService.log(3, this, "Wait of automatic load ad after " + delaySec + " ms");

                // Cancelling first keeps a single retry pending even when loadAd is called
                // repeatedly during the cooldown.
                if (pendingTask != null) {
                    pendingTask.cancel();
                }
                // The task holds the controller weakly, so a scheduled retry does not keep a
                // discarded controller alive.
                pendingTask = CASThreads.backgroundHandler.schedule(delaySec, new RetryLoadTask(new WeakReference<>(this)));
            } else {
                // The division truncates to whole minutes. A 90000 ms timeout reports 0 minutes,
                // and the caller still gets error 11.
                AdsService.log(3, this, "Load ad will be available in "
                        + ((timeToReset - 60000) / 60000) + " minutes");
                notifyFailure(new AdError2(11, null));
            }
            return;
        }

        // Callers such as autoload pass null, which keeps the context stored earlier.
        if (context != null) {
            this.context = context;
        }
        AdsService.log(3, this, "Load ad instance [Mode " + mode + "]");
        // The load itself continues on the background handler rather than on the calling thread.
        CASThreads.backgroundHandler.post(new DisposeTask(this, (byte) 21));
    }

    public int getLoadTimeout() {
        return AdsService.getAutoRequestTimeout();
    }

    public void startLoad(int format) {
        // The index is computed from the requested format and later picks the LoadQueue slot, even
        // when the format differs from request.format.
        byte index = AdTypes.formatIndex(format);
        // Loads never overlap. While one is in flight, or a result is held, further calls only
        // log.
        if (loading || loaded) {
            AdsService.log(3, this, "Loading Ad in progress, please wait for the load response");
            return;
        }

        final AdContentRequest req = this.request;
        // An empty placement fails at once through onAdFailedToLoad with code 10, which still runs
        // the stats, fallback and notification path. loading has not been set yet at this point.
        if (req.placement.length() == 0) {
            onAdFailedToLoad(req, new AdError2(10, "The CAS ID cannot be empty. " +
                    "You can use `BuildConfig.APPLICATION_ID` to set CAS ID for your application or `CAS.TEST_ID` to" +
                    " test integration."));
            return;
        }
        CancelableRunnable pendingTask = this.pendingTask;
        if (pendingTask != null) {
            pendingTask.cancel();
        }
        this.pendingTask = null;
        // loading is set before the later failure exits, and onAdFailedToLoad clears it again.
        loading = true;

        // A format change drops the chosen adapter and unit id. The null adapter then forces the
        // selection block below to run again.
        if (req.format != format) {
            req.adapter = null;
            req.unitId = "";
            req.format = format;
        }

        // The context is attached only while initialization is still pending. It is dropped either
        // way, so the controller does not keep it past this call.
        if (needsInit) {
            Context context = this.context;
            if (context != null) {
                AdsService.INSTANCE.attachContext(context);
            }
        }
        this.context = null;

        AdsService service = AdsService.INSTANCE;
        // Without an application context no adapter can load, so the request fails before any
        // queue is touched.
        if (AdsService.contextService.application == null) {
            onAdFailedToLoad(req, new AdError2("Application context not found"));
            return;
        }

        MainAdAdapter mainAdapter = MainAdFactory.getAdapter(req.placement);
        LoadQueue[] loaders = mainAdapter.loadQueues;

        // Selection repeats until the SDK reports initialized, or after a fallback or a format
        // change clears request.adapter.
        if (needsInit || req.adapter == null) {
            // Banner usage is saved as bit masks. sizeType 0, 1, 2 and 3 give 1, 2, 4 and 16, and
            // any other value gives 0. An adaptive size then adds 8, otherwise an inline size adds
            // 32. For example, sizeType 1 with an adaptive size gives 2|8 = 10.
            if (AdTypes.isBanner(format) && req instanceof MediationBannerRequest) {
                SharedPreferences defaultPreferences = AdsService.getPreferences();
                MediationBannerRequest bannerRequest
                        = (MediationBannerRequest) req;
                try {
                    String key = AdUtils.getLengthPrefix(((AbstractAd) bannerRequest).placement);
                    int savedSizes = defaultPreferences.getInt("using_banner_size" + key, 0);
                    int savedFormats = defaultPreferences.getInt("using_ad_formats" + key, 0);
                    BannerSize adSize
                            = ((BannerAdSettings) bannerRequest).adSize;
                    int sizeFlag = 1;
                    switch (((BannerAdSettings) bannerRequest).sizeType) {
                        case 0:
                            break;

                        case 1:
                            sizeFlag = 2;
                            break;

                        case 2:
                            sizeFlag = 4;
                            break;

                        case 3:
                            sizeFlag = 16;
                            break;

                        default:
                            sizeFlag = 0;
                            break;
                    }
                    if (adSize.isAdaptive()) {
                        sizeFlag |= 8;
                    } else if (adSize.isInline()) {
                        sizeFlag |= 32;
                    }

                    // The format bit is 32 for sizeType 2 and 1 for every other size type.
                    int formatFlag = ((BannerAdSettings) bannerRequest).sizeType == 2 ? 32 : 1;

                    // Preferences are written only when a bit is new. The write also removes the
                    // adsremotelasttime entry for this key and calls addActiveSuffix on the same
                    // editor before apply.
                    if ((savedSizes & sizeFlag) != sizeFlag
                            || ((savedFormats & formatFlag) != formatFlag)) {
                        SharedPreferences.Editor edit = defaultPreferences.edit()
                                .putInt("using_banner_size" + key, savedSizes | sizeFlag)
                                .putInt("using_ad_formats" + key, savedFormats | formatFlag);
                        edit.remove("adsremotelasttime" + key);
                        AdUtils.addActiveSuffix(edit, defaultPreferences, key);
                        edit.apply();
                        AdsService.log(2, service, "Update banner usage " + (savedSizes | sizeFlag));
                    }
                } catch (AssertionError e) {
                    throw e;
                } catch (Throwable e) {
                    AdTypes.logError("Save banner size usage ", e, service, 6);
                }
            } else {
                SharedPreferences preferences = AdsService.getPreferences();
                // Non-banner formats record a single bit from formatFlag, using the same key and
                // editor steps as the banner branch.
                byte format2 = AdTypes.formatFlag(format);
                String id = req.placement;
                try {
                    String key = AdUtils.getLengthPrefix(id);
                    int savedFormats = preferences.getInt("using_ad_formats" + key, 0);
                    if ((savedFormats & format2) != format2) {
                        savedFormats |= format2;
                        SharedPreferences.Editor edit = preferences.edit()
                                .putInt("using_ad_formats" + key, savedFormats);
                        edit.remove("adsremotelasttime" + key);
                        AdUtils.addActiveSuffix(edit, preferences, key);
                        edit.apply();
                        AdsService.log(2, service, "Update format usage " + savedFormats);
                    }
                } catch (AssertionError e) {
                    throw e;
                } catch (Throwable e) {
                    AdTypes.logError("Save used formats ", e, service, 6);
                }
            }

            selectLoader(mainAdapter);
        }

        // A missing initializer only produces a warning, and the request is still queued.
        if (mainAdapter.initializer == null) {
            AdsService.log(5, service, "Ad load was called" +
                    " before CAS SDK initialization started");
        }
        // Queues are created lazily per format index inside the adapter's array. Controllers that
        // share a placement and format index therefore share one queue.
        LoadQueue wOrder = loaders[index];
        if (wOrder == null) {
            wOrder = new LoadQueue((byte) 0);
            loaders[index] = wOrder;
        }

        wOrder.enqueueLoad(this, mainAdapter);
    }

    /**
     * Before initialization, the request is bound to the main unit with unitId "Main" and
     * needsInit stays true, so the next startLoad selects again. Once initialized, the loop picks
     * a unit for the format and keeps it if its network has a real loader. A unit whose loader is
     * EmptyLoader is removed and the loop tries again.
     */
    public void selectLoader(MainAdAdapter mainAdapter) {
        boolean initialized = mainAdapter.isInitialized();
        needsInit = !initialized;
        if (!initialized) {
            AdsService.log(3, this, "Ads has not been initialized yet");
            request.adapter = MainAdFactory.mainUnit;
            request.adapter2 = mainAdapter;
            request.unitId = "Main";
            return;
        }

        while (true) {
            MediationManager manager = mainAdapter.manager;
            int format = request.format;
            MediationUnit unit = null;
            // unitsByFormat is shared per manager, so reading and building the cached list happen
            // under manager.lock.
            synchronized (manager.lock) {
                ArrayList units = manager.unitsByFormat[AdTypes.formatIndex(format)];
                if (units != null) {
                    unit = (MediationUnit) oi1.K0(units);
                } else {
                    // Collect the core units with a positive weight for this format
                    ArrayList<MediationUnit> coreUnits = new ArrayList<>();
                    // The new list is stored before it is filled, so later calls for this format
                    // reuse it instead of rebuilding it from the config weights.
                    manager.unitsByFormat[AdTypes.formatIndex(format)] = coreUnits;
                    MediationConfig config = manager.config;
                    float[] weights = config.weights[AdTypes.formatIndex(format)];
                    // weights and config.units are matched by position. position advances for
                    // every weight, including zero ones, to keep them aligned. For example,
                    // weights {0, 2.5} considers only units[1].
                    if (weights != null && weights.length != 0) {
                        int position = 0;
                        for (float weight : weights) {
                            int next = position + 1;
                            if (weight > 0.0F) {
                                MediationUnit candidate = (MediationUnit) w20.z0(position,
                                        manager.config.units);
                                if (candidate != null && ww9.p0(candidate.name, "Core", false)) {
                                    coreUnits.add(candidate);
                                }
                            }
                            position = next;
                        }
                        unit = (MediationUnit) oi1.K0(coreUnits);
                    }
                }
            }

            // With no unit, the subclass hook getDirectLoader may supply one, which returns null
            // here. Otherwise the main unit with unitId "Main" is used.
            if (unit == null) {
                MediationUnit directUnit = getDirectLoader(mainAdapter.manager.config);
                if (directUnit != null) {
                    request.adapter = directUnit;
                    request.adapter2 = directUnit.network.getLoader(true);
                    AdsService.log(2, this, "Select direct "
                            + directUnit.network.name
                            + " loader");
                    return;
                }

                request.adapter = MainAdFactory.mainUnit;
                request.adapter2 = mainAdapter;
                request.unitId = "Main";
                return;
            }

            // EmptyLoader marks a network whose adapter is missing.
            MediationLoader loader = unit.network.getLoader(true);
            MediationNetwork network = unit.network;
            if (loader != EmptyLoader.INSTANCE) {
                AdsService.log(3, this, "Select core "
                        + network.name
                        + " loader");
                // The chosen unit becomes adapter and its loader adapter2, and the format is
                // enabled in that loader's config.
                MainAdFactory.currentCasId = request.placement;
                request.adapter = unit;
                request.adapter2 = loader;
                request.unitId = "";
                loader.getConfig$com_velvovik_sdk_android_release().setFormatEnabled(request.format, true);
                return;
            }

            // Loader not found, skip it
            AdsService.log(5, this, "Ads configuration requires integration of "
                    + network.name + " adapter version " + network.version
                    + ". Please contact your account manager for support.");
            // The unit is removed from the manager for this format, and the loop repeats to look
            // for another.
            mainAdapter.manager.removeUnit(request.format, unit);
        }
    }

    /**
     * A hook for subclasses. Returning null here makes selectLoader fall back to the main unit.
     */
    public MediationUnit getDirectLoader(MediationConfig config) {
        return null;
    }

    @Override
    public void onAdOpened(MediationAd ad) {
    }

    @Override
    public final ContextService getContextService() {
        return AdsService.contextService;
    }

    @Override
    public final String getCasPlacement() {
        // Returns the request's cas_placement parameter as text, or null when it is absent.
        Object value = request.getParameter("cas_placement");
        if (value != null) {
            return value.toString();
        }
        return null;
    }

    @Override
    public final int getFormat() {
        return request.format;
    }

    @Override
    public String getLogTag() {
        return AdTypes.logTag(request.format);
    }

    @Override
    public final void onAdDismissed(MediationAd ad) {
        // Dismissal is delivered on the main thread through AdCallbackTask code 1. Clicks use code
        // 0 and clearAd uses code 2.
        CASThreads.runOnMainThread(new AdCallbackTask(this, ad, (byte) 1));
    }

    @Override
    public final Activity getShowActivity(MediationAd ad) {
        // A null, finishing or destroyed activity reports show failure code 13 and returns null,
        // so callers must handle a null activity.
        Activity safeActivity = AdsService.contextService.getActivity();
        if (safeActivity == null
                || safeActivity.isFinishing()
                || safeActivity.isDestroyed()) {

            onAdFailedToShow(new AdError2(13, null), ad);
            return null;
        }

        return safeActivity;
    }

    @Override
    public void onAdShown(MediationAd ad) {
        // Only forwards to the session. Without a session, a shown event is ignored.
        if (adSession != null) {
            adSession.onShown(ad, this);
        }
    }

    public final void setCurrentAd(MediationAd ad) {
        currentAd = ad;
        // This controller becomes the ad's listener, so its show and load callbacks land in this
        // class.
        ad.setListener(this);

        // A rewarded controller forces its request format to 6, the same value sendLoadMode
        // reports for it.
        if (this instanceof RewardedAd2) {
            ((ScreenAdRequest) ((ScreenAdController) this).request).format = 6;
        }

        // Each new current ad gets a fresh session that captures the loadMode in effect at that
        // moment.
        adSession = new CasAd(ad, request, loadMode);
    }

    @Override
    public void onAdCompleted(MediationAd ad) {
    }

    @Override
    public final void onAdClicked(MediationAd ad) {
        CasAd session = this.adSession;
        if (session != null) {
            if (AdUtils.meetsMinimum(this, 3)) {
                AdsService.log(3, this, ad.getSourceName() + ": Click");
            }

            // Click tracking runs only when markFlag(8) returns false. It then binds a type-4
            // tracker to the session and runs it on the background thread. The main-thread click
            // callback below is posted even when there is no session.
            if (!session.markFlag(8)) {
                BidTracker tracker = session.mainDelegate.trackers.create(4);
                if (tracker != null) {
                    tracker.attachAd(session, null);
                    CASThreads.runOnBackgroundThread(tracker);
                }
            }
        }

        CASThreads.runOnMainThread(new AdCallbackTask(this, ad, (byte) 0));
    }

    @Override
    public final void onAdImpression(MediationAd ad) {
        CasAd session = this.adSession;
        // Nothing is dispatched when there is no session or when applyBid returns false.
        if (session == null || !session.applyBid(ad, this)) {
            return;
        }

        // If bit 1 of flags is not set, the shown step runs first, so the session sees the show
        // before the impression dispatch with code 15.
        if ((session.flags & 1) != 1) {
            onAdShown(ad);
        }

        CASThreads.runOnMainThread(new DispatchRunnable(this, session, (byte) 15));
    }

    @Override
    public final void onAdFailedToShow(AdError2 error, MediationAd ad) {
        if (adSession != null) {
            // The session's flags are overwritten with 19. A BidNotice with flags 128 and 64 is
            // sent only when the error code is 0.
            adSession.flags = 19;
            if (error.code == 0) {
                BidNotice notice = new BidNotice(128, adSession.casId, error, adSession.adType, adSession.network.identifier, adSession.bidToken, 64);
                CASThreads.runOnBackgroundThread(notice);
            }
        }

        CASThreads.runOnMainThread(new DispatchRunnable2(this, ad, error, (byte) 10));
    }

    /**
     * Every failed load ends here. The method clears loading, destroys any held content unless the
     * code is 8, cancels the pending job and sends load stats. It then either hands off to a
     * fallback or reload and returns early, or it schedules an automatic retry and notifies the
     * failure.
     */
    @Override
    public final void onAdFailedToLoad(MediationAdRequest content, AdError2 error) {
        AdsService.log(5, this, "Failed: " + error);
        boolean isHelperError = error.code == 8;

        loading = false;

        int errorCode = error.code;
        if (!isHelperError) {
            try {
                MediationContent ad = this.loadedAd;
                if (ad instanceof MediationAd) {
                    ((MediationAd) ad).destroy();
                }
            } catch (AssertionError e) {
                throw e;
            } catch (Throwable e) {
                AdsService.log(6, this, "On Destroy ad " + Log.getStackTraceString(e));
            }
            loadedAd = null;
        }

        if (pendingTask != null) {
            pendingTask.cancel();
        }
        pendingTask = null;

        // With no adapter for the placement, no stats are sent.
        MainAdAdapter mainAdapter = MainAdFactory.findAdapter(((AbstractAd) content).placement);
        int nextTaskFlags = 0;

        if (mainAdapter != null) {
            BidTracker tracker = mainAdapter.manager.trackers.create(1);
            if (tracker != null) {
                AdStats stats = tracker.stats;
                tracker.setFormat(request.format);
                stats.name("error_code");
                stats.putInt(errorCode);
                // Stats carry the error code, the request's elapsed time as latency, and a
                // load_mode letter only for modes 0 to 3.
                long loadTime = request.getElapsedTime();
                stats.name("latency");
                stats.putLong(loadTime);
                String mode;
                switch (loadMode) {
                    case 0:
                        mode = "M";
                        break;
                    case 1:
                        mode = "A";
                        break;
                    case 2:
                        mode = "R";
                        break;
                    case 3:
                        mode = "I";
                        break;
                    default:
                        mode = null;
                }
                if (mode != null) {
                    stats.name("load_mode");
                    stats.putString(mode);
                }

                CASThreads.runOnBackgroundThread(tracker);
            }
        }

        switch (errorCode) {
            case 1:
            case 7:
                // Codes 1 and 7 reset the backoff, so the next automatic retry waits only one
                // step.
                retryCount = 0;
                break;

            case 2:
            case 6:
                AbstractAd adOrNull;
                if (content instanceof AdContentRequest) {
                    adOrNull = (AdContentRequest) content;
                } else {
                    adOrNull = null;
                }
                MediationUnit nextBidder;
                if (adOrNull != null) {
                    nextBidder = adOrNull.adapter;
                } else {
                    nextBidder = null;
                }
                // When the failed request named a unit, the controller's selection is cleared and
                // FallbackLoadTask takes over. No failure is reported here, and loading is already
                // false.
                if (nextBidder != null) {
                    request.adapter = null;
                    request.adapter2 = null;
                    request.rawResponse = null;

                    FallbackLoadTask command = new FallbackLoadTask(nextBidder, mainAdapter, request.format, error, this);
                    CASThreads.backgroundHandler.post(command);
                    return;
                }
                break;

            case 8:
            case 9:
                break;

            case 10:
                // Code 10 triggers a follow-up only when the failed request's adapter name matches
                // "Core", with flag 4.
                if (ww9.p0(((AbstractAd) content).getAdapterName(), "Core", false)) {
                    nextTaskFlags = 4;
                }
                break;

            default:
                // Other codes use flag 8 when the failed request carried a raw response, otherwise
                // flag 16 for a ContentException.
                if (((AdContentRequest) content).rawResponse != null) {
                    nextTaskFlags = 8;
                } else if (error instanceof ContentException) {
                    nextTaskFlags = 16;
                }
        }

        if (nextTaskFlags != 0) {
            AbstractAd adOrNull;
            if (content instanceof AdContentRequest) {
                adOrNull = (AdContentRequest) content;
            } else {
                adOrNull = null;
            }
            MediationUnit nextBidder;
            if (adOrNull != null) {
                nextBidder = adOrNull.adapter;
            } else {
                nextBidder = null;
            }
            if (nextBidder != null) {
                // The follow-up reports the failed unit, clears the selection, switches to mode 3
                // and restarts the load through DisposeTask, so the caller is not notified of this
                // failure.
                BidNotice notification = new BidNotice(nextTaskFlags, ((AdContentRequest) content).placement, request.format, nextBidder, error);
                CASThreads.runOnBackgroundThread(notification);

                request.adapter = null;
                request.adapter2 = null;
                request.rawResponse = null;
                loadMode = 3;
                CASThreads.backgroundHandler.post(new DisposeTask(this, (byte) 21));
                return;
            }
        }

        // An automatic retry is scheduled before the failure is dispatched.
        if (autoLoadEnabled) {
            scheduleReload();
        }
        onLoadError(error);
        notifyFailure(error);
    }

    public void onLoadError(AdError2 error) {
        // Passes the error to the request's load queue. onAdLoaded passes null for success.
        request.processLoadQueue(this, error);
    }

    public final void notifyFailure(AdError2 error) {
        // The failure reaches listeners on the main thread through DispatchRunnable code 14.
        CASThreads.runOnMainThread(new DispatchRunnable(this, error, (byte) 14));
    }

    public final void scheduleReload() {
        // retryCount is checked before it is incremented, so up to 51 retries are scheduled until
        // it is reset. The delay grows linearly: with the default 6 s, the third retry waits 1000
        // × 6 × 3 = 18000 ms.
        if (retryCount <= 50 && !loaded) {
            retryCount++;

            MediationLoader loader = MainAdFactory.findAdapter(request.placement);
            int sec = 6;
            if (loader != null) {
                AdUnitConfig config = loader.getConfig$com_velvovik_sdk_android_release();
                if (config != null) {
                    // reload_delay_sec from the adapter config overrides the default of 6, and 6
                    // is also its default inside the config.
                    sec = config.getIntParameter(6, "reload_delay_sec");
                }
            }

            int delay = 1000 * sec * retryCount;
            if (loaded) {
                return;
            }
            AdsService.log(3, this, "Wait of automatic load ad after " + delay + " ms");

            if (pendingTask != null) {
                pendingTask.cancel();
            }
            pendingTask = CASThreads.backgroundHandler.schedule(delay, new RetryLoadTask(new WeakReference<>(this)));
        }
    }

    public final void setAutoLoadEnabled(boolean autoLoadEnabled) {
        // Only a real change has an effect. Disabling cancels any pending retry, and enabling with
        // no current ad starts a load in mode 1.
        if (this.autoLoadEnabled != autoLoadEnabled) {
            this.autoLoadEnabled = autoLoadEnabled;
            if (!autoLoadEnabled) {
                if (pendingTask != null) {
                    pendingTask.cancel();
                }
                pendingTask = null;
            }
            AdsService.log(3, this, "Set autoload enabled: " + autoLoadEnabled);
            if (autoLoadEnabled && currentAd == null) {
                loadAd(null, 1);
            }
        }
    }

    @Override
    public void onAdReceived(MediationAdRequest content, MediationAd ad) {
        // A bid is not shown directly. onAdLoaded loads its content first.
        if (ad instanceof MediationBid) {
            onAdLoaded(content, ad);
            return;
        }

        MediationAd current = this.currentAd;
        // A negative-price backfill never replaces a positive-price current ad. The current ad is
        // reported as loaded again, and the new one is neither stored nor destroyed.
        if (current != null && ad.getCostPerMille() < 0.0 && current.getCostPerMille() > 0.0) {
            if (AdUtils.meetsMinimum(this, 3)) {
                AdsService.log(3, this, ad.getSourceName() + ": Skip back fill ad as live ad is applied");
            }
            onAdLoaded(content, current);
            return;
        }

        // When z15.j(currentAd, ad) is false, the old ad is cleared without destroying it and the
        // new ad becomes current.
        if (!z15.j(currentAd, ad)) {
            clearAd(false);
            setCurrentAd(ad);
        }
        onAdLoaded(content, ad);
    }

    public final void onAdExpired(MediationAd ad) {
        // Only the current ad's expiry matters. Stale ads are ignored.
        if (!z15.j(this.currentAd, ad)) {
            return;
        }

        if (AdUtils.meetsMinimum(this, 5)) {
            AdsService.log(5, this, ad.getSourceName() + ": Ad Expired");
        }

        // A load already in progress will replace the ad, so nothing is cleared.
        if (loading) return;

        clearAd(true);

        // After clearing, autoload reloads in mode 1. Otherwise listeners receive the EXPIRED
        // error.
        if (autoLoadEnabled) {
            loadAd(null, 1);
        } else {
            notifyFailure(AdError2.EXPIRED);
        }
    }

    public void clearAd(boolean destroyInstance) {
        // loadedAd is released even when there is no current ad. A current ad is detached here and
        // handed to AdCallbackTask code 2 on the main thread.
        loadedAd = null;

        MediationAd ad = currentAd;
        if (ad == null) return;
        currentAd = null;

        CASThreads.runOnMainThread(new AdCallbackTask(this, ad, (byte) 2));
    }

    public void destroyAdSafely(MediationAd ad) {
        // Errors from destroy are logged, except AssertionError, which still propagates.
        try {
            ad.destroy();
        } catch (AssertionError e) {
            throw e;
        } catch (Throwable error) {
            AdsService.log(6, this, "On Destroy ad " + Log.getStackTraceString(error));
        }
    }

    public final void onAdLoaded(MediationAdRequest content, MediationAd ad) {
        // The old job is cancelled, but the reference is only replaced on the plain-ad path below.
        if (pendingTask != null) {
            pendingTask.cancel();
        }

        if (ad instanceof MediationBid) {
            if (AdUtils.meetsMinimum(this, 2)) {
                AdsService.log(2, this, ad.getSourceName() + ": Loaded bid, init load ad content");
            }
            AdContentRequest clone;
            // The bid's request takes the controller's request state, and then a copy is made:
            // from BiddingAd's own request when there is one, otherwise from the bid's request.
            // The copy targets the bid's source, unit id, price and raw response, and calls back
            // into this controller. loading stays true until the content result arrives.
            AdContentRequest contentRequest = (AdContentRequest) content;
            contentRequest.copyStateFrom(this.request);

            MediationBid bid = (MediationBid) ad;
            if (bid instanceof BiddingAd) {
                clone = ((BiddingAd) bid).request.createCopy();
            } else {
                clone = contentRequest.createCopy();
            }
            clone.selectAdapter(bid.getSourceId());
            clone.unitId = bid.getUnitId();
            clone.costPerMille = bid.getCostPerMille();
            clone.rawResponse = bid.getRawResponse();

            AdContentRequest finalReq = clone;
            clone.setLoadCallback(this);

            try {
                bid.loadContent(finalReq, 0.0, 33);
            } catch (Throwable e) {
                // A thrown load error becomes a ContentException failure. In onAdFailedToLoad's
                // default branch this yields flag 16 when the copy named a unit.
                onAdFailedToLoad(finalReq, new ContentException("Load ad content", e));
            }
            return;
        }

        loadedAd = null;
        loaded = true;
        loading = false;

        // Success releases the request's load queue with a null error.
        onLoadError(null);

        // The same timeout that loadAd treats as a cooldown above 60000 ms delays the loaded
        // callback here. A value of 0 or less schedules it without logging.
        int delay = getLoadTimeout();
        if (delay > 0) {
            AdsService.log(3, this, "Wait of loaded callback after " + delay + " ms");
        }
        AdLoadedTask command = new AdLoadedTask(new WeakReference<>(this), ad);
        pendingTask = CASThreads.mainHandler.schedule(delay, command);
    }

    /**
     * Format-specific hooks that subclasses implement. None of them is called in this class.
     */
    public abstract void onContentLoaded(MediationAd ad);

    public abstract void onContentFailed(MediationAd ad, AdError2 error);

    public abstract void onContentError(AdError2 error);

    public abstract void onContentShown(MediationAd ad);

    @Override
    public final void onAdContentReceived(AdContentRequest content, MediationContent loadedAd) {
        // Content stored here is released by onAdLoaded, clearAd or onAdFailedToLoad.
        this.loadedAd = loadedAd;
    }

    public void bindScreen(CasAd session) {
        // Only screen ad requests are expected here
        ScreenAdRequest screenRequest = (ScreenAdRequest) request;
    }

    public final void sendLoadMode(MainAdAdapter mainAdapter) {
        // Nothing is reported while initialization is pending. Rewarded controllers report format
        // 6, and the tracker runs on the calling thread rather than being posted.
        if (needsInit) return;
        int format = this instanceof RewardedAd2
                ? 6 : request.format;

        BidTracker tracker = mainAdapter.manager.trackers.create(0);
        if (tracker != null) {
            tracker.setFormat(format);
            byte mode = loadMode;
            String value = mode != 0 ? mode != 1 ? mode != 2 ? mode != 3 ? null : "I" : "R" : "A" : "M";
            if (value != null) {
                tracker.stats.name("load_mode");
                tracker.stats.putString(value);
            }
            tracker.run();
        }
    }
}
