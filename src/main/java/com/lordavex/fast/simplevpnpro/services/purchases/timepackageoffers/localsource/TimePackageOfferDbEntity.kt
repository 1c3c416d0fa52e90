/*
 * Defines the Room table row for a time package offer, keyed by product id plus tag, holding its
 * duration, base price, fixed flag and timestamp.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.localsource

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The composite key lets one product id exist once per tag, so the same product can be stored
 * under several tags.
 */
@Entity(tableName = TimePackageOfferDbEntity.TABLE_TIME_PACKAGE_OFFERS, primaryKeys = ["product_id", "tag"])
data class TimePackageOfferDbEntity(
    @ColumnInfo(name = "tag")
    val tag: String,
    @ColumnInfo(name = "product_id")
    val productId: String,
    @ColumnInfo(name = "duration_millis")
    val durationMillis: Long,
    @ColumnInfo(name = "base_zero_price")
    val baseZeroPrice: Double,
    @ColumnInfo(name = "is_fixed")
    val isFixed: Boolean,
    @ColumnInfo(name = "timestamp")
    val timestamp: Long
) {
    companion object {
        const val TABLE_TIME_PACKAGE_OFFERS = "time_package_offers"
    }
}
