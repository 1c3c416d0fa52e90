/*
 * Converts each package usage to a request body, fetches active time packages for the user token
 * from the web service, and maps the response to domain packages. A successful fetch is logged to
 * analytics with the response and the usages and returned as Success. Any thrown failure becomes
 * an Error with a generic message, and cancellations skip error logging.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia

import android.os.Bundle
import com.lordavex.common.boundresource.Resulter
import com.lordavex.fast.simplevpnpro.services.purchases.ActiveTimePackage
import com.lordavex.fast.simplevpnpro.services.purchases.premiumsaver.TimePackageUsage
import java.util.concurrent.CancellationException

internal suspend fun BillingQuasavia.fetchActiveTimePackages(
    userToken: String,
    packageUsages: List<TimePackageUsage>,
): Resulter<List<ActiveTimePackage>> {
    return try {
        val requestBodies = packageUsages.map { it.getAsRequestBody() }
        val result: List<ActiveTimePackage> = webservice
            .activeTimePackages(userToken, requestBodies)
            .map { it.getAsTimePackage() }

        logService.analyticLog(
            tag,
            "request_active_time_packages",
            Bundle().apply {
                putString("response", result.joinToString())
                putString("package_usages", packageUsages.joinToString())
            }
        )

        Resulter.Success(result)
    } catch (throwable: Throwable) {
        if (throwable !is CancellationException) {
            logService.logError(tag, "request_timePackages_error", throwable)
        }

        Resulter.Error(Exception("Unknown error"))
    }
}
