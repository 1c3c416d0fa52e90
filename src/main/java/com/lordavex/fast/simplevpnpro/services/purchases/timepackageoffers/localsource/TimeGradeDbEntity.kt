/*
 * Room row pairing a time package product id and a starting duration in milliseconds with a price.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.localsource

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Composite key: a REPLACE insert with the same product and duration overwrites the old price.
 */
@Entity(tableName = TimeGradeDbEntity.TABLE_TIME_GRADES, primaryKeys = ["time_package_plan_product_id", "from_duration_millis"])
data class TimeGradeDbEntity(
    @ColumnInfo(name = "time_package_plan_product_id")
    val timePackagePlanProductId: String,

    @ColumnInfo(name = "from_duration_millis")
    val fromDurationMillis: Long,

    @ColumnInfo(name = "price")
    val price: Double
) {
    companion object {
        const val TABLE_TIME_GRADES = "time_grades"
    }
}
