/*
 * Turns a scene Color with 0–255 channels into an Android ARGB int; missing alpha means opaque,
 * and any missing channel gives null.
 */
package com.solrivia.mobile.js.ktx

import com.solrivia.mobile.ads.scene.Color

internal fun Color.toColor(): Int? {
    val red = r ?: return null
    val green = g ?: return null
    val blue = b ?: return null
    return android.graphics.Color.argb(
        (a ?: 1.0).toFloat(),
        red.toFloat() / 255f,
        green.toFloat() / 255f,
        blue.toFloat() / 255f,
    )
}
