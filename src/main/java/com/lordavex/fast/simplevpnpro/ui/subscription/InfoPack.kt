/*
 * Groups subscription status and date strings with a list of TimePackageInfo entries.
 */
package com.lordavex.fast.simplevpnpro.ui.subscription

data class InfoPack (
    val subscriptionStatus: String,
    val subscriptionEndDate:String,
    val subscriptionNextPayDate:String,
    val timePackageInfos: List<TimePackageInfo>
)
