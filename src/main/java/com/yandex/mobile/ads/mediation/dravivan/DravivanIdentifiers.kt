/*
 * Pairs the app key with a placement id as one value compared by content.
 */
package com.yandex.mobile.ads.mediation.dravivan

internal data class DravivanIdentifiers(
    val appKey: String,
    val placementId: String,
)
