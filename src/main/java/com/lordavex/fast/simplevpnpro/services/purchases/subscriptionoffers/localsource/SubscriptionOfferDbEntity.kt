/*
 * Maps subscription offers to and from rows of a Room table and back. Offers are saved with
 * fromSubscriptionOffer, which takes the subscribed flag as its own argument, and read back with
 * toSubscriptionOffer, which puts that flag on the rebuilt offer. Pricing phases are converted
 * each way by the two small property getters on the nested phase class and the companion.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.localsource

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer

/**
 * The table name comes from the companion constant, so code that builds queries on this table can
 * use the same value.
 */
@Entity(tableName = SubscriptionOfferDbEntity.TABLE_OFFERS)
data class SubscriptionOfferDbEntity(
    @ColumnInfo(name = "id") @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "tag", defaultValue = "") val tag: String,
    @ColumnInfo(name = "product_id") val productId: String,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "description") val description: String,
    @ColumnInfo(name = "price_micros") val priceMicros: Long,
    @ColumnInfo(name = "price_with_discount_micros") val priceWithDiscountMicros: Long?,
    @ColumnInfo(name = "currency_code", defaultValue = "") val currencyCode: String,
    @ColumnInfo(name = "duration_in_iso_8601") val durationInIso8601: String,
    @ColumnInfo(name = "trial_duration_in_iso_8601", defaultValue = "") val trialDurationInIso8601: String,
    @ColumnInfo(name = "trialDurationInMillis") val trialDurationInMillis: Long?,
    @ColumnInfo(name = "offer_id", defaultValue = "") val offerId: String,
    @ColumnInfo(name = "user_flow", defaultValue = "[]") val userFlow: List<String>,
    @ColumnInfo(name = "timestamp") val timestamp: Long,
    @ColumnInfo(name = "pricing_phases", defaultValue = "") val phases: List<PricingPhaseDbEntity>,
    @ColumnInfo(name = "user_has_ever_subscribed", defaultValue = "0") val userHasEverSubscribed: Boolean,
) {

    /**
     * Holds one pricing phase for the list column. It is a plain data class, not a table of its
     * own.
     */
    data class PricingPhaseDbEntity(
        val sincePeriodCount: Int,
        val priceMicros: Long,
    ) {
        val asPricingPhase: SubscriptionOffer.PricingPhase get() = SubscriptionOffer.PricingPhase(sincePeriodCount, priceMicros)
    }

    /**
     * The row id is dropped because SubscriptionOffer is built without one.
     */
    fun toSubscriptionOffer(): SubscriptionOffer =
        SubscriptionOffer(
            productId = productId,
            name = name,
            description = description,
            priceMicros = priceMicros,
            priceWithDiscountMicros = priceWithDiscountMicros,
            currencyCode = currencyCode,
            durationInIso8601 = durationInIso8601,
            trialDurationInIso8601 = trialDurationInIso8601,
            trialDurationInMillis = trialDurationInMillis,
            offerId = offerId,
            timestamp = timestamp,
            tag = tag,
            userFlow = userFlow,
            phases = phases.map { it.asPricingPhase },
        ).also { it.userHasEverSubscribed = userHasEverSubscribed }

    companion object {
        const val TABLE_OFFERS = "Offers"

        /**
         * The subscribed flag comes from the caller and is not read from the offer. The saved row
         * reflects that argument.
         */
        fun fromSubscriptionOffer(subscriptionOffer: SubscriptionOffer, userHasEverSubscribed: Boolean) =
            with(subscriptionOffer) {
                SubscriptionOfferDbEntity(
                    productId = productId,
                    name = name,
                    description = description,
                    priceMicros = priceMicros,
                    priceWithDiscountMicros = priceWithDiscountMicros,
                    currencyCode = currencyCode,
                    durationInIso8601 = durationInIso8601,
                    trialDurationInIso8601 = trialDurationInIso8601,
                    trialDurationInMillis = trialDurationInMillis,
                    offerId = offerId,
                    timestamp = timestamp,
                    tag = tag,
                    userFlow = userFlow,
                    phases = phases.map { it.asPricingPhaseDbEntity },
                    userHasEverSubscribed = userHasEverSubscribed,
                )
            }

        /**
         * This is private to the companion, so only fromSubscriptionOffer uses it. It is the
         * mirror of asPricingPhase in the nested class.
         */
        private val SubscriptionOffer.PricingPhase.asPricingPhaseDbEntity: PricingPhaseDbEntity
            get() = SubscriptionOfferDbEntity.PricingPhaseDbEntity(sincePeriodCount, priceMicros)
    }
}
