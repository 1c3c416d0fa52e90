/*
 * Builds the billing object's active time package request from a user token and the time package
 * usages. It then forwards every value that request yields into the given collector.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia

import com.lordavex.common.boundresource.Resourcer
import com.lordavex.fast.simplevpnpro.services.purchases.premiumsaver.TimePackageUsage
import tk.FlowCollector
import tk.emitAll

suspend fun BillingQuasavia.emitActiveTimePackages(
    collector: FlowCollector<Resourcer<String>>,
    userToken: String,
    timePackages: List<TimePackageUsage>
) {
    val flow = requestActiveTimePackages(userToken, timePackages)
    collector.emitAll(flow)
}
