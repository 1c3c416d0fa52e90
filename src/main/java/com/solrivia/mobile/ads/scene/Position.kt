/*
 * Placement anchors for Element.position: four edges and two centering axes.
 */
package com.solrivia.mobile.ads.scene

enum class Position {
    TOP,
    RIGHT,
    BOTTOM,
    LEFT,
    CENTER_VERTICAL,
    CENTER_HORIZONTAL
}
