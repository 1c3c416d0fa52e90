/*
 * Forwards each native ad it receives to the callback that zmi.a returns for the stored handler.
 */
package com.yandex.mobile.ads.mediation.dravivan

import com.dravivan.sdk.ad.nativead.NativeAd

internal class NativeAdForwarder(
    private val handler: zmi,
) : Function1<NativeAd, Unit> {
    override fun invoke(ad: NativeAd) {
        zmi.a(handler).invoke(ad)
    }
}
