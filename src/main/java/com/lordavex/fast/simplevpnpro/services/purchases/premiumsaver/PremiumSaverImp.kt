/*
 * Turns billing results into a stored premium expiry and records first subscriptions, logging an
 * analytics event for each call before writing to the config store.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.premiumsaver

import app.config.ConfigStore
import com.lordavex.common.getClassNameTag
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.logger.api.LogService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

class PremiumSaverImp(
    private val settingRepository: ConfigStore,
    @param:IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val logService: LogService
) : PremiumSaver {

    private val classTag = getClassNameTag(this)

    override fun onHasEverSubscribed() {
        logService.analyticLog(classTag, "on_has_ever_subscribed")
        settingRepository.set("has_ever_subscribed", true)
    }

    override suspend fun updatePremiumStatus(isActive: Boolean) {
        withContext(ioDispatcher) {
            logService.analyticLog(classTag, "premium_status_from_billing", isActive.toString())
            try {
                // Active maps to Long.MAX_VALUE, an expiry that never passes; inactive maps to 0L,
                // e.g. isActive=false over a stored MAX_VALUE writes 0L.
                val fixedTime = if (isActive) Long.MAX_VALUE else 0L
                val expiresAt = settingRepository.getLong("premium_expires", 0L).first()

                // Writes only on change, so repeated callbacks with the same state leave the store
                // untouched.
                if (expiresAt != fixedTime) {
                    settingRepository.set("premium_expires", fixedTime)
                }
            } catch (e: Throwable) {
                // Read or write errors are logged and swallowed, so the caller never sees them.
                logService.logError(classTag, "updatePremiumStatusError", e)
            }
        }
    }
}
