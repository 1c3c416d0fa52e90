/*
 * Holds a loaded interstitial: its image, click target and display time. Equality treats two
 * bitmap images as equal when their pixels match, and it ignores the creation timestamp.
 */
package com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial.entities

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.lordavex.common.currentTimeMillis

data class InterstitialAd(
    val image: Drawable,
    val clickUrl: String,
    val showDurationMillis: Long,
) {
    /**
     * This is declared in the body, so equals and hashCode skip it and copy() records a new time.
     */
    val timestamp = currentTimeMillis()

    // Bitmap drawables are compared by their pixel content rather than by instance
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InterstitialAd) return false
        if (image is BitmapDrawable && other.image is BitmapDrawable) {
            if (!image.bitmap.sameAs(other.image.bitmap)) return false
        } else if (image != other.image) {
            return false
        }
        return clickUrl == other.clickUrl && showDurationMillis == other.showDurationMillis
    }

    /**
     * Bitmap images hash by size only, so 100x50 gives 3150. Images that pass sameAs have the same
     * size, so they always hash alike.
     */
    override fun hashCode(): Int =
        (if (image is BitmapDrawable) image.bitmap?.let { it.width * 31 + it.height } ?: 0 else image.hashCode()) +
            clickUrl.hashCode() + showDurationMillis.hashCode()
}
