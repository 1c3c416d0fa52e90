/*
 * Optional layout and visibility settings shared by scene elements; each subclass declares its
 * kind through type.
 */
package com.solrivia.mobile.ads.scene

import kotlinx.serialization.Serializable

@Serializable
sealed class Element {
    val size: Size? = null
    /**
     * Several anchors can combine in this list, such as TOP with LEFT.
     */
    val position: List<Position>? = null
    val marginTop: Double? = null
    val marginRight: Double? = null
    val marginBottom: Double? = null
    val marginLeft: Double? = null
    val visible: Boolean? = null
    val visibleDelayMs: Long? = null

    abstract val type: ElementType
}
