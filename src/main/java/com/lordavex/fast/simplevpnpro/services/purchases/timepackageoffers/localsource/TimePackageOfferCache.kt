/*
 * Local store for time package offers: timePackagesFlow maps the DAO's offer-with-grades rows to
 * domain offers, and saveData swaps the stored set for a new list; both run on the injected IO
 * dispatcher.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.localsource

import com.lordavex.common.currentTimeMillis
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.TimePackageOffer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class TimePackageOfferCache(
    private val timePackagesDao: TimePackageOfferDao,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Each stored offer-with-grades is converted through asTimePackageOffer; an empty table gives
     * an empty list.
     */
    val timePackagesFlow: Flow<List<TimePackageOffer>> = timePackagesDao.loadAll()
        .map {
            it.map {
                it.asTimePackageOffer
            }
        }
        .flowOn(ioDispatcher)

    suspend fun saveData(packagePlans: List<TimePackageOffer>) {
        withContext(ioDispatcher) {
            // Clearing first means offers missing from the new list are dropped rather than kept
            // beside it.
            timePackagesDao.deleteAll()
            timePackagesDao.insertAll(packagePlans.map(TimePackageOffer::getAsTimePackageOfferWithGrades))
        }
    }
}

private fun TimePackageOffer.getAsTimePackageOfferWithGrades(): TimePackageOfferWithGrades {
    return TimePackageOfferWithGrades(
        TimePackageOfferDbEntity(
            tag = tag,
            productId = productId,
            durationMillis = durationMillis,
            baseZeroPrice = baseZeroPrice,
            isFixed = isFixed,
            timestamp = currentTimeMillis()
        ),
        grades.map {
            // Grades are keyed by the offer's productId, so offer "a" with grades from 0 and
            // 3600000 ms yields rows (a, 0) and (a, 3600000).
            TimeGradeDbEntity(
                timePackagePlanProductId = productId,
                fromDurationMillis = it.fromDurationMillis,
                price = it.price
            )
        }
    )
}
