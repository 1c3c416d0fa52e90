/*
 * Serializable Element subtype tagged "Button" in polymorphic output, carrying an optional action,
 * tint colour and default-behaviour flag.
 */
package com.solrivia.mobile.ads.scene

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("Button")
data class ButtonProps(
    override val type: ElementType = ElementType.BUTTON,
    val action: ButtonAction? = null,
    val tintColor: Color? = null,
    val disableDefaultBehavior: Boolean? = null,
) : Element()
