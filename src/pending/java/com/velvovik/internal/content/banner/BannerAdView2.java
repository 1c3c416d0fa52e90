/*
 * Hosts mediated banner ads inside a BannerView and relays load, failure, impression and click
 * events to an optional listener. startLoad guards against overlapping loads and fills an empty
 * placement before handing the request format to the base controller. When content arrives,
 * onContentLoaded swaps the adapter's view into the host, reports the load, binds the impression
 * once the view is attached, and starts the visibility-based refresh through
 * BannerRefreshController when the host is shown. Failure paths clear the ad, notify the listener
 * and may start an automatic reload through loadWhenReady. In the layout editor a colored TextView
 * stands in for the ad and no network load runs.
 */
package com.velvovik.internal.content.banner;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.velvovik.adapters.solrivia.AdUtils;
import com.velvovik.internal.content.CasAd;
import com.velvovik.internal.content.ContentAdController;
import com.velvovik.internal.content.ContentException;
import com.velvovik.internal.main.MainAdAdapter;
import com.velvovik.internal.mediation.AdContext;
import com.velvovik.internal.services.AdsService;
import com.velvovik.internal.services.BidNotice;
import com.velvovik.mediation.core.BannerAdapter;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.SingleAd;
import com.velvovik.mediation.core.SourcedAd;
import com.velvovik.sdk.base.CASThreads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AdError2;
import unnamed.AdShowController;
import unnamed.AdViewListener;
import unnamed.BannerSize;
import unnamed.BannerView;
import unnamed.DisposeTask;
import unnamed.PortHolder;
import unnamed.Preconditions;

public final class BannerAdView2 extends ContentAdController {

    @Nullable
    public final BannerView bannerView;

    @Nullable
    public AdViewListener listener;

    public BannerAdView2(@NotNull Context context, @NotNull BannerView view) {
        super(context, new BannerAdSettings(2, "com.example.app"));
        bannerView = view;

        // -1 in both refresh fields means no override, so the refresh controller falls back to
        // Preconditions.defaults.refreshInterval.
        refresh = new BannerRefreshController(this);
        adapterRefresh = -1;
        refreshInterval = -1;

        // Placeholder shown in the layout editor
        if (view.isInEditMode()) {
            TextView textView = new TextView(context);
            textView.setBackgroundColor(0xFF00C493);
            textView.setTextColor(0xFF000000);
            textView.setText("CAS Banner View");
            textView.setGravity(Gravity.CENTER);
            // An empty size is replaced with BANNER so the placeholder has a nonzero size.
            if (getAdSize().isEmpty()) {
                AdsService.log(3, this, "Set ad size: " + BannerSize.BANNER);
                ((BannerAdSettings) request).onAdEvent(BannerSize.BANNER);
            }
            BannerSize tmp = getAdSize();
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            float density = displayMetrics.density;
            // Sizes are converted from dp to pixels with rounding, the same way BannerAdSettings
            // does it.
            int height = (int) (tmp.height * density + 0.5F);
            Point point = new Point((int) (tmp.width * density + 0.5F), height);
            view.addView(textView, point.x, point.y);
        }
    }

    public final BannerRefreshController refresh;

    /**
     * Interval last read from the selected adapter's settings in selectLoader.
     */
    public int adapterRefresh;

    /**
     * Volatile because BannerRefreshController reads it on each tick to decide when to reload.
     */
    public volatile int refreshInterval;

    @Override
    public final void loadAd(@Nullable Context context, int retry) {
        // In edit mode only the placeholder child is resized to the current size, and a load is
        // reported without any network request.
        if (bannerView != null && bannerView.isInEditMode()) {
            View contentView = bannerView.getChildAt(0);
            if (contentView != null) {
                BannerSize size = getAdSize();
                ViewGroup.LayoutParams childParams = contentView.getLayoutParams();
                Context bannerContext = bannerView.getContext();
                DisplayMetrics displayMetrics = bannerContext.getResources().getDisplayMetrics();
                childParams.width = (int) (size.width * displayMetrics.density + 0.5F);
                Context bannerParentContext = bannerView.getContext();
                // Height comes from the size's own calculateHeight rather than the density formula
                // used for the width.
                childParams.height = size.calculateHeight(bannerParentContext);
                contentView.setLayoutParams(childParams);
            }
            reportAdLoaded();
        } else {
            super.loadAd(null, retry);
        }
    }

    @Override
    public final void bindScreen(@NotNull CasAd session) {
        // Flag 32 is set in onContentLoaded once the ad view is attached; before that the
        // impression is only logged.
        if ((session.flags & 32) == 32) {
            try {
                AdViewListener l = listener;
                if (l != null) {
                    BannerView view = bannerView;
                    if (view != null) ((PortHolder) l).notifyImpression(view, session);
                }
            } catch (AssertionError e) {
                throw e;
            } catch (Throwable e) {
                AdsService.log(6, this, "On Ad View impression " +
                        Log.getStackTraceString(e));
            }
        } else {
            AdsService.log(5, this, "Impression callback called before ad view is attached: "
                    + session.network.name);
        }
    }

    @Override
    public final void onContentLoaded(@NotNull MediationAd ad) {
        if (bannerView == null) {
            try {
                ad.destroy();
            } catch (AssertionError e) {
                throw e;
            } catch (Throwable e) {
                AdsService.log(6, this, "On Destroy ad " + Log.getStackTraceString(e));
            }
            super.clearAd(false);
            return;
        }
        // A new ad starts its visible-time count from zero.
        refresh.visibleSeconds = 0;

        try {
            BannerAdapter adapter = (BannerAdapter) ad;
            ad.setListener(this);

            View view = adapter.createView((BannerAdSettings) request, this);
            // The adapter's view is detached from any earlier parent first, because Android throws
            // when adding a view that still has a parent.
            AdUtils.removeFromParent(view);
            try {
                bannerView.removeAllViews();
            } catch (AssertionError e) {
                throw e;
            } catch (Throwable e) {
                AdsService.log(6, this, "Remove all child " + Log.getStackTraceString(e));
            }

            bannerView.addView(view);
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }

            reportAdLoaded();
            CasAd tmp = adSession;
            if (tmp != null) {
                // Flag 32 marks the view as attached; if flag 2 is already set, the impression is
                // bound right away.
                tmp.markFlag(32);
                if ((tmp.flags & 2) == 2) {
                    bindScreen(tmp);
                }
            }
            tmp = adSession;
            if (tmp != null) {
                tmp.onShown(ad, this);
            }

            // Refresh is scheduled only when the host has a parent and both it and its window are
            // VISIBLE.
            if ((bannerView).getParent() == null ||
                    bannerView.getVisibility() != View.VISIBLE ||
                    bannerView.getWindowVisibility() != View.VISIBLE) {
                AdsService.log(3, this, "Loaded but view is invisible");
            } else {
                ViewParent parent = bannerView.getParent();
                View rootView = null;
                if (parent instanceof ViewGroup) {
                    rootView = ((ViewGroup) parent);
                }
                // A parent that is not a ViewGroup counts as shown; a ViewGroup parent must also
                // report isShown.
                if (rootView == null || rootView.isShown()) {
                    refresh.scheduleRefresh(this);
                    // loadWhenReady starts another load only when its own conditions all hold.
                    loadWhenReady();
                } else {
                    AdsService.log(3, this, "Loaded but view is invisible");
                }
            }
            // The view-tree dump is built only when debug logging is on and the level check
            // passes.
            if (AdsService.isDebugEnabled() && AdUtils.meetsMinimum(this, 2)) {
                StringBuilder builder = new StringBuilder("\n");
                appendViewTree(builder, bannerView, "", true, 1);
                AdsService.log(2, this, builder.toString());
            }
        } catch (Throwable e) {
            String message = "Render banner ad failed " + Log.getStackTraceString(e);
            AdsService.log(5, this, message);
            CasAd session = adSession;
            if (session != null) {
                BidNotice bid = new BidNotice(16, ((BannerAdSettings) request).placement,
                        new ContentException("Render banner ad failed", e), ((BannerAdSettings) request).format, session.network.id, session.bidToken, 64);
                CASThreads.runOnBackgroundThread(bid);
            }
            super.clearAd(false);

            loadAd(null, 3);
        }
    }

    @Override
    public final void onContentFailed(@NotNull MediationAd ad, @NotNull AdError2 error) {
        String message = "Failed: " + error;
        if (AdUtils.meetsMinimum(this, 5)) {
            AdsService.log(5, this, ad.getSourceName() + ": " + message);
        }
        // Clears through the base class directly, then notifies the listener and may start an
        // automatic reload.
        super.clearAd(false);
        reportAdFailed(error);
        loadWhenReady();
    }

    @Override
    public final void clearAd(boolean postOnMainThread) {
        // A request to clear on the main thread is ignored here; only an immediate clear reaches
        // the base class.
        if (postOnMainThread) {
            return;
        }
        super.clearAd(false);
    }

    @Override
    public final void startLoad(int placementFormat) {
        // A second load is refused while one is in progress or an ad is already loaded.
        if (loading || loaded) {
            AdsService.log(3, this, "Loading Ad in progress, please wait for the load response");
            return;
        }
        MediationAd tmp = currentAd;
        if (tmp != null) {
            // A SingleAd is disposed through DisposeTask 17 on the main thread and this call
            // returns without loading.
            if (tmp instanceof SingleAd) {
                if (AdUtils.meetsMinimum(this, 3)) {
                    AdsService.log(3, this, ((SourcedAd) tmp).getSourceName() +
                            ": Single Ad destroy before load new ad");
                }
                CASThreads.runOnMainThread(new DisposeTask(this, (byte) 17));
                return;
            }
        }
        BannerAdSettings contentRequest = ((BannerAdSettings) request);
        // An empty placement is filled from the shared AdContext when one is set.
        if (contentRequest.placement.length() == 0) {
            AdContext tmp1 = Preconditions.adContext;
            if (tmp1 != null) {
                contentRequest.placement = (String) tmp1.context;
            }
        }
        super.startLoad(contentRequest.format);
    }

    @NotNull
    public final BannerSize getAdSize() {
        return ((BannerAdSettings) request).adSize;
    }

    /**
     * Clears through the base implementation, skipping this class's override, then posts
     * DisposeTask 21 to the UI handler.
     */
    public static final void clearAdAndPostTask(BannerAdView2 adView) {
        adView.superClearAd(false);
        CASThreads.uiHandler.post(new DisposeTask(adView, (byte) 21));
    }

    public static void appendViewTree(StringBuilder builder, View view,
                                      String indent, boolean isLast, int viewTreeDepth) {
        // The root is depth 1 and children are added only below depth 4, so at most four levels
        // are printed.
        if (viewTreeDepth > 4) return;
        // The last child gets a corner connector and its children get blank indentation; other
        // children get a vertical bar so the lines continue.
        String connector = isLast ? "└── " : "├── ";
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int widthSize = layoutParams != null ? layoutParams.width : -1;
        int heightSize = layoutParams != null ? layoutParams.height : -1;
        // Any state other than VISIBLE, including INVISIBLE, is printed as GONE.
        String viewVisibility = view.getVisibility() == View.VISIBLE ? " Visible" : " GONE";
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                // Ids with no resource entry throw here, and the numeric id is printed instead.
                id = " id=" + view.getResources().getResourceEntryName(view.getId());
            } catch (Exception e) {
                id = " id=" + view.getId();
            }
        }
        builder.append(indent).append(connector)
                .append(view.getClass().getSimpleName())
                .append(" (w=").append(widthSize).append(", h=").append(heightSize).append(')')
                .append(id).append(viewVisibility).append('\n');
        if (view instanceof ViewGroup && viewTreeDepth < 4) {
            String childIndent = indent + (isLast ? "    " : "│   ");
            ViewGroup container = (ViewGroup) view;
            int childCount = container.getChildCount();
            for (int index = 0; index < childCount; index++) {
                View child = container.getChildAt(index);
                appendViewTree(builder, child, childIndent, index == container.getChildCount() - 1, viewTreeDepth + 1);
            }
        }
    }

    public final void reportAdLoaded() {
        try {
            AdViewListener l = listener;
            if (l != null && bannerView != null) {
                // The listener must be a PortHolder whose controller is an AdShowController; other
                // types throw and land in the catch below.
                AdShowController c = (AdShowController) ((PortHolder) l).controller;
                c.analytics.logEvent(AdShowController.createAdTypeBundle("cas_banner"),
                        "ad_loaded");
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Throwable e) {
            AdsService.log(6, this, "On Ad View Loaded " + Log.getStackTraceString(e));
        }
    }

    public final void reportAdFailed(AdError2 error) {
        try {
            AdViewListener l = listener;
            if (l != null) {
                BannerView view = bannerView;
                if (view != null) ((PortHolder) l).notifyLoadFailed(view, error);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Throwable e) {
            AdsService.log(6, this, "Ad View Failed " + Log.getStackTraceString(e));
        }
    }

    public final void loadWhenReady() {
        // Reloads only when auto-load is on, the controller is idle with no current ad, and a
        // placement can be resolved either from the request or from the shared AdContext.
        if (autoLoadEnabled && !loading && !loaded && currentAd == null &&
                (((BannerAdSettings) request).placement.length() > 0 ||
                        Preconditions.adContext != null)) {
            loadAd(null, 1);
        }
    }

    @Override
    public final void selectLoader(@NotNull MainAdAdapter adapter) {
        super.selectLoader(adapter);
        if (adapter.isInitialized()) {
            // An adapter value of -1 or less leaves the current interval unchanged.
            adapterRefresh = adapter.loadState.settings.refreshInterval;
            if (adapterRefresh > -1) refreshInterval = adapterRefresh;
        }
    }

    @Override
    @NotNull
    public final String getLogTag() {
        StringBuilder tmp = new StringBuilder();
        tmp.append(super.getLogTag());
        // The ad size is appended so log lines show which banner size they come from.
        tmp.append(getAdSize());
        return tmp.toString();
    }

    @Override
    public final void destroyAdSafely(@NotNull MediationAd ad) {
        // Refresh is cancelled first so a pending tick cannot start a reload while the ad is being
        // torn down.
        refresh.cancel();
        try {
            ViewGroup view = bannerView;
            if (view != null) view.removeAllViews();
        } catch (AssertionError e) {
            throw e;
        } catch (Throwable e) {
            AdsService.log(6, this, "Remove all child views " + Log.getStackTraceString(e));
        }
        super.destroyAdSafely(ad);
    }

    @Override
    public final void onContentError(@NotNull AdError2 error) {
        // Error code 1 clears the current ad; any other code keeps it.
        if (error.code == 1) {
            super.clearAd(false);
        }
        // Without an ad the listener gets a failure; otherwise the old ad stays up, its
        // visible-time count restarts and a load is reported.
        if (currentAd == null) {
            reportAdFailed(error);
        } else {
            refresh.visibleSeconds = 0;
            reportAdLoaded();
        }
    }

    @Override
    public final void onContentShown(@NotNull MediationAd ad) {
        AdViewListener l = listener;
        if (l != null) {
            View view = bannerView;
            if (view != null) {
                AdShowController c = (AdShowController) ((PortHolder) l).controller;
                // Logs an ad_clicked event and sets the controller's bannerClicked flag.
                c.analytics.logEvent(AdShowController.createAdTypeBundle("cas_banner"),
                        "ad_clicked");
                c.bannerClicked = true;
            }
        }
    }

    /**
     * Gives the static clearAdAndPostTask access to the base clearAd.
     */
    private void superClearAd(boolean postOnMainThread) {
        super.clearAd(postOnMainThread);
    }
}
