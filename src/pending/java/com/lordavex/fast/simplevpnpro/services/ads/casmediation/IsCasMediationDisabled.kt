/*
 * Suspends for the first adsConfig value and returns its disableCASMediation flag.
 */
package com.lordavex.fast.simplevpnpro.services.ads.casmediation

import kotlinx.coroutines.flow.first

internal suspend fun AdsServiceCasAndYandex.isCASMediationDisabled()
        = adsConfig.first().disableCASMediation
