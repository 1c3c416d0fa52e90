/*
 * Returns true only when the config disables Yandex mediation and leaves CAS mediation enabled;
 * any other combination yields false.
 */
package com.lordavex.fast.simplevpnpro.services.ads.casmediation

import kotlinx.coroutines.flow.first

internal suspend fun AdsServiceCasAndYandex.isYaDisabledAndCasEnabled(): Boolean {
    val disableYaMediation = adsConfig.first().disableYaMediation
    return disableYaMediation && !adsConfig.first().disableCASMediation
}
