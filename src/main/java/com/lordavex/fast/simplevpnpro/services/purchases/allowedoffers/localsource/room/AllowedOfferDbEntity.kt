package com.lordavex.fast.simplevpnpro.services.purchases.allowedoffers.localsource.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lordavex.fast.simplevpnpro.services.purchases.allowedoffers.AllowedOffer

@Entity(tableName = AllowedOfferDbEntity.TABLE_ALLOWED_OFFERS)
data class AllowedOfferDbEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Long = 0,
    @ColumnInfo(name = "product_id")
    val productId: String,
    @ColumnInfo(name = "offer_id", defaultValue = "")
    val offerId: String,
    @ColumnInfo(name = "timestamp")
    val timestamp: Long,
) {
    companion object {
        const val TABLE_ALLOWED_OFFERS = "AllowedOffers"

        /**
         * Leaves id at 0, which Room treats as unset under autoGenerate, so each insert gets a new
         * key.
         */
        fun fromAllowedOffer(allowedOffer: AllowedOffer): AllowedOfferDbEntity {
            return AllowedOfferDbEntity(
                productId = allowedOffer.productId,
                offerId = allowedOffer.offerId,
                timestamp = allowedOffer.timestamp
            )
        }
    }

    /**
     * Drops the row id, so two rows with equal fields become equal offers.
     */
    fun toAllowedOffer(): AllowedOffer {
        return AllowedOffer(productId, offerId, timestamp)
    }
}
