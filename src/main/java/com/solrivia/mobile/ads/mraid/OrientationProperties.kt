/*
 * Serializable orientation settings; forceOrientation has no default, so decoding fails without
 * it.
 */
package com.solrivia.mobile.ads.mraid

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrientationProperties(
    val allowOrientationChange: Boolean? = true,
    // Явное задание ориентации, например, portrait/landscape/none
    val forceOrientation: Orientation,
) {
    /**
     * Serialized under the lowercase SerialName values rather than the constant names.
     */
    enum class Orientation {
        @SerialName("portrait")
        PORTRAIT,

        @SerialName("landscape")
        LANDSCAPE,

        @SerialName("none")
        NONE,
    }
}
