/*
 * Runs one bidder's part of an auction. load resets the previous bid, then either reuses cached
 * signal data or asks the adapter for fresh signals, and applySignals queues the fetch on the IO
 * thread. The HTTP reply arrives in onBidResponse, which maps status codes and no-bid reasons to
 * errors, checks price, markup and currency, and marks the bid valid for five minutes before
 * reporting it loaded. The auction then calls either sendWinNotice, which fires win and billing
 * notices and starts the final load, or sendLossNotice. Both end in reset, which clears the bid so
 * the instance can load again.
 */
package com.velvovik.internal.bidding;

import android.util.Log;

import com.velvovik.adapters.solrivia.AdUtils;
import com.velvovik.internal.bidding.source.BidSource;
import com.velvovik.internal.content.AdapterLoader;
import com.velvovik.internal.content.ContentException;
import com.velvovik.internal.content.nativead.AdContentRequest;
import com.velvovik.internal.http.HttpRequestTask;
import com.velvovik.internal.http.HttpRequests;
import com.velvovik.internal.main.MainAdFactory;
import com.velvovik.internal.mediation.MediationUnit;
import com.velvovik.internal.services.AdsService;
import com.velvovik.internal.services.BidTracker;
import com.velvovik.mediation.api.MediationBidListener;
import com.velvovik.mediation.bidding.BidResponse;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.MediationAdUnit;
import com.velvovik.mediation.core.MediationLoadInfo;
import com.velvovik.sdk.base.CASThreads;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLException;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.json.JSONTokener;

import unnamed.AdError;
import unnamed.DisposeTask;

public abstract class BaseBid extends BaseBidAd {

    /**
     * Parsed bid from the last accepted response. It is null until onBidResponse parses one and
     * again after reset; sendLossNotice returns early and sendWinNotice skips its notice URLs
     * while it is null.
     */
    public BidResponse bidResult;
    /**
     * An empty endpoint makes every load fail at once with error code 10.
     */
    public final String endpoint;
    public String auctionId;
    /**
     * Signals from the previous load. They survive into the next load only while non-empty, and
     * are reused only when the loader's cache_signals setting is 1; otherwise they are cleared
     * before fresh signals are requested.
     */
    public String signalData;

    public BaseBid(MediationUnit manager,
                   AdContentRequest request,
                   String endpoint) {
        super(manager, request);
        this.endpoint = endpoint;
        auctionId = "";
        signalData = "";
    }

    @Override
    public final void load(AdContentRequest fromRequest,
                           String auctionId,
                           double price) {
        // Clears the previous bid's price, expiry and result before any early return, so a failed
        // load leaves no stale bid behind.
        expireTime = 0;
        bidPrice = 0.0;
        lossReason = LOSS_REASON_OTHER;
        pendingRequest = null;
        bidResult = null;
        state = 10;
        final AdContentRequest request = this.request;
        if (endpoint.length() == 0) {
            onRequestFailed(request, new AdError(10, "Endpoint not set"));
            return;
        }
        // The offered price becomes the request CPM, which getBidFloor falls back to when no floor
        // is configured.
        request.costPerMille = price;
        this.auctionId = auctionId;
        request.copyStateFrom(fromRequest);
        if (isBidTrackEnabled()) {
            BidTracker tracker = MainAdFactory.createTracker(17, request.placement);
            if (tracker != null) {
                tracker.setRequest(request);
                tracker.run();
            }
        }
        // Cached signals skip the adapter round-trip. Otherwise this object becomes the request's
        // bid callback and the adapter is initialized to produce fresh signals.
        if (signalData.length() > 0
                && manager.controller.getLoader().getInt(0, "cache_signals") == 1) {
            AdsService.log(2, this, "Apply signal data from cache");
            applySignals(signalData);
        } else {
            signalData = "";
            request.setBidCallback(this);
            request.initAdapter();
        }
    }

    public final void onSignalError(AdError error) {
        // Only an error with code 0 may be turned into an empty-signal bid; any other code, or an
        // empty_signals setting other than 1, fails the request.
        if (error.code == 0) {
            AdapterLoader loader = manager.controller.getLoader();
            byte adapterType = loader.adapterType;
            // Empty signals are allowed by default for these adapter types
            int mode = adapterType == 15
                    || adapterType == 19
                    || adapterType == 24
                    || adapterType == 25
                    ? 1 : 0;
            if (loader.getInt(mode, "empty_signals") == 1) {
                AdsService.log(2, this, "Apply empty signal data");
                applySignals("");
                return;
            }
        }
        onRequestFailed(request, error);
    }

    /**
     * Stores the signals, registers this object for load callbacks and stamps the request start
     * time before queuing the work on the IO thread.
     */
    public void applySignals(String signals) {
        signalData = signals;
        AdContentRequest request = this.request;
        request.setLoadCallback(this);
        request.startTime = System.currentTimeMillis();
        CASThreads.runOnIoThread(new DisposeTask(this, (byte) 15));
    }

    /**
     * Floor precedence: a non-negative bid_floor from the source config comes first. Next comes
     * the request CPM truncated to cents when it is above 0.01, then 0 in test mode and 0.01
     * otherwise.
     */
    public final double getBidFloor() {
        AdContentRequest request = this.request;
        int floor;
        MediationAdUnit adapter2 = request.source;
        // The configured floor is stored in hundredths
        if (adapter2 != null
                && (floor = adapter2.getConfig$com_velvovik_sdk_android_release()
                .getInt(-1, "bid_floor")) >= 0) {
            // For example, bid_floor 150 gives a floor of 1.50.
            return floor / 100.0;
        }
        if (request.costPerMille > 0.01) {
            // This truncates rather than rounds: a CPM of 2.349 gives floor(234.9) / 100 = 2.34.
            return Math.floor(request.costPerMille * 100) / 100.0;
        }
        return AdsService.isTestMode() ? 0 : 0.01;
    }

    public boolean isNotBidSource() {
        // True for any subclass that does not implement BidSource.
        return !(this instanceof BidSource);
    }

    public abstract String getBidderName();

    public final boolean isBidTrackEnabled() {
        // False when the request has no source unit; otherwise true only for a positive bid_track
        // config value.
        MediationAdUnit adapter2 = request.source;
        return adapter2 != null
                && adapter2.getConfig$com_velvovik_sdk_android_release()
                .getInt(0, "bid_track") > 0;
    }

    public String extractMarkup(BidResponse response) {
        // An empty markup string becomes null, which onBidResponse treats as missing markup and
        // fails with reason 7.
        String markup = response.adMarkup;
        return markup.length() == 0 ? null : markup;
    }

    /**
     * Subclasses can override this to build markup from the raw JSON; the default ignores it.
     */
    public String resolveMarkup(BidResponse response, String jsonResponse) {
        return extractMarkup(response);
    }

    /**
     * Builds a request for the given url with a fixed SDK User-Agent, adding device user agent and
     * country headers only when those are known. It is used for the loss, win and billing notice
     * URLs.
     */
    public Request.Builder newBidRequest(String url) {
        Request.Builder builder = new Request.Builder();
        builder.h(url);
        builder.e("User-Agent", "AdSdk/4.5 (+https://sdk.example/mediation)");
        String userAgent = AdsService.device.userAgent;
        if (userAgent != null) {
            builder.a("X-Device-User-Agent", userAgent);
        }
        String countryCode = AdsService.region.countryCode;
        if (countryCode != null) {
            builder.a("X-Country-Code", countryCode);
        }
        return builder;
    }

    public final void onFetchError(Throwable error) {
        if (AdsService.isDebugMode() && error instanceof IOException) {
            AdsService.log(3, this, "(D) Network error " + Log.getStackTraceString(error));
        }
        AdError handledException;
        // SocketTimeoutException is an InterruptedIOException, so socket timeouts also fall into
        // this first branch and report AdError.UNKNOWN.
        if (error instanceof UnknownHostException
                || error instanceof ConnectException
                || error instanceof InterruptedIOException
                || error instanceof TimeoutException) {
            handledException = AdError.UNKNOWN;
        } else if (error instanceof SSLException
                || error instanceof NoRouteToHostException) {
            handledException = new AdError(0, error.getClass().getSimpleName());
        } else if (error instanceof IOException) {
            handledException = new AdError(0, error.toString());
        } else {
            // Non-IO failures, including parse and cast errors raised inside onBidResponse, keep
            // the cause inside a ContentException.
            handledException = new ContentException("Fetch bid failed", error);
        }
        request.onFailure(handledException);
    }

    public void onBidResponse(Response response) {
        String jsonString = null;
        try {
            // The body is read before checking the status so that non-200 errors can include it in
            // their message.
            jsonString = HttpRequests.readBody(response);
            int httpCode = response.f;
            if (httpCode == 204) {
                request.onFailure(AdError.EMPTY);
                return;
            }
            // Any status other than 200 or 204 fails. A 4xx uses code 10 and others use code 0, so
            // a 503 gives code 0 with "Invalid Bid request 503" followed by the body.
            if (httpCode != 200) {
                int code = 0;
                if (httpCode >= 400 && httpCode < 500) {
                    code = 10;
                }
                AdError error = new AdError(code, "Invalid Bid request " + httpCode + " " + jsonString);
                request.onFailure(error);
                return;
            }
            if (jsonString == null || jsonString.length() == 0) {
                AdsService.log(2, this, "Bid Response with empty json body");
                request.onFailure(AdError.EMPTY);
                return;
            }
            AdUtils.logLongMessage(this, "Response", jsonString);
            // The cast throws if the body is a JSON array or scalar; the catch hands that to
            // onFetchError, which wraps it as a ContentException.
            JSONObject json = (JSONObject) new JSONTokener(jsonString).nextValue();
            BidResponse bidResponse = AdUtils.parseBidResponse(auctionId, json);
            // A null parse result is treated as a no-bid. The nbr field picks the message, and a
            // missing or unrecognized value (optInt returns 0) gives "No bid".
            if (bidResponse == null) {
                AdError error;
                // OpenRTB no-bid reason codes
                switch (json.optInt("nbr")) {
                    case 1:
                        error = new AdError(0, "Technical Error");
                        break;
                    case 2:
                        error = new AdError(0, "Invalid Request");
                        break;
                    case 3:
                        error = new AdError(0, "Known Web Spider");
                        break;
                    case 4:
                        error = new AdError(0, "Suspected Non-Human Traffic");
                        break;
                    case 5:
                        error = new AdError(0, "Cloud, Data center, or Proxy IP");
                        break;
                    case 6:
                        error = new AdError(0, "Unsupported Device");
                        break;
                    case 7:
                        error = new AdError(0, "Blocked Publisher or Site");
                        break;
                    case 8:
                        error = new AdError(0, "Unmatched User");
                        break;
                    case 9:
                        error = new AdError(0, "Daily Reader Cap Met");
                        break;
                    case 10:
                        error = new AdError(0, "Daily Domain Cap Met");
                        break;
                    default:
                        error = new AdError(0, "No bid");
                        break;
                }
                request.onFailure(error);
                return;
            }
            String currency = bidResponse.currency;
            // bidResult is set before the price checks so that failBid's loss notice, which
            // returns early without a bid result, can still reach the bid's lurl.
            bidResult = bidResponse;
            request.costPerMille = bidResponse.price;
            // A price below 0.001 is replaced by 1.0 in test mode and otherwise fails with reason
            // 9.
            if (request.costPerMille < 0.001) {
                if (AdsService.isTestMode()) {
                    request.costPerMille = 1.0;
                } else {
                    failBid(9);
                    return;
                }
            }
            request.rawResponse = resolveMarkup(bidResponse, jsonString);
            if (request.rawResponse == null || request.rawResponse.length() == 0) {
                failBid(7);
                return;
            }
            // An empty currency passes; any non-empty value other than USD fails with reason 10.
            if (currency.length() > 0 && !currency.equals("USD")) {
                failBid(10);
                return;
            }
            // The bid stays usable for 300000 ms, five minutes after it is accepted.
            expireTime = System.currentTimeMillis() + 300000L;
            request.onAdLoaded(this, null);
        } catch (Throwable e) {
            onFetchError(e);
        }
    }

    @Override
    public final boolean isAdReady() {
        // Ready means markup is present, the bid is not disposed, and expireTime is either 0 or
        // still in the future. An expired bid notifies the listener, then sends a loss notice with
        // message 2; that notice resets the bid, so later calls return false without notifying
        // again.
        if (request.rawResponse != null && !isDisposed()) {
            long expireTime = this.expireTime;
            if (expireTime == 0 || expireTime > System.currentTimeMillis()) {
                return true;
            }
            try {
                MediationBidListener listener = getListener();
                if (listener != null) {
                    listener.onBidExpired(this);
                }
            } catch (AssertionError e) {
                // AssertionError propagates; any other listener exception is only logged, so the
                // loss notice is still sent.
                throw e;
            } catch (Throwable e) {
                AdsService.log(6, this, "Expire " + Log.getStackTraceString(e));
            }
            sendLossNotice(0.0, 2, LOSS_REASON_OTHER);
        }
        return false;
    }

    @Override
    public void sendLossNotice(double maxPrice, int message, int loseby) {
        BidResponse bidResult = this.bidResult;
        if (bidResult == null) {
            return;
        }
        if (isDisposed()) {
            AdsService.log(3, BaseBid.this, "Operation Notice Loss not applied");
            return;
        }
        // Only a higher price replaces the recorded one, so repeated notices keep the maximum
        // competing price.
        if (bidPrice < maxPrice) {
            bidPrice = maxPrice;
            lossReason = loseby;
        }
        if (AdUtils.meetsMinimum(BaseBid.this, 3)) {
            AdsService.log(3, BaseBid.this, "Loss notice reason " + message + ", won " +
                    AdUtils.getNetwork(lossReason).displayName + ':' +
                    "$" + AdUtils.formatPrice(bidPrice));
        }

        String lossURL = bidResult.getNoticeUrl("lurl", bidResult.price, bidPrice, String.valueOf(message));
        if (lossURL != null) {
            new HttpRequestTask(newBidRequest(lossURL), BaseBid.this, 0).run();
        }
        if (isBidTrackEnabled()) {
            BidTracker tracker = MainAdFactory.createTracker(20, request.placement);
            if (tracker != null) {
                tracker.setRequest(request);
                CASThreads.runOnBackgroundThread(tracker);
            }
        }

        reset();
    }

    @Override
    public void sendWinNotice(AdContentRequest finalRequest, double maxPrice, int loseby) {
        if (bidPrice < maxPrice) {
            bidPrice = maxPrice;
            lossReason = loseby;
        }
        state = 10;
        AdContentRequest request = this.request;
        // With no competing price recorded, the clearing price falls back to 80% of this bid; a
        // CPM of 2.50 gives 2.00.
        if (bidPrice < 0.0001) {
            bidPrice = request.costPerMille * 0.8;
        }
        if (AdUtils.meetsMinimum(BaseBid.this, 3)) {
            AdsService.log(3, BaseBid.this, "Won notice $" + AdUtils.formatPrice(request.costPerMille) +
                    ", clearing price $" + AdUtils.formatPrice(bidPrice) +
                    " from " + AdUtils.getNetwork(lossReason).displayName);
        }
        BidResponse bidResult = this.bidResult;
        if (bidResult != null) {
            String winURL = bidResult.getNoticeUrl("nurl", bidResult.price, bidPrice, "");
            if (winURL != null) {
                new HttpRequestTask(newBidRequest(winURL), BaseBid.this, 0).run();
            }
            String billURL = bidResult.getNoticeUrl("burl", bidResult.price, bidPrice, "");
            if (billURL != null) {
                AdsService.log(2, this, "Create billing url: " + billURL);
                // The billing task is not run here; it is stored on the final request under
                // cas_bid_bill.
                finalRequest.putExtra(new HttpRequestTask(newBidRequest(billURL), BaseBid.this, 2000), "cas_bid_bill");
            }
            finalRequest.putExtra(getCreativeId(), "cas_bid_crid");

            if (request.rawResponse != null) {
                // Macros in the markup are filled in with this bid's CPM and the top competing
                // price, maxPrice.
                finalRequest.rawResponse = bidResult.replaceMacros(request.rawResponse, request.costPerMille, maxPrice, "");
            }
        }
        finalRequest.putExtra(auctionId, "cas_bid_auction_id");

        if (isBidTrackEnabled()) {
            BidTracker tracker = MainAdFactory.createTracker(19, request.placement);
            if (tracker != null) {
                tracker.setRequest(request);
                CASThreads.runOnBackgroundThread(tracker);
            }
        }
        finalRequest.adapter = manager;
        // load_timeout is read in seconds, default 50, so the default is 50000 ms. The earlier
        // timeout is cancelled before the new one is posted, and then the load starts.
        int timeout = manager.controller.getLoader().getInt(50, "load_timeout") * 1000;
        finalRequest.cancelTimeout();
        CASThreads.backgroundHandler.postDelayed(timeout, finalRequest);
        finalRequest.runLoad();

        // reset clears this bid's markup and CPM, which is why it runs only after they were copied
        // into the final request.
        reset();
    }

    @Override
    public final void reset() {
        expireTime = 0;
        auctionId = "";
        signalData = "";
        bidResult = null;
        AdContentRequest request = this.request;
        request.rawResponse = null;
        request.costPerMille = 0.0;
        super.reset();
    }

    @Override
    public String getCreativeId() {
        BidResponse bid = this.bidResult;
        if (bid != null) {
            JSONObject json = bid.bidJson;
            if (json != null) {
                Object crid = json.opt("crid");
                return crid != null ? crid.toString() : null;
            }
            return null;
        }
        return null;
    }

    @Override
    public final boolean isExpired() {
        if (request.rawResponse != null) {
            long expireTime = this.expireTime;
            if (expireTime != 0 && expireTime >= System.currentTimeMillis()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void setCreativeId(String id) {
    }

    @Override
    public final int getRevenuePrecision() {
        return 1;
    }

    @Override
    public final void setRevenuePrecision(int i) {
    }

    @Override
    public final void onAdReceived(MediationLoadInfo log,
                                   MediationAd ad) {
        if (isBidTrackEnabled()) {
            AdContentRequest request = this.request;
            BidTracker tracker = MainAdFactory.createTracker(18, request.placement);
            if (tracker != null) {
                tracker.setRequest(request);
                long latency = request.getElapsedTime();
                tracker.writer.name("latency");
                tracker.writer.value(latency);
                CASThreads.runOnBackgroundThread(tracker);
            }
        }
        super.onAdReceived(log, ad);
        bidAd = null;
    }
}
