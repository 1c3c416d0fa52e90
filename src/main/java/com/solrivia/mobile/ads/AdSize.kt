package com.solrivia.mobile.ads

import kotlinx.serialization.Serializable

/**
 * Data class equality means AdSize(320, 50) equals BANNER_320x50, even though they are different
 * instances.
 */
@Serializable
data class AdSize(val width: Int, val height: Int) {
    companion object {
        /** Standard mobile banner (320×50). */
        val BANNER_320x50 = AdSize(320, 50)
        /** Medium rectangle (300×250). */
        val BANNER_300x250 = AdSize(300, 250)
        /** IAB full-width banner (468×60). */
        val BANNER_468x60 = AdSize(468, 60)
        /** Large mobile banner (320×100). */
        val BANNER_320x100 = AdSize(320, 100)
        /** Leaderboard (728×90). */
        val BANNER_728x90 = AdSize(728, 90)
        /** Wide skyscraper (160×600). */
        val BANNER_160x600 = AdSize(160, 600)
    }
}
