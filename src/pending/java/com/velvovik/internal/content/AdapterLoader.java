/*
 * Drives the initialization of one network adapter and queues content requests until that adapter
 * is ready. Requests enter through waitForInit. It either answers them at once or adds them to
 * pendingCallbacks. It returns this object only when the caller still has to start the
 * initialization. initAdapter picks the thread, and callInitAds calls the adapter. The adapter
 * reports back through onInitSuccess or onError. Both detach the pending list, then either release
 * the requests to collect signals or fail them. onError also schedules a retry for some error
 * codes. loadState uses 1 for idle or failed, 10 for in progress and 2 for done.
 */
package com.velvovik.internal.content;

import android.content.ActivityNotFoundException;

import com.velvovik.adapters.solrivia.AdUtils;
import com.velvovik.adapters.unity.UnityTokenHelper;
import com.velvovik.internal.AdTypes;
import com.velvovik.internal.content.nativead.AdContentRequest;
import com.velvovik.internal.main.AdRegistry;
import com.velvovik.internal.main.MainAdAdapter;
import com.velvovik.internal.main.MainAdFactory;
import com.velvovik.internal.mediation.MediationUnit;
import com.velvovik.internal.services.AdsService;
import com.velvovik.mediation.core.AdNetworkAdapter;
import com.velvovik.mediation.core.AdapterInitRequest;
import com.velvovik.sdk.base.CASThreads;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import unnamed.AdError2;
import unnamed.IteratorSource;
import unnamed.PendingCallbackTask;
import unnamed.StringParser;

public final class AdapterLoader extends AbstractAd
        implements AdapterInitRequest, Iterable, IteratorSource {
    /**
     * Holds the adapter only weakly, so every step fetches it again through getAdapter and handles
     * a lost adapter.
     */
    public final UnityTokenHelper adapterHolder;
    public byte adapterType = 33;
    public ArrayList pendingCallbacks;
    public int flags;
    /**
     * Volatile because initialization and its callbacks can run on both the main and background
     * threads.
     */
    public volatile byte loadState = 1;
    public AdError2 lastError;
    public String appId = "";

    public AdapterLoader() {
        super(null);
        this.placement = "";
        this.adapterHolder = new UnityTokenHelper(null, (byte) 2);
    }

    /**
     * If the adapter is gone, queued requests fail with code 0 and the method returns. Otherwise
     * the state moves to 10 and the previous error is cleared.
     */
    public final void initAdapter() {
        AdNetworkAdapter adapterInstance = getAdapter();
        if (adapterInstance == null) {
            AdError2 error = new AdError2(0, "Adapter instance is lost");
            ArrayList callbacks = this.pendingCallbacks;
            if (callbacks != null) {
                this.pendingCallbacks = null;
                for (Object callback : callbacks) {
                    ((AdContentRequest) callback).onError(error);
                }
            }
        }
        adapterInstance = getAdapter();
        if (adapterInstance == null) return;
        this.loadState = 10;
        this.lastError = null;
        // Adapters other than the main one take their app id from the registry of the main adapter
        // found for this placement.
        if (!(adapterInstance instanceof MainAdAdapter)) {
            MainAdAdapter mainAdapter = MainAdFactory.findAdapter(this.placement);
            resolveAppId(mainAdapter != null ? mainAdapter.unit.registry : null, null);
        }
        // The in_ui_init parameter chooses the thread. It defaults to 1 for adapter types 4, 10
        // and 15. On the main thread, a UI init runs inline and any other init is posted to the
        // background. Off the main thread this is reversed. For example, type 4 called from a
        // background thread with no parameter posts an InitTask to the main thread.
        if (CASThreads.isMainThread()) {
            byte type = this.adapterType;
            boolean runInUI = getIntParameter(type == 4 || type == 10 || type == 15 ? 1 : 0, "in_ui_init") == 1;
            if (runInUI) {
                callInitAds();
            }
            else {
                CASThreads.backgroundHandler.post(new InitTask(this, (byte) 2));
            }
        }
        else {
            byte type = this.adapterType;
            boolean runInUI = getIntParameter(type == 4 || type == 10 || type == 15 ? 1 : 0, "in_ui_init") == 1;
            if (runInUI) {
                CASThreads.runOnMainThread(new InitTask(this, (byte) 2));
            }
            else {
                callInitAds();
            }
        }
    }

    /**
     * Initialization is allowed only while the ads service is active and its stage is below 4.
     */
    public final boolean canInitialize() {
        return AdsService.isActive() && AdsService.stage < 4;
    }

    /**
     * Logs the time since callInitAds began. If the adapter still reports itself uninitialized,
     * the call is turned into a NOT_READY error.
     */
    public final void onInitSuccess() {
        AdNetworkAdapter adapterInstance = getAdapter();
        if (adapterInstance == null) {
            return;
        }

        if (AdUtils.meetsMinimum(this, 3)) {
            AdsService.log(3, this, "Successes [" + getElapsedTime() + " ms]");
        }

        cancel();
        loadState = 2;
        lastError = null;

        if (!adapterInstance.isInitialized()) {
            onError(AdError2.NOT_READY);
            return;
        }

        ArrayList callbacks = this.pendingCallbacks;
        if (callbacks == null) return;
        // The list is detached before dispatch, so requests that arrive later start a fresh list.
        this.pendingCallbacks = null;

        // Adapter type 5 waits 500 ms before releasing requests. Type 24 waits 2500 ms when
        // delayMode is 1. The after_init_ms parameter overrides either value. Any positive delay
        // hands the whole list to a scheduled PendingCallbackTask. Zero or less releases each
        // request at once.
        int delay = 0;
        if (adapterType == 5) {
            delay = 500;
        }
        else if (adapterType == 24 && AdsService.delayMode == 1) {
            delay = 2500;
        }

        delay = getIntParameter(delay, "after_init_ms");

        if (delay > 0) {
            CASThreads.backgroundHandler.schedule(delay,
                    new PendingCallbackTask(callbacks, (byte) 1)
            );
            return;
        }
        for (Object callback : callbacks) {
            ((AdContentRequest) callback).collectSignals();
        }
    }

    /**
     * An empty app id is reported as error code 10 and yields null, so callers must check for
     * null.
     */
    public final String getValidAppId() {
        if (appId.length() == 0) {
            onError(new AdError2(10, "App ID not configured"));
            return null;
        }
        return appId;
    }

    public final void callInitAds() {
        if (getAdapter() == null) {
            AdError2 error = new AdError2(0, "Adapter instance is lost");
            ArrayList callbacks = this.pendingCallbacks;
            if (callbacks != null) {
                this.pendingCallbacks = null;
                for (Object callback : callbacks) {
                    ((AdContentRequest) callback).onError(error);
                }
            }
        }
        AdNetworkAdapter adapterInstance = getAdapter();
        if (adapterInstance == null) return;

        this.loadState = 10;
        // Sets the start time read by the elapsed-time log in onInitSuccess.
        this.startTime = System.currentTimeMillis();
        if (AdUtils.meetsMinimum(this, 3)) {
            String threadName = CASThreads.isMainThread() ? "UI" : "BG";
            AdsService.log(3, this, "Begin [" + adapterInstance.getAdapterVersion() + "; " +
                    threadName + "; " + this.appId + ']');
        }
        try {
            adapterInstance.initAds(this);
            // A state still at 10 after initAds returns means the adapter will finish
            // asynchronously. A timeout job is then scheduled, except for the main adapter and
            // sources whose id starts with "Core". The init_timeout parameter is given in seconds,
            // so the default 8 becomes 8000 ms.
            if (this.loadState == 10) {
                if (!(adapterInstance instanceof MainAdAdapter)
                        && !StringParser.startsWith(getSourceId(), "Core", false)) {
                    int timeout = getIntParameter(8, "init_timeout");
                    timeout *= 1000;

                    cancel();
                    CASThreads.backgroundHandler.schedule(timeout, this);
                }
            }
        }
        catch (ActivityNotFoundException ignored) {
            AdsService.log(3, this, "Delayed to wait Activity");
            InitTask task = new InitTask(this, (byte) 0);
            if (!AdsService.runOrPost(task)) {
                CASThreads.backgroundHandler.schedule(1000, task);
            }
        }
        catch (Throwable e) {
            // A missing class is reported as code 10, "SDK Not Found". Any other throwable is
            // wrapped as an initialization exception.
            onError(!(e instanceof NoClassDefFoundError)
                    && !(e instanceof ClassNotFoundException)
                    ? new ContentException("Initialize exception", e)
                    : new AdError2(10, "SDK Not Found"));
        }
    }

    /**
     * Returns null when no reference is held or the adapter has been collected.
     */
    public final AdNetworkAdapter getAdapter() {
        Reference ref = (WeakReference) this.adapterHolder.reference;
        return (AdNetworkAdapter) (ref != null ? ref.get() : null);
    }

    /**
     * The checks run in a fixed order: lost adapter, already initialized, earlier failure, then
     * queueing. A null loader is allowed and only drives the state checks. A non-null result tells
     * the caller to start initialization, with the placement updated first.
     */
    public final AdapterLoader waitForInit(String placement, AdContentRequest loader) {
        AdNetworkAdapter adapterInstance = getAdapter();

        if (adapterInstance == null) {
            if (loader != null) {
                loader.onError(new AdError2(0, "Weak adapter lost"));
            }
            return null;
        }

        if (adapterInstance.isInitialized()) {
            if (loader != null) {
                loader.collectSignals();
            }
            return null;
        }

        AdError2 loaderError = lastError;
        if (loaderError != null) {
            // Provide last error to receiver
            if (loader != null) {
                loader.onError(loaderError);
            }
            return null;
        }

        if (loader != null) {
            // Add request to wait initialization adapter.
            ArrayList callbacks = this.pendingCallbacks;
            if (callbacks == null) {
                callbacks = new ArrayList();
                this.pendingCallbacks = callbacks;
            }
            callbacks.add(loader);
        }

        if (this.loadState == 10) {
            // Initialization is already in progress; pending callbacks are notified when it ends.
            return null;
        }

        this.placement = placement;
        return this;
    }

    /**
     * Fills in the mediation unit once. It comes from baseUnit, or else from the first bid of a
     * BidIterator for this adapter type.
     */
    public final void resolveAppId(AdRegistry registry, MediationUnit baseUnit) {
        if (this.adapter == null) {
            this.adapter = baseUnit == null ?
                    new BidIterator(registry, this.adapterType).nextBid :
                    baseUnit;
        }

        // Each adapter type reads its app id from its own source. Type 0 uses the registry's
        // primary id and type 5 its secondary id. Types 1, 4, 10 and 28 read a named parameter.
        // Anything unresolved falls back to "appid" and then to an empty string. Because an empty
        // result keeps the length at 0, a later call tries again.
        if (this.appId.length() == 0) {
            byte type = this.adapterType;
            String resolvedId = null;

            if (type != 0) {
                if (type != 1) {
                    if (type != 4) {
                        if (type != 5) {
                            if (type != 10) {
                                if (type == 28) {
                                    Object publisherId = getParameter("publisherId");
                                    if (publisherId != null)
                                        resolvedId = publisherId.toString();
                                }
                            } else {
                                Object accountId = getParameter("AccountID");
                                if (accountId != null)
                                    resolvedId = accountId.toString();
                            }
                        } else if (registry != null) {
                            resolvedId = registry.secondaryId;
                        }
                    } else {
                        Object gameId = getParameter("GameID");
                        if (gameId != null)
                            resolvedId = gameId.toString();
                    }
                } else {
                    Object applicationId = getParameter("ApplicationID");
                    if (applicationId != null)
                        resolvedId = applicationId.toString();
                }
            } else if (registry != null) {
                resolvedId = registry.primaryId;
            }

            if (resolvedId == null) {
                Object defaultId = getParameter("appid");
                resolvedId = defaultId == null ? null : defaultId.toString();
                if (resolvedId == null) {
                    resolvedId = "";
                }
            }

            this.appId = resolvedId;
        }
    }

    /**
     * Format 0 throws a NullPointerException. A flag that is already set is left alone. Without
     * force, the flag is skipped when hybrid_flow equals 1. That parameter defaults to 1 for the
     * listed adapter types. For example, type 10 with no parameter adds nothing unless force is
     * true.
     */
    public final void addFlag(int format, boolean force) {
        if (format == 0) throw null;
        int flags = this.flags;
        int newFlag = AdTypes.flagOf(format);
        if ((flags & newFlag) != newFlag) {
            if (!force) {
                boolean hybridFlow;
                switch (this.adapterType) {
                    case 0:
                    case 1:
                    case 3:
                    case 10:
                    case 11:
                    case 14:
                    case 15:
                    case 19:
                    case 23:
                    case 24:
                    case 27:
                        hybridFlow = true;
                        break;

                    default:
                        hybridFlow = false;
                }
                // With hybrid flow the format flag is not added unless forced
                if (getIntParameter(hybridFlow ? 1 : 0, "hybrid_flow") == 1) return;
            }
            this.flags |= newFlag;
        }
    }

    @Override
    public final String getLogTag() {
        String tag;

        // Type 33 is the default value of the field, so it shows up as "Main". Other types use
        // their network label, and a suffix marks an initialization in progress.
        if (this.adapterType == 33) {
            tag = "Main";
        } else {
            String mediationName = AdUtils.findNetwork(this.adapterType).label;
            tag = mediationName + "Adapter";
        }

        return tag + (this.loadState == 10 ? " > Initialization" : "");
    }

    /**
     * Parameters set on this object take precedence, and the mediation unit is consulted only when
     * the value is null here.
     */
    @Override
    public final Object getParameter(String key) {
        Object namedParameter = super.getParameter(key);
        if (namedParameter == null) {
            AdParams mediationUnit = this.adapter;
            return mediationUnit == null ? null : mediationUnit.getParameter(key);
        }
        else {
            return namedParameter;
        }
    }

    /**
     * Bids come from the registry of the main adapter for the current placement. The network type
     * is taken from the unit's network when one is set, and from adapterType otherwise.
     */
    @Override
    public final Iterator iterator() {
        MainAdAdapter mainAdapter = MainAdFactory.findAdapter(this.placement);
        AdRegistry registry = mainAdapter == null ? null : mainAdapter.unit.registry;

        MediationUnit baseUnit = this.adapter;
        byte network = baseUnit == null || baseUnit.network == null ?
                this.adapterType :
                baseUnit.network.type;
        return new BidIterator(registry, network);
    }

    @Override
    public final void onError(AdError2 error) {
        super.onError(error);

        // For adapter type 0, a SUCCESS error code is routed to the success path rather than
        // treated as a failure.
        if (error == AdError2.SUCCESS && adapterType == 0) {
            onInitSuccess();
            return;
        }

        // Nothing is recorded once the adapter is gone. Otherwise the stored error makes later
        // waitForInit calls fail at once until a new attempt clears it.
        if (getAdapter() != null) {
            loadState = 1;
            lastError = error;

            ArrayList callbacks = this.pendingCallbacks;
            if (callbacks != null) {
                this.pendingCallbacks = null;
                for (Object callback : callbacks) {
                    ((AdContentRequest) callback).onError(error);
                }
            }

            // Sets the timeout for the next attempt of initialization
            int retry;

            // Only codes 0 and 9 schedule a new InitTask. Any other code leaves the adapter failed
            // until something else starts it again.
            switch (error.code) {
                case 0:
                    retry = 60000; // 1 min
                    break;

                case 9:
                    retry = 10000; // 10 sec
                    break;

                default:
                    return;
            }

            CASThreads.backgroundHandler.schedule(retry,
                    new InitTask(this, (byte) 1)
            );
        }
    }
}
