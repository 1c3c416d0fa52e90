/*
 * Reports whether an ad placement is switched on. It reads the first config the ads-config flow
 * emits and returns that placement's flag. The read runs on the injected IO dispatcher under a
 * short timeout, so a missing config gives false instead of an endless wait.
 */
package com.lordavex.fast.simplevpnpro.services.ads

import com.lordavex.common.secondsToMillis
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.fast.simplevpnpro.services.ads.adsconfig.AdsConfigRepository
import com.lordavex.fast.simplevpnpro.services.ads.entities.AppAdType
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.first

class AdEnableRepository @Inject constructor(
    adsConfigRepository: AdsConfigRepository,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {

    /**
     * Only the flow is kept, and each isAdEnabled call collects it again with first(), so every
     * call sees the config available at that moment.
     */
    private val adsConfigFlow =
        adsConfigRepository.adsConfig

    suspend fun isAdEnabled(type: AppAdType): Boolean {
        return withContext(ioDispatcher) {
            // Falls back to "disabled" when the config does not arrive in time
            withTimeoutOrNull(TIMEOUT) {
                val config = adsConfigFlow.first()
                // Any AppAdType not named in these branches reads as disabled.
                return@withTimeoutOrNull when (type) {
                    AppAdType.START -> config.startAdEnable
                    AppAdType.CONNECT -> config.connectAdEnable
                    AppAdType.DISCONNECT -> config.disconnectAdEnable
                    AppAdType.PAGE -> config.pageAdEnable
                    AppAdType.OPEN -> config.openAdEnable
                    else -> false
                }
            } ?: false
        }
    }

    companion object {
        /**
         * withTimeoutOrNull reads this Long as milliseconds.
         */
        private val TIMEOUT = 2.secondsToMillis().toLong()
    }

}
