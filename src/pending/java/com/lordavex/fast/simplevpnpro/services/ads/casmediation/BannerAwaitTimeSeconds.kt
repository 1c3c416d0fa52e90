/*
 * Takes the first adsConfig emission and returns its bannerAwaitTimeSeconds passed through
 * secondsToMillis.
 */
package com.lordavex.fast.simplevpnpro.services.ads.casmediation

import com.lordavex.fast.simplevpnpro.core.common.secondsToMillis
import kotlinx.coroutines.flow.first

private suspend fun AdsServiceCasAndYandex.bannerAwaitTimeSeconds(): Long
        = adsConfig.first().bannerAwaitTimeSeconds.secondsToMillis()
