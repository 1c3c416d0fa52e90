/*
 * Suspends until the ads config emits once, then returns its useAppOpenAds flag.
 */
package com.lordavex.fast.simplevpnpro.services.ads.yandexmediation

import kotlinx.coroutines.flow.first

suspend fun AdsServiceYandex.readUseAppOpenAds() = adsConfig.first().useAppOpenAds
