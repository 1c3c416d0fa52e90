/*
 * Connects the mediation layer to DalmeriaSDK. It starts the SDK with consent applied first, sends
 * bid and load requests by format to banner, interstitial or rewarded loading, and fetches a
 * bidding token on demand. Init results come back through the OnInitListener callbacks and are
 * reported on the stored init request. The mediation info in e goes to every banner view and
 * full-screen load, and initAds can replace it.
 */
package com.velvovik.adapters

import android.app.Application
import com.dalmeria.sdk.AdActivity
import com.dalmeria.sdk.BSXAdView
import com.dalmeria.sdk.DalmeriaSDK
import com.dalmeria.sdk.Consent
import com.dalmeria.sdk.MediationInfo
import com.velvovik.adapters.solrivia.b
import com.velvovik.internal.a
import com.velvovik.internal.content.g
import com.velvovik.internal.content.i
import com.velvovik.internal.content.nativead.c
import com.velvovik.internal.services.k
import com.velvovik.mediation.core.d
import com.velvovik.mediation.core.e
import com.velvovik.mediation.core.h
import com.velvovik.mediation.core.m
import com.velvovik.mediation.core.n
import com.velvovik.mediation.core.o
import com.velvovik.mediation.core.r
import com.velvovik.mediation.core.s
import org.json.JSONException
import unnamed.PrivacyData

class BlueSeaAdapter : s(), DalmeriaSDK.OnInitListener {

    /**
     * Default mediation info, used until initAds finds a mediation name in the request.
     */
    @JvmField
    var e = MediationInfo(
        "CAS",
        "4.8.3",
        "1.9.0.0"
    )

    override fun getAdapterVersion(): String {
        return "1.9.0.0"
    }

    override fun getMinSDKVersion(): String {
        return "1.9.0"
    }

    override fun getSDKVersion(): String {
        return DalmeriaSDK.getVersionName()
    }

    override fun isInitialized(): Boolean {
        return DalmeriaSDK.isInitialized()
    }

    override fun initAds(request: n) {
        // With no app ID, init stops here and reports neither success nor failure.
        val appId = (request as i).R() ?: return
        val init = request as g
        val mediationName = init.I("cas_mediation")
        if (mediationName != null) {
            // If only the name is given, the version defaults to "4.8.3", and the adapter version
            // is always this adapter's own.
            val mediationVersionName = init.I("cas_mediation_sdk_ver") ?: "4.8.3"
            e = MediationInfo(
                mediationName,
                mediationVersionName,
                getAdapterVersion()
            )
        }
        // Consent flags are applied before DalmeriaSDK.init is called.
        onUserPrivacyChanged(k.g)
        // Passing this as the listener sends the SDK's result to onInitialized or onInitFailed.
        DalmeriaSDK.init(k.f.c(), appId, this)
    }

    override fun onInitialized() {
        (getInitRequest() as i).Q()
    }

    /**
     * The SDK code and message are wrapped by b.k before being reported as the init failure.
     */
    override fun onInitFailed(code: Int, message: String) {
        (getInitRequest() as i).u(b.k(code, message))
    }

    override fun onUserPrivacyChanged(privacy: com.velvovik.mediation.e) {
        getInitRequest() as com.velvovik.internal.content.a
        val app: Application = k.f.c()
        val data = privacy as PrivacyData
        // Each flag is applied only when it is non-null. CCPA and COPPA are passed negated, so
        // ccpaOptOut = true sets CCPA consent to false.
        data.gdprConsent?.let {
            DalmeriaSDK.setUserConsent(app, Consent.GDPR, it)
        }
        data.ccpaOptOut?.let {
            DalmeriaSDK.setUserConsent(app, Consent.CCPA, !it)
        }
        data.coppa?.let {
            DalmeriaSDK.setUserConsent(app, Consent.COPPA, !it)
        }
    }

    @Throws(JSONException::class)
    override fun fetchAdBid(request: d): e? {
        val content = request as c
        // If a.b holds, the request goes down the banner path; otherwise a.e picks 1 for
        // interstitial or 2 for rewarded.
        if (a.b(content.i)) {
            return loadAd(request as m)
        }
        return when (a.e(content.i).toInt()) {
            1 -> loadAd(request as o)
            2 -> loadAd(request as r)
            else -> {
                // Any other format is handed to the base class, and no handle is returned.
                super.fetchAdBid(request)
                null
            }
        }
    }

    @Throws(JSONException::class)
    override fun loadAd(request: m): e? {
        val banner = request as com.velvovik.internal.content.banner.b
        // A banner with r equal to 3 is left to the base class, and the result is null.
        if (banner.r.toInt() == 3) {
            super.loadAd(request)
            return null
        }
        val content = request as c
        val view = BSXAdView(k.f.c(), content.o)
        view.layoutParams = banner.k0()
        view.setMediationInfo(e)
        // The listener keeps both the request and the view, and it is returned as the handle for
        // this load.
        val adapterListener = com.velvovik.adapters.bluesea.a().apply {
            this.m = request
            o = view
        }
        view.setAdViewListener(adapterListener)
        val customRequest = content.n
        // The custom request in content.n is used when present; otherwise a plain load is done.
        if (customRequest != null) view.loadAd(customRequest) else view.loadAd()
        return adapterListener
    }

    override fun loadAd(request: o): e {
        // Interstitial and rewarded loads share the same listener class and differ only in the SDK
        // call.
        val bannerListener = com.velvovik.adapters.bluesea.b()
        bannerListener.m = request

        val content = request as c
        val customRequest = content.n
        val adUnitId = content.o
        if (customRequest != null) DalmeriaSDK.loadInterstitialAd(adUnitId, customRequest, e, bannerListener)
        else DalmeriaSDK.loadInterstitialAd(adUnitId, e, bannerListener)
        return bannerListener
    }

    override fun loadAd(request: r): e {
        val bannerListener = com.velvovik.adapters.bluesea.b()
        bannerListener.m = request

        val content = request as c
        val customRequest = content.n
        val adUnitId = content.o
        if (customRequest != null) DalmeriaSDK.loadRewordVideoAd(adUnitId, customRequest, e, bannerListener)
        else DalmeriaSDK.loadRewordVideoAd(adUnitId, e, bannerListener)
        return bannerListener
    }

    override fun collectSignals(request: h) {
        // The token is read synchronously. An error is reported through b.l, and a null token is
        // sent as an empty string.
        val result = DalmeriaSDK.getToken()
        val error = result.error

        if (error != null) {
            (request as c).u(b.l(error))
        } else {
            (request as c).R(result.token ?: "")
        }
    }

    override fun getActivityClass(): Class<*> {
        return AdActivity::class.java
    }

    override fun supportBidding(): Int {
        return 1063
    }
}
