/*
 * Records impression and revenue data for one loaded MediationAd. The constructor looks up the
 * main adapter by the request's casId and copies the unit, creative and CPM. It then queues a
 * BidRecord and, when tracker 2 exists, reports the load latency and mode. applyBid and onShown
 * each act only once, guarded by flag bits 2 and 1. onShown refreshes the fields from the ad
 * unless a bid has already been applied, and it calls applyBid when the network setting
 * irld_on_show is 1. applyBid either keeps the earlier price or takes the ad's new one, raises
 * notices, and posts a BidTask.
 */
package com.velvovik.internal.content;

import com.velvovik.adapters.solrivia.AdUtils;
import com.velvovik.internal.AdStats;
import com.velvovik.internal.AdTypes;
import com.velvovik.internal.content.nativead.AdContentRequest;
import com.velvovik.internal.main.AdRegistry;
import com.velvovik.internal.main.BidTask;
import com.velvovik.internal.main.MainAdAdapter;
import com.velvovik.internal.main.MainAdFactory;
import com.velvovik.internal.main.MainAdsHolder;
import com.velvovik.internal.mediation.MediationNetwork;
import com.velvovik.internal.mediation.MediationUnit;
import com.velvovik.internal.services.AdsService;
import com.velvovik.internal.services.BidNotice;
import com.velvovik.internal.services.BidRecord;
import com.velvovik.internal.services.BidTracker;
import com.velvovik.internal.services.ScreenInfo;
import com.velvovik.internal.services.ServiceQueue;
import com.velvovik.mediation.LogTagged;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.ParameterHolder;
import com.velvovik.sdk.AdImpressionInfo;
import com.velvovik.sdk.base.CASThreads;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;

import unnamed.ErrorUtils;
import unnamed.IntegerUtils;
import unnamed.MathUtils;
import unnamed.StringChecks;
import unnamed.StringFormatter;
import unnamed.StringUtils2;

public final class CasAd implements AdImpressionInfo, LogTagged {

    /**
     * Holds the ad's precision value, which the keep-price branch of applyBid writes back into the
     * ad.
     */
    public int revenuePrecision;
    public String adapterLabel;
    public String unitId;
    public String creativeId;
    /**
     * The CPM after billing scale, rounded to three decimals; it is 0 when the CPM is negative.
     */
    public double revenue;
    public String bidToken;
    /**
     * Bit 1 marks the ad as shown and bit 2 marks a bid as applied; both are set through markFlag.
     */
    public int flags;

    public double costPerMille;
    /**
     * Letters taken from the bid token and appended to the network name by getNetworkIdentifier.
     */
    public String sourceSuffix;
    public MediationNetwork network;

    public final String casId;
    public final MainAdsHolder mainDelegate;
    public final int adType;
    public final String placement;

    public CasAd(MediationAd ad, AdContentRequest request, int contentMode) {
        super();
        String requestCasId = request.casId;
        MainAdAdapter adapter = MainAdFactory.getAdapter(requestCasId);
        if (adapter == null) {
            // Construction fails at this point when no main adapter has been created for the
            // request's casId.
            ErrorUtils.error(StringFormatter.concat("Required Main ad adapter for CAS Id `", requestCasId, "` is not created yet"));
            throw null;
        }
        mainDelegate = adapter.mainDelegate;
        adType = request.adType;
        casId = request.casId;
        Object tempObj = request.getParameter("cas_placement");
        placement = tempObj != null ? tempObj.toString() : null;
        network = MediationNetwork.DEFAULT;
        adapterLabel = "cas";
        revenuePrecision = ad.getRevenuePrecision();
        unitId = ad.getUnitId();
        creativeId = ad.getCreativeId();
        updateCostPerMille(ad);
        updateFromAd(ad);
        ServiceQueue queue = AdsService.queue;
        // The record expires three hours after now, since 3 × 3,600,000 ms equals 3 hours.
        BidRecord record = new BidRecord(ad, System.currentTimeMillis() + 3 * 3_600_000L);
        synchronized (queue.lock) {
            ((ArrayList) queue.records).add(record);
        }
        BidTracker tracker = mainDelegate.trackers.getTracker(2);
        if (tracker != null) {
            tracker.attach(this, null);
            long time = request.getElapsedTime();
            AdStats adStats = tracker.stats;
            adStats.setKey("latency");
            adStats.addValue(time);
            String mode;
            // Content modes 0 to 3 are reported as M, A, R and I; any other value leaves load_mode
            // unset.
            switch (contentMode) {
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
                    break;
            }
            if (mode != null) {
                adStats.setKey("load_mode");
                adStats.setValue(mode);
            }
            // The tracker runs only after both stats keys have been filled.
            CASThreads.runOnBackgroundThread(tracker);
        }
    }

    /**
     * When the extras are AdContentParams, they supply the bid token, label and network. Otherwise
     * the label is "cas", the token is cleared and the network is looked up by source id. The
     * suffix is reset each time, so a stale suffix never survives.
     */
    public final void updateFromAd(MediationAd ad) {
        sourceSuffix = null;
        ParameterHolder extras = ad.getExtras();
        AdContentParams contentParams = extras instanceof AdContentParams ? (AdContentParams) extras : null;
        if (contentParams != null) {
            bidToken = contentParams.sourceId;
            adapterLabel = contentParams.placement;
            // Only for source 30 and a token without 'x'. For example, "ab12" gives the suffix
            // "AB". "12ab" gives none because it starts with a digit, and an all-letter token also
            // gives none because the loop never reaches a non-letter.
            if (ad.getSourceId() == 30 && !StringUtils2.containsChar(bidToken, 'x')) {
                String token = contentParams.sourceId;
                // Leading letters of the token become the suffix of the network name.
                for (int pos = 0; pos < token.length(); pos++) {
                    if (!Character.isLetter(token.charAt(pos))) {
                        if (pos != 0) {
                            sourceSuffix = token.substring(0, pos).toUpperCase(Locale.ROOT);
                        }
                        break;
                    }
                }
            }
            network = contentParams.config;
        } else {
            adapterLabel = "cas";
            bidToken = null;
            network = AdUtils.findMediationById(ad.getSourceId());
        }
    }

    /**
     * Returns true if every bit of flag was already set. Otherwise it sets those bits and returns
     * false, so the first call returns false and later calls return true.
     */
    public final boolean markFlag(int flag) {
        boolean wasMarked;
        if ((flags & flag) == flag) {
            wasMarked = true;
        } else {
            flags |= flag;
            wasMarked = false;
        }
        return wasMarked;
    }

    public final boolean applyBid(MediationAd ad, ContentAdController log) {
        // The price is captured before any update; it becomes prevPrice for the price comparison
        // and for BidTask.
        double price = costPerMille;
        // A second call returns false and does nothing.
        if (markFlag(2)) {
            return false;
        }
        int notices = 0;
        ParameterHolder extras = ad.getExtras();
        MainAdsHolder holder = mainDelegate;
        if (extras != null) {
            // The billing runnable is removed from the extras before it is posted, so a later pass
            // over the same extras does not post it again.
            Object billing = extras.getParameter("cas_bid_bill");
            if (billing != null) {
                ((AdParams) extras).setParameter(null, "cas_bid_bill");
                if (AdUtils.meetsMinimum(log, 2)) {
                    AdsService.log(2, log, ad.getSourceName() + ": Post billing notice");
                }
                CASThreads.runOnIoThread((Runnable) billing);
            }
            // When cas_bid_unknown is 1, the ad's CPM is written into this ad type's cpmTable row
            // for every unit of the same source whose placement matches "Bid". A missing or
            // too-short row is logged at level 6 instead.
            if (IntegerUtils.isEqual(extras.getParameter("cas_bid_unknown"), 1)) {
                float cpm = (float) ad.getCostPerMille();
                int sourceId = ad.getSourceId();
                int type = adType;
                int length = holder.registry.units.length;
                for (int i = 0; i < length; i++) {
                    MediationUnit unit = holder.registry.units[i];
                    if (unit.network.sourceId == sourceId && StringChecks.matchesText(unit.placement, "Bid")) {
                        AdRegistry registry = holder.registry;
                        // AdTypes.indexOf maps the ad type to its row in cpmTable.
                        float[] row = registry.cpmTable[AdTypes.indexOf(type)];
                        if (row != null && i < row.length) {
                            row[i] = cpm;
                        } else {
                            String typeName;
                            switch (type) {
                                case 1:
                                    typeName = "APP_OPEN";
                                    break;
                                case 2:
                                    typeName = "BANNER";
                                    break;
                                case 3:
                                    typeName = "INLINE_BANNER";
                                    break;
                                case 4:
                                    typeName = "MEDIUM_RECTANGLE";
                                    break;
                                case 5:
                                    typeName = "INTERSTITIAL";
                                    break;
                                case 6:
                                    typeName = "REWARDED";
                                    break;
                                case 7:
                                    typeName = "NATIVE";
                                    break;
                                default:
                                    typeName = "null";
                                    break;
                            }
                            AdsService.log(6, AdsService.instance,
                                    "Invalid CPM update for " + typeName + " with index " + i);
                        }
                    }
                }
            }
        }
        double prevPrice = price;
        MediationNetwork network = this.network;
        int networkId = network.networkId;
        JSONArray ignoreIds = null;
        Object unsafeIgnores = holder.params.getParameter("ignore_fresh_irld_sc");
        if (unsafeIgnores instanceof JSONArray) {
            ignoreIds = (JSONArray) unsafeIgnores;
        }
        // Networks listed in the ignore array, or by default source 30 except 61, keep the earlier price.
        boolean keepPrice;
        if (ignoreIds != null && ignoreIds.length() > 0) {
            keepPrice = false;
            int length = ignoreIds.length();
            for (int i = 0; i < length; i++) {
                // Entries that are not numbers are read as -2.
                if (networkId == ignoreIds.optInt(i, -2)) {
                    keepPrice = true;
                    break;
                }
            }
        } else {
            keepPrice = network.sourceId == 30 && networkId != 61;
        }
        // The earlier price and precision are written back into the ad, and the fields of this
        // object are left unchanged.
        if (keepPrice) {
            ad.setCostPerMille(prevPrice);
            ad.setRevenuePrecision(revenuePrecision);
        } else {
            price = ad.getCostPerMille();
            // A price of 0 or less with precision 0 sets notice bit 64. A drop of more than 20%
            // sets bit 32: going from 1.00 to 0.75 drops 0.25, which exceeds 0.20, while going to
            // 0.85 does not.
            if (price <= 0) {
                if (ad.getRevenuePrecision() == 0) {
                    if (AdUtils.meetsMinimum(log, 5)) {
                        AdsService.log(5, log, ad.getSourceName() + ": Revenue undisclosed");
                    }
                    notices |= 64;
                }
            } else if (prevPrice - price > prevPrice * 0.2) {
                if (AdUtils.meetsMinimum(log, 3)) {
                    AdsService.log(3, log, ad.getSourceName() + ": Revenue fell more than 20%");
                }
                notices |= 32;
            }

            // Only this branch takes the new values from the ad.
            unitId = ad.getUnitId();
            creativeId = ad.getCreativeId();
            revenuePrecision = ad.getRevenuePrecision();
            updateCostPerMille(ad);
            updateFromAd(ad);
        }

        AdsService.bidsCount++;
        if (revenue > 0) {
            // The running sum is kept in thousandths as a long; for example, a revenue of 0.5 adds
            // 500.
            AdsService.revenueSum = MathUtils.roundToLong(revenue * 1000.0) + AdsService.revenueSum;
        }
        // BidTask receives the price that was held before this bid.
        BidTask task = new BidTask(holder, this, prevPrice);
        CASThreads.workHandler.post(task);
        if (notices != 0) {
            String str = casId;
            int i = adType;
            int currentNetwork = this.network.networkId;
            // A notice carrying the collected bits and code 68 is sent only when at least one
            // notice bit was set.
            BidNotice notification = new BidNotice(notices, str, null, i, currentNetwork, bidToken, 68);
            CASThreads.runOnBackgroundThread(notification);
        }
        // The ad is released from the queue on every path that gets past the once-only check.
        AdsService.queue.release(ad);
        return true;
    }

    public final String getNetworkIdentifier() {
        if (sourceSuffix != null) {
            return network.name.concat(sourceSuffix);
        }
        return network.name;
    }

    @Override
    public final String getLogTag() {
        return AdTypes.getLogTag(adType);
    }

    /**
     * A negative CPM sets costPerMille to 0 and revenue to 0. Otherwise revenue is CPM × scale
     * rounded to three decimals, and billScale applies only when screen flag 0x200 is set. For
     * example, a CPM of 2.5 with scale 0.8 gives 2.0, and 1.23456 with scale 1 gives 1.235.
     */
    public final void updateCostPerMille(MediationAd ad) {
        costPerMille = ad.getCostPerMille();
        double value = 0.0;
        if (ad.getCostPerMille() < 0) {
            costPerMille = 0.0;
        } else {
            ScreenInfo screen = mainDelegate.screen;
            float scale = (screen.flags & 0x200) == 512 ? screen.billScale : 1.0F;
            value = Math.rint(ad.getCostPerMille() * scale * 1000.0) / 1000.0;
        }
        revenue = value;
    }

    public final boolean onShown(MediationAd ad, ContentAdController log) {
        // The method returns false on every call after the first.
        if (markFlag(1)) {
            return false;
        }

        // When a bid has already been applied, the fields are not refreshed, so they keep the
        // values set by applyBid.
        if ((flags & 2) != 2) {
            unitId = ad.getUnitId();
            creativeId = ad.getCreativeId();
            revenuePrecision = ad.getRevenuePrecision();
            updateCostPerMille(ad);
            updateFromAd(ad);
        }

        String message = "Shown creative " + ad.getCreativeId() + " ";
        if (AdUtils.meetsMinimum(log, 3)) {
            AdsService.log(3, log, ad.getSourceName() + ": " + message);
        }

        // applyBid has its own flag, so calling it here cannot apply the bid twice.
        if (network.getSettings().getIntParameter(0, "irld_on_show") == 1) {
            applyBid(ad, log);
        }
        return true;
    }
}
