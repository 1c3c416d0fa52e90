/*
 * Exposes every stored time package, ordered by invoiceId, as a flow of ActiveTimePackage lists
 * that re-emits whenever the DAO query emits.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.premiumsaver

import kotlinx.coroutines.flow.map

class TimePackageInfoRepository(
    dao: VipTimePackageDao
) {

    val activeTimePackages = dao.fetchAll().map { all -> all.map { it.asActiveTimePackage } }

}
