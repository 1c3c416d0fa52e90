/*
 * Room row for one time package keyed by invoiceId, with duration and spent time in milliseconds;
 * the getters convert between it and ActiveTimePackage field for field.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.premiumsaver

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lordavex.fast.simplevpnpro.services.purchases.ActiveTimePackage

@Entity(tableName = VipTimePackageEntity.VIP_TIME_PACKAGE_TABLE_NAME)
data class VipTimePackageEntity(
    @PrimaryKey
    @ColumnInfo(name = "invoiceId")
    val invoiceId: String,

    @ColumnInfo(name = "productId")
    val productId: String,

    @ColumnInfo(name = "createdAtMillis")
    val createdAtMillis: Long,

    @ColumnInfo(name = "totalDurationMillis")
    val totalDurationMillis: Long,

    @ColumnInfo(name = "totalSpentMillis")
    val totalSpentMillis: Long
) {
    companion object {
        /**
         * The DAO queries build their SQL from this constant, so renaming the table here carries
         * over to them.
         */
        const val VIP_TIME_PACKAGE_TABLE_NAME = "vip_time_packages"

        val ActiveTimePackage.asEntity: VipTimePackageEntity
            get() {
                return VipTimePackageEntity(
                    invoiceId = invoiceId,
                    productId = productId,
                    createdAtMillis = createdAtMillis,
                    totalDurationMillis = totalDurationMillis,
                    totalSpentMillis = totalSpentMillis
                )
            }
    }

    /**
     * Clamped at zero so an overspent package reports no remaining time rather than a negative
     * value, e.g. duration 60000 with 75000 spent gives 0.
     */
    val remainTimeCoercedMillis get() = (totalDurationMillis - totalSpentMillis).coerceAtLeast(0L)
    val asActiveTimePackage get() = ActiveTimePackage(invoiceId, productId, createdAtMillis, totalDurationMillis, totalSpentMillis)
}
