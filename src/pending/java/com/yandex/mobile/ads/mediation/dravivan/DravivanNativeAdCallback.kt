/*
 * Stores whatever native ad the SDK delivers, null included, into the shared holder.
 */
package com.yandex.mobile.ads.mediation.dravivan

import com.dravivan.sdk.ad.nativead.NativeAd

internal class DravivanNativeAdCallback(
    private val holder: DravivanNativeAdHolder,
) : (NativeAd?) -> Unit {

    override fun invoke(ad: NativeAd?) {
        holder.nativeAd = ad
    }
}
