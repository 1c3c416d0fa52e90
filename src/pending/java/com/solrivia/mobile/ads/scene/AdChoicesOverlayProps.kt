package com.solrivia.mobile.ads.scene

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * AdChoices overlay element of a scene.
 *
 * @property url the URL attached to the overlay
 * @property isTest indicates a test ad response
 */
@Serializable
@SerialName("AdChoicesOverlay")
data class AdChoicesOverlayProps(
    override val type: ElementType? = ElementType.AD_CHOICES_OVERLAY,
    val url: String,
    val isTest: Boolean = false,
) : Element() {
    companion object {
        /**
         * Compile-time constant, so Kotlin inlines its text at every use site; callers compiled
         * against an old value keep it.
         */
        const val TEST_MODE_LABEL = "testmode | report"
    }
}
