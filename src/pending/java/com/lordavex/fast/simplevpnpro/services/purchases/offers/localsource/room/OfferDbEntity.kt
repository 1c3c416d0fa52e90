/*
 * Maps an Offer to and from one row of the Room offers table. The row has the same fields as Offer
 * plus an id that Room generates on insert. fromOffer leaves id at 0 so each insert gets a new
 * key, and toOffer drops it again.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.offers.localsource.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lordavex.fast.simplevpnpro.services.purchases.offers.Offer

/**
 * Prices are whole micro-units of currencyCode, so priceMicros 4_990_000 is 4.99.
 * priceWithDiscountMicros may be null, unlike priceMicros. Durations are ISO 8601 strings such as
 * P1M.
 */
@Entity(tableName = OfferDbEntity.TABLE_OFFERS)
data class OfferDbEntity(
     @ColumnInfo(name = "id")
     @PrimaryKey(autoGenerate = true)
     val id: Long = 0L,

     @ColumnInfo(name = "product_id")
     val productId: String,

     @ColumnInfo(name = "name")
     val name: String,

     @ColumnInfo(name = "description")
     val description: String,

     @ColumnInfo(name = "price_micros")
     /**
      * Price in micro-units, where 1,000,000 micro-units equal one unit of the currency.
      */
     val priceMicros: Long,

     @ColumnInfo(name = "price_with_discount_micros")
     val priceWithDiscountMicros: Long?,

     @ColumnInfo(name = "currency_code", defaultValue = "")
     val currencyCode: String,

     @ColumnInfo(name = "duration_in_iso_8601")
     val durationInIso8601: String,

     @ColumnInfo(name = "trial_duration_in_iso_8601", defaultValue = "")
     val trialDurationInIso8601: String,

     @ColumnInfo(name = "offer_id", defaultValue = "")
     val offerId: String,

     @ColumnInfo(name = "timestamp")
     val timestamp: Long,
) {
     fun toOffer(): Offer = Offer(
          productId = productId,
          name = name,
          description = description,
          priceMicros = priceMicros,
          priceWithDiscountMicros = priceWithDiscountMicros,
          currencyCode = currencyCode,
          durationInIso8601 = durationInIso8601,
          trialDurationInIso8601 = trialDurationInIso8601,
          offerId = offerId,
          timestamp = timestamp
     )

     companion object {

          // Both the entity annotation and the DAO's SQL strings use this table name, so changing
          // it here changes both.
          const val TABLE_OFFERS = "Offers"

          fun fromOffer(offer: Offer): OfferDbEntity = OfferDbEntity(
               productId = offer.productId,
               name = offer.name,
               description = offer.description,
               priceMicros = offer.priceMicros,
               priceWithDiscountMicros = offer.priceWithDiscountMicros,
               currencyCode = offer.currencyCode,
               durationInIso8601 = offer.durationInIso8601,
               trialDurationInIso8601 = offer.trialDurationInIso8601,
               offerId = offer.offerId,
               timestamp = offer.timestamp
          )
     }
}
