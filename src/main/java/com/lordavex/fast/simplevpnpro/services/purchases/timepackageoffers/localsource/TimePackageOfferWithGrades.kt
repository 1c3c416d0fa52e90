/*
 * Joins an offer row with its grade rows through Room and turns the pair into the TimePackageOffer
 * model used outside the database.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.localsource

import androidx.room.Embedded
import androidx.room.Relation

import com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.TimePackageOffer

/**
 * Grades attach by product id alone, so rows that share a product id under different tags receive
 * the same grade list.
 */
data class TimePackageOfferWithGrades(
    @Embedded
    val timePackagePlan: TimePackageOfferDbEntity,
    @Relation(
        parentColumn = "product_id",
        entityColumn = "time_package_plan_product_id"
    )
    val grades: List<TimeGradeDbEntity>
) {
    /**
     * Builds a new TimePackageOffer on every access, copying the grades in the order of the list.
     */
    val asTimePackageOffer: TimePackageOffer
        get() = TimePackageOffer(
            tag = timePackagePlan.tag,
            productId = timePackagePlan.productId,
            durationMillis = timePackagePlan.durationMillis,
            grades = grades.map {
                TimePackageOffer.TimeGrade(
                    fromDurationMillis = it.fromDurationMillis,
                    price = it.price
                )
            },
            baseZeroPrice = timePackagePlan.baseZeroPrice,
            timestamp = timePackagePlan.timestamp,
            isFixed = timePackagePlan.isFixed
        )
}
