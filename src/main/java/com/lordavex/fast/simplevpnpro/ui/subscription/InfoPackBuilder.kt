/*
 * Assembles the subscription info data from three string resources and the list of active time
 * packages. A login or logout in progress short-circuits to Loading; otherwise the result is
 * always Success.
 */
package com.lordavex.fast.simplevpnpro.ui.subscription

import com.lordavex.common.boundresource.Resourcer
import com.lordavex.fast.simplevpnpro.services.purchases.ActiveTimePackage
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.DurationUnit

/**
 * Строит [InfoPack] из базовых сведений о подписке и списка активных пакетов.
 */
internal object InfoPackBuilder {

    /** Собирает [InfoPack]; ошибочные ресурсы заменяются строкой «ошибка». */
    fun buildInfoPack(
        subscriptionTypeRes: Resourcer<String>,
        status: Resourcer<String>,
        nextRenewalDate: Resourcer<String>,
        activePackages: List<ActiveTimePackage>,
        isLoggingInOrOut: Boolean,
    ): Resourcer<InfoPack> {
        if (isLoggingInOrOut) return Resourcer.Loading()

        // An Error becomes the literal text «ошибка»; every other state is read through asSuccess.
        val subscription = if (subscriptionTypeRes.isError) "ошибка" else subscriptionTypeRes.asSuccess().data
        val statusValue = if (status.isError) "ошибка" else status.asSuccess().data
        val nextRenewalDateValue = if (nextRenewalDate.isError) "ошибка" else nextRenewalDate.asSuccess().data
        // Hours are truncated toward zero, so 5,400,000 ms (1.5 h) gives 1, while the remaining
        // time is kept as a full Duration.
        val timePackages = activePackages.map { pkg ->
            TimePackageInfo(
                purchasedHours = pkg.totalDurationMillis.milliseconds.toLong(DurationUnit.HOURS).toInt(),
                remainingDurations = pkg.remainTimeMillis.milliseconds,
            )
        }

        // Errors in the inputs never fail the pack; they only replace its text.
        return Resourcer.Success(
            InfoPack(
                subscriptionStatus = subscription,
                subscriptionEndDate = statusValue,
                subscriptionNextPayDate = nextRenewalDateValue,
                timePackageInfos = timePackages,
            ),
        )
    }
}
