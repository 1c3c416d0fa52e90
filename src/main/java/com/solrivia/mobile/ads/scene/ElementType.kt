/*
 * Element kinds; SerialName maps each constant to its serialized name, such as BUTTON to Button.
 */
package com.solrivia.mobile.ads.scene

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ElementType {
    @SerialName("Button")
    BUTTON,

    @SerialName("AdChoicesOverlay")
    AD_CHOICES_OVERLAY
}
