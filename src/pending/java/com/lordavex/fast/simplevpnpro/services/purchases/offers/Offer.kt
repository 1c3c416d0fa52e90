/*
 * Stores a purchasable offer as a Room row and derives prices and durations from it. Prices are
 * micros converted with BigDecimal. Plan and trial lengths are ISO-8601 strings, split into a
 * Period and a Duration and measured in millis from the current time in the system zone, so month
 * lengths depend on when the call runs. Ratios instead use fixed-length day estimates, and
 * equality uses only productId and offerId.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.offers

import android.content.res.Resources
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lordavex.fast.simplevpnpro.core.common.currentTimeMillis
import com.lordavex.fast.simplevpnpro.core.common.getHumanReadableDuration
import com.lordavex.fast.simplevpnpro.services.purchases.DurationCalculateError
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.Duration
import java.time.Instant
import java.time.Period
import java.time.ZoneId

/**
 * timestamp is the only mutable field and defaults to the time the object is built.
 */
@Keep
@Entity
data class Offer(
    @PrimaryKey
    val productId: String,
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "description")
    val description: String,
    @ColumnInfo(name = "price_micros")
    val priceMicros: Long,
    @ColumnInfo(name = "price_with_discount_micros")
    val priceWithDiscountMicros: Long?,
    @ColumnInfo(name = "currency_code")
    val currencyCode: String,
    @ColumnInfo(name = "duration_in_iso8601")
    val durationInIso8601: String,
    @ColumnInfo(name = "trial_duration_in_iso8601")
    val trialDurationInIso8601: String,
    @ColumnInfo(name = "offer_id")
    val offerId: String,
    var timestamp: Long = currentTimeMillis(),
) {

    /**
     * Extract period and duration: the date part before `T` becomes a Period,
     * the time part after `T` becomes a Duration.
     */
    private fun extractPeriodAndDuration(periodInIso8601: String): Pair<Period, Duration> {
        // Splitting on T gives one part for P1M, P1D and 2H for P1DT2H, and P and 12H for PT12H. A
        // bare P becomes Period.ZERO below because Period.parse rejects it, and the time part gets
        // its PT prefix back before Duration.parse.
        val years_months_days_hms = periodInIso8601.split("T")
        return if (years_months_days_hms.size == 1) { // means no hms exist
            Period.parse(periodInIso8601) to Duration.ZERO
        } else {
            val ymd = if ("P" == years_months_days_hms[0]) {
                Period.ZERO
            } else {
                Period.parse(years_months_days_hms[0])
            }
            ymd to Duration.parse("PT" + years_months_days_hms[1])
        }
    }

    /**
     * Returns the duration in millis after considering current time
     */
    private fun getDurationInMillisSinceCurrentTime(periodInIso8601: String): Long {
        val durationInMillis: Long

        try {
            val (ymd, hms) = extractPeriodAndDuration(periodInIso8601)

            /**
             * Get current time
             * Add period to it
             * Add duration to it
             * Subtract so you get duration in millis
             */
            val currentTimeMillis = currentTimeMillis()
            // Adding calendar units to a zoned date-time means P1M counts 31 days from mid-January
            // but 28 or 29 from mid-February.
            durationInMillis = Instant.ofEpochMilli(currentTimeMillis)
                .atZone(ZoneId.systemDefault())
                .plus(ymd)
                .plus(hms)
                .toInstant().toEpochMilli() - currentTimeMillis
        } catch (e: Exception) {
            // Any failure is rethrown as DurationCalculateError with the input text but not the
            // original exception.
            throw DurationCalculateError("Cannot convert $periodInIso8601 to millis")
        }
        return durationInMillis
    }

    private fun convertDurationToDaysAprox(): Double {
        val (ymd, hms) = extractPeriodAndDuration(this.durationInIso8601)
        // Fixed day counts keep this estimate independent of the date: P1Y gives 365.25 and P1M
        // gives 30.
        return ymd.years * 365.25 + ymd.months * 30.0 + ymd.days +
                hms.toHours().toDouble() / 24 + hms.toMinutes().toDouble() / (24 * 60)
    }


    /**
     * Offers with equal productId and offerId are equal even if price or timestamp differ, and
     * hashCode sums the same two hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Offer) return false
        return this.productId == other.productId && this.offerId == other.offerId
    }

    override fun hashCode(): Int {
        return productId.hashCode() + offerId.hashCode()
    }

    /**
     * Returns the price in micros per second
     */
    fun priceMicrosPerSecond(): Double {
        return try {
            // Integer division drops any sub-second remainder, so a length under one second
            // divides by zero and, like a parse failure, returns 0.0.
            val durationInSeconds = getDurationInMillisSinceCurrentTime(durationInIso8601) / 1000
            BigDecimal.valueOf(priceMicros).divide(BigDecimal.valueOf(durationInSeconds), 20, RoundingMode.HALF_UP).toDouble()
        } catch (e: Exception) {
            0.0
        }
    }

    /**
     * Get ratio of other offer duration to this offer
     */
    fun ratioOfOtherOfferDurationToThis(other: Offer): Double {
        val thisDuration = this.convertDurationToDaysAprox()
        val otherDuration = other.convertDurationToDaysAprox()
        // For this P1M and other P1Y the result is 365.25 / 30 = 12.175, and a zero estimate on
        // either side gives 1.0.
        return if (thisDuration != 0.0 && otherDuration != 0.0) {
            otherDuration / thisDuration
        } else {
            1.0
        }
    }

    /**
     * Rounds to two places, so 4,990,000 micros becomes 4.99.
     */
    fun formattedPrice(): Double {
        return BigDecimal.valueOf(priceMicros)
            .divide(BigDecimal.valueOf(1_000_000), 2, RoundingMode.HALF_UP)
            .toDouble()
    }

    fun formattedPriceWithDiscount(): Double? {
        // Null when no discounted price is stored.
        return priceWithDiscountMicros?.let{ mircos ->
            BigDecimal.valueOf(mircos)
                .divide(BigDecimal.valueOf(1_000_000), 2, RoundingMode.HALF_UP)
                .toDouble()
        }
    }

    //price in x% cheaper of comparison of the this offer of comparison offer
    fun cheaperInPercentThan(compareOffer: Offer): Float {
        // Holds compareOffer's length. Nothing here is caught, so a bad duration or a zero price
        // or length in compareOffer throws.
        val thisOfferDuration = getDurationInMillisSinceCurrentTime(compareOffer.durationInIso8601)
        val ratioDurations = BigDecimal.valueOf(getDurationInMillisSinceCurrentTime(durationInIso8601))
            .divide(BigDecimal.valueOf(thisOfferDuration), 20, RoundingMode.HALF_UP)
        // An offer 12 times as long at 5 times the price gives 5 / 12 ≈ 0.4167, so the result is
        // about 58.33 percent cheaper, and a negative result means dearer.
        val ratioPrices = BigDecimal.valueOf(priceMicros)
            .divide(BigDecimal.valueOf(compareOffer.priceMicros), 10, RoundingMode.HALF_UP)
            .divide(ratioDurations, 20, RoundingMode.HALF_UP)
        val discountInPercent = 100 - ratioPrices.toDouble() * 100
        return BigDecimal(discountInPercent).setScale(2, RoundingMode.HALF_UP).toFloat()
    }

    fun durationInMillis(): Long {
        return try {
            // Failures give 0 instead of throwing, and the readable-duration helpers pass that 0
            // on.
            getDurationInMillisSinceCurrentTime(durationInIso8601)
        } catch (e: Exception) {
            0
        }
    }

    fun trialDurationInMillis(): Long {
        return try {
            getDurationInMillisSinceCurrentTime(trialDurationInIso8601)
        } catch (e: Exception) {
            0
        }
    }

    fun humanReadableDuration(resources: Resources) = getHumanReadableDuration(resources, durationInMillis())

    fun trialHumanReadableDuration(resources: Resources) = getHumanReadableDuration(resources, trialDurationInMillis())
}
