/*
 * Connects the mediation layer to the SolriviaMobile SDK. Init maps the shared privacy state to
 * PrivacyParams and refuses child-directed traffic. Banner, interstitial and rewarded requests
 * become BannerView, InterstitialAd or RewardedAd objects, each loaded or bid with LoadParams from
 * createLoadParams. The companion a does the same privacy mapping for init, privacy updates and
 * migrateToMediation.
 */
package com.velvovik.adapters

import com.solrivia.ads.adapter.applovin.SolriviaMediationAdapter
import com.solrivia.mobile.SolriviaMobile
import com.solrivia.mobile.ForegroundActivityTracker
import com.solrivia.mobile.InitParams
import com.solrivia.mobile.LoadParams
import com.solrivia.mobile.PrivacyParams
import com.solrivia.mobile.ads.AdSize
import com.solrivia.mobile.bannerads.BannerView
import com.solrivia.mobile.interstitialads.InterstitialAd
import com.solrivia.mobile.interstitialads.InterstitialAdActivity
import com.solrivia.mobile.interstitialads.InterstitialAdBase
import com.solrivia.mobile.rewardedads.RewardedAd
import com.velvovik.adapters.solrivia.f
import com.velvovik.internal.a
import com.velvovik.internal.content.banner.b
import com.velvovik.internal.content.nativead.c
import com.velvovik.internal.services.k
import com.velvovik.mediation.core.d
import com.velvovik.mediation.core.i
import com.velvovik.mediation.core.m
import com.velvovik.mediation.core.n
import com.velvovik.mediation.core.o
import com.velvovik.mediation.core.r
import com.velvovik.mediation.core.s
import com.velvovik.mediation.e
import org.json.JSONException
import unnamed.AdapterError
import unnamed.InitCallback
import unnamed.PrivacyData

class SolriviaAdapter : s() {

    override fun getAdapterVersion(): String {
        return "3.0.2.0"
    }

    override fun getSDKVersion(): String {
        return SolriviaMobile.getVERSION()
    }

    override fun getMinSDKVersion(): String {
        return "3.0.2"
    }

    override fun isInitialized(): Boolean {
        return SolriviaMobile.isInitialized()
    }

    override fun initAds(request: n) {
        val init = request as com.velvovik.internal.content.i
        // With no app ID, init returns without reporting anything on the request.
        if (init.R() == null) return

        val privacy = k.g
        // Only an explicit true counts as child-directed; null passes. In that case init fails
        // with code 2 and SolriviaMobile.initialize is never called.
        if (privacy.coppa == true) {
            init.u(
                AdapterError(
                    2,
                    "Solrivia does not support child-directed traffic",
                )
            )
            return
        }

        val platform = k.f
        val activity = platform.b()
        // When there is a current activity, it is passed to the tracker before initialize so the
        // SDK can see it.
        if (activity != null) {
            ForegroundActivityTracker.onActivityResumed(activity)
        }

        SolriviaMobile.initialize(
            platform.c(),
            InitParams(init.j, a(privacy)),
            InitCallback(request),
        )
    }

    override fun onUserPrivacyChanged(privacy: e) {
        // Privacy updates go through the same mapping as init.
        SolriviaMobile.setPrivacyParams(a(privacy))
    }

    /**
     * Does not initialize. It only stores params on SolriviaMediationAdapter, built from the
     * current k.g privacy state; sourceId is not read.
     */
    override fun migrateToMediation(sourceId: Int) {
        val init = initRequest as com.velvovik.internal.content.i
        SolriviaMediationAdapter.initParams = InitParams(init.j, a(k.g))
    }

    override fun loadAd(request: r): com.velvovik.mediation.core.e {
        // The rewarded ad is typed as the base class; loader d keeps the ad and the request, and
        // is returned as the handle.
        val interstitial: InterstitialAdBase = RewardedAd(k.f.c())
        val loader = com.velvovik.adapters.solrivia.d(interstitial, request)
        interstitial.load(createLoadParams(request), loader)
        return loader
    }

    override fun loadAd(request: o): com.velvovik.mediation.core.e {
        val interstitial: InterstitialAdBase = InterstitialAd(k.f.c())
        val loader = com.velvovik.adapters.solrivia.d(interstitial, request)
        interstitial.load(createLoadParams(request), loader)
        return loader
    }

    @Throws(JSONException::class)
    override fun fetchAdBid(request: d): com.velvovik.mediation.core.e? {
        val content = request as c
        if (a.b(content.i)) {
            // Banner sizes come from r: 0 gives 320x50, 1 gives 728x90 and 2 gives 300x250. For r
            // = 3, the request goes to super.fetchAdBid and the method returns null at once.
            val adSize = when ((request as b).r.toInt()) {
                0 -> AdSize.BANNER_320x50
                1 -> AdSize.BANNER_728x90
                2 -> AdSize.BANNER_300x250
                else -> {
                    super.fetchAdBid(request)
                    return null
                }
            }
            val view = BannerView(k.f.c())
            // Loader a gets the banner view for banners, and the full-screen ad for other formats,
            // with the unused slot null.
            val loader = com.velvovik.adapters.solrivia.a(request, view, null)
            view.bid(adSize, createLoadParams(request), loader)
            return loader
        }

        // A format of 1 bids an interstitial and 2 bids a rewarded ad; any other value goes to the
        // base class below.
        when (a.e(content.i).toInt()) {
            1 -> {
                val interstitial: InterstitialAdBase = InterstitialAd(k.f.c())
                val loader = com.velvovik.adapters.solrivia.a(request, null, interstitial)
                interstitial.bid(createLoadParams(request), loader)
                return loader
            }

            2 -> {
                val interstitial: InterstitialAdBase = RewardedAd(k.f.c())
                val loader = com.velvovik.adapters.solrivia.a(request, null, interstitial)
                interstitial.bid(createLoadParams(request), loader)
                return loader
            }
        }
        super.fetchAdBid(request)
        return null
    }

    @Throws(JSONException::class)
    override fun loadAd(request: m): com.velvovik.mediation.core.e? {
        // Same size mapping as the bid path, but unsupported sizes go to super.loadAd, and the
        // result is null.
        val adSize = when ((request as b).r.toInt()) {
            0 -> AdSize.BANNER_320x50
            1 -> AdSize.BANNER_728x90
            2 -> AdSize.BANNER_300x250
            else -> {
                super.loadAd(request)
                return null
            }
        }
        val view = BannerView(k.f.c())
        // Banner loads use listener f, while banner bids use loader a.
        val bannerListener = f(view, request)
        view.load(adSize, createLoadParams(request), bannerListener)
        return bannerListener
    }

    override fun getActivityClass(): Class<*> {
        return InterstitialAdActivity::class.java
    }

    internal fun createLoadParams(request: i): LoadParams {
        val content = request as c
        // A floor of zero or below becomes null: 0.0 gives no floor, and 1.5 stays 1.5.
        val e = content.m.takeIf { it > 0.0 }
        return LoadParams(
            bidFloor = e,
            adUnitId = content.o,
            frequentRequest = true.takeIf { k.a() },
            publisher = null,
            tagUsage = k.w,
        )
    }

    override fun supportBidding(): Int {
        return 9255
    }

    companion object {
        /**
         * gdprConsent and ccpaPrivacyString come from the given privacy data, but the opt-out flag
         * is read from k.d.c. JvmStatic lets Java callers use it as a static method.
         */
        @JvmStatic
        fun a(privacy: e): PrivacyParams {
            val data = privacy as PrivacyData
            return PrivacyParams(
                gdprConsent = data.isConsentGiven,
                ccpaPrivacyString = data.consentString,
                ccpaIsOptOutPrivacy = k.d.c,
            )
        }
    }
}
