/*
 * Models one subscription offer: its product and offer ids, prices in micros, ISO-8601 periods and
 * optional pricing phases, from which it derives durations, prices and localized period labels.
 * Durations are resolved lazily by adding the parsed period to one shared anchor time, so month
 * and year lengths depend on when a duration is first read. Price helpers divide micros by one
 * million with HALF_UP rounding, and formattedPrice and formattedPriceWithDiscount use zero
 * decimals when isRussiaLang() is true. Equality and hashing use only productId, offerId and tag.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers

import android.content.res.Resources
import com.lordavex.common.currentTimeMillis
import com.lordavex.common.isRussiaLang
import com.lordavex.common.withoutZeros
import com.lordavex.fast.simplevpnpro.core.common.getHumanReadableDuration
import com.lordavex.fast.simplevpnpro.core.common.getHumanReadableDurationInDays
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.Period
import java.time.ZonedDateTime
import kotlin.math.abs
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.nanoseconds
import kotlin.time.Duration.Companion.seconds

data class SubscriptionOffer(
    override val tag: String = "",
    override val productId: String,
    val name: String,
    val priceMicros: Long,
    val priceWithDiscountMicros: Long?,
    override val currencyCode: String,
    val trialDurationInIso8601: String,
    val offerId: String,
    val userFlow: List<String>,
    val trialDurationInMillis: Long?,
    val durationInIso8601: String,
    val description: String,
    val phases: List<PricingPhase>,
) : Offer {

    /**
     * Leaves tag empty, userFlow and phases empty, and timestamp at the current time.
     */
    constructor(
        productId: String,
        name: String,
        description: String,
        priceMicros: Long,
        priceWithDiscountMicros: Long?,
        currencyCode: String,
        durationInIso8601: String,
        trialDurationInIso8601: String,
        trialDurationInMillis: Long?,
        offerId: String
    ) : this(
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
        userFlow = emptyList(),
        phases = emptyList()
    )

    /**
     * The timestamp parameter separates this overload from the primary constructor, so a stored
     * creation time can be restored.
     */
    constructor(
        tag: String = "",
        productId: String,
        name: String,
        description: String,
        priceMicros: Long,
        priceWithDiscountMicros: Long?,
        currencyCode: String,
        durationInIso8601: String,
        trialDurationInIso8601: String,
        trialDurationInMillis: Long?,
        offerId: String,
        timestamp: Long,
        userFlow: List<String> = emptyList(),
        phases: List<PricingPhase>
    ) : this(
        tag = tag,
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
        phases = phases,
        userFlow = userFlow
    ) {
        // Runs after the primary constructor's initializers, replacing the currentTimeMillis()
        // default; the setter is private, so this is the only place it can change.
        this.timestamp = timestamp
    }

    /**
     * Uses the discounted price when one exists. For example, priceMicros 4_990_000 and
     * priceWithDiscountMicros 2_990_000 give a finalPrice of 2.99.
     */
    override val finalPriceMicros: Long
        get() = priceWithDiscountMicros ?: priceMicros

    override val finalPrice: Double
        get() = finalPriceMicros / 1_000_000.0

    var userHasEverSubscribed: Boolean? = null

    var timestamp: Long = currentTimeMillis()
        private set

    /**
     * Lazy, so the anchor is captured on the first duration lookup, and both duration and
     * trialDuration measure from the same instant.
     */
    private val objectCreatedTime: ZonedDateTime by lazy { ZonedDateTime.now() }

    val hasPhases: Boolean by lazy { phases.isNotEmpty() }

    /**
     * Unlike trialDuration, this is not wrapped, so a string Period.parse rejects makes the first
     * access throw.
     */
    val duration: Duration by lazy { resolveAbsoluteDuration(durationInIso8601) }

    // Falls back to zero when the trial period cannot be resolved.
    val trialDuration: Duration by lazy {
        // An explicit millisecond value takes precedence over the ISO string.
        runCatching {
            trialDurationInMillis?.milliseconds ?: resolveAbsoluteDuration(trialDurationInIso8601)
        }.getOrDefault(Duration.ZERO)
    }

    override val orderedCount: Int
        get() = 1

    /**
     * An unresolvable trial falls back to zero, so it counts as no trial.
     */
    override fun hasTrial(): Boolean = trialDuration > Duration.ZERO

    // Offers are identified by product, offer and tag only.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubscriptionOffer) return false
        return productId == other.productId && offerId == other.offerId && tag == other.tag
    }

    /**
     * Built from the same three fields as equals, so equal offers hash alike.
     */
    override fun hashCode(): Int = tag.hashCode() + (offerId.hashCode() + productId.hashCode())

    fun humanReadableDuration(resources: Resources) =
        getHumanReadableDuration(
            resources,
            durationInMillis()
        )

    fun trialHumanReadableDuration(resources: Resources, inPluralFormDay: Boolean = false) =
        getHumanReadableDuration(
            resources,
            trialDurationInMillis(),
            inPluralFormDay = inPluralFormDay
        )

    fun durationInMillis() = duration.inWholeMilliseconds

    fun trialDurationInMillis() = trialDuration.inWholeMilliseconds

    fun humanReadableDurationAdjective(resources: Resources) =
        getHumanReadableDuration(
            resources,
            durationInMillis(),
            isAdjective = true
        )

    fun humanReadableDurationInDays(resources: Resources) =
        getHumanReadableDurationInDays(
            resources,
            durationInMillis()
        )

    /**
     * A missing discount becomes 0, which makes calculateDiscountPercent return null.
     */
    fun getDiscountPercent(scale: Int = 0): Float? {
        val finalPriceMicros = priceWithDiscountMicros ?: 0L
        return calculateDiscountPercent(
            priceMicros,
            finalPriceMicros,
            scale
        )
    }

    /**
     * Converts this offer's price to a per-second rate and multiplies it by the other offer's
     * length. For example, 3_000_000 micros over P30D (2_592_000 s) scaled to P7D (604_800 s)
     * gives 699_999.99…, which toLong truncates to 699_999 and formatPrice rounds to 0.7.
     */
    fun priceAdjustedToDuration(anotherSubscriptionOffer: SubscriptionOffer): Double {
        require(duration > Duration.ZERO) { "Current duration must be greater than zero" }
        return priceMicros
            .toBigDecimal()
            .divide(duration.inWholeSeconds.toBigDecimal(), 10, RoundingMode.HALF_UP)
            .multiply(anotherSubscriptionOffer.duration.inWholeSeconds.toBigDecimal())
            .let(BigDecimal::toLong)
            .let(::formatPrice)
    }

    /**
     * Any exception gives 0.0. This covers a zero-second duration, where the division throws, and
     * an unparsable period thrown from the duration lookup.
     */
    fun priceMicrosPerSecond() =
        try {
            priceMicros
                .toBigDecimal()
                .divide(duration.inWholeSeconds.toBigDecimal(), 20, RoundingMode.HALF_UP)
                .toDouble()
        } catch (e: Exception) {
            0.0
        }

    /**
     * Converts micros to currency units. 2_990_000 gives 2.99 at scale 2 and 3.0 at scale 0.
     */
    fun formatPrice(price: Long, scale: Int = 2) =
        price
            .toBigDecimal()
            .divide(1_000_000.toBigDecimal(), scale, RoundingMode.HALF_UP)
            .toDouble()

    fun formattedPrice(_scale: Int = 2): Double {
        val scale = if (isRussiaLang()) 0 else _scale
        // When phases exist, the last phase's price wins over the base price.
        val price = phases.lastOrNull()?.priceMicros ?: priceMicros
        return formatPrice(price, scale)
    }

    fun formattedPriceWithDiscount(_scale: Int = 2): Double? {
        val scale = if (isRussiaLang()) 0 else _scale
        return priceWithDiscountMicros?.let { priceWithDiscountMicros ->
            formatPrice(priceWithDiscountMicros, scale)
        }
    }

    /**
     * Returns "" without phases. The period word comes from the subscription length in days: 365
     * or more is a year, 28 or more a month, 7 or more a week, and anything shorter a day. For
     * example, P1M with sincePeriodCount 2 yields "From the 2nd month".
     */
    fun formatStartingFrom(): String {
        val phase = phases.firstOrNull() ?: return ""
        val number = phase.sincePeriodCount
        val durationInYears = duration.inWholeDays
        val periodType = when {
            durationInYears >= 365 -> "year"
            durationInYears >= 28 -> "month"
            durationInYears >= 7 -> "week"
            else -> "day"
        }
        return if (isRussiaLang()) formatStartingRussian(number, periodType)
        else formatStartingEnglish(number, periodType)
    }

    private fun formatStartingEnglish(number: Int, inWord: String): String {
        val suffix = when {
            // This is checked before the last-digit rules, so 11, 12, 13 and 111 get "th" rather
            // than "st", "nd" or "rd".
            number % 100 in 11..13 -> "th"
            number % 10 == 1 -> "st"
            number % 10 == 2 -> "nd"
            number % 10 == 3 -> "rd"
            else -> "th"
        }
        return "From the $number$suffix $inWord"
    }

    private fun formatStartingRussian(number: Int, inWord: String): String {
        // "Со" is used only before 2, whose word starts with a consonant cluster.
        val num = if (number == 2) "Со" else "С"
        val withWord = when (number) {
            // Week takes feminine ordinals, and the other units take the masculine genitive.
            // Numbers above 10 fall back to the numeric "$number-го" form.
            1 -> if (inWord == "week") "первой" else "первого"
            2 -> if (inWord == "week") "второй" else "второго"
            3 -> if (inWord == "week") "третьей" else "третьего"
            4 -> if (inWord == "week") "четвертой" else "четвертого"
            5 -> if (inWord == "week") "пятой" else "пятого"
            6 -> if (inWord == "week") "шестой" else "шестого"
            7 -> if (inWord == "week") "седьмой" else "седьмого"
            8 -> if (inWord == "week") "восьмой" else "восьмого"
            9 -> if (inWord == "week") "девятой" else "девятого"
            10 -> if (inWord == "week") "десятой" else "десятого"
            else -> "$number-го"
        }
        val inWordRussian = when {
            inWord == "day" -> "дня"
            inWord == "week" -> "недели"
            inWord == "month" -> "месяца"
            inWord == "year" -> "года"
            else -> "дня"
        }
        return "$num $withWord $inWordRussian"
    }

    /**
     * Returns a label and a price string, or ("", "0.0") without phases. The count is reduced by
     * one, so sincePeriodCount 3 on a monthly offer becomes "First 2 months". The price shown is
     * the base priceMicros, not the phase price.
     */
    fun formatFirstPeriod(): Pair<String, String> {
        val phase = phases.firstOrNull() ?: return Pair("", "0.0")
        var number = phase.sincePeriodCount
        val durationInYears = duration.inWholeDays
        val periodType = when {
            durationInYears >= 365 -> "year"
            durationInYears >= 28 -> "month"
            durationInYears >= 7 -> "week"
            else -> "day"
        }
        return if (isRussiaLang()) {
            number -= 1
            val firstPart = formatRussian(number, periodType)
            // At scale 0 the value is whole, and withoutZeros is applied to its string form.
            val secondPart = formatPrice(priceMicros, scale = 0).withoutZeros()
            Pair(firstPart, secondPart)
        } else {
            number -= 1
            val firstPart = formatEnglish(number, periodType)
            val secondPart = formatPrice(priceMicros).toString()
            Pair(firstPart, secondPart)
        }
    }

    private fun formatEnglish(number: Int, inWord: String): String {
        // The plural is used for every count except 1. For example, 1 gives "First month" and 0
        // gives "First 0 months".
        val word = "${inWord}s".takeIf { number != 1 } ?: inWord
        val prefix =
            "First $word".replaceFirstChar(Char::uppercase).takeIf { number == 1 }
                ?: "First $number $word"
        return prefix
    }

    private fun formatRussian(number: Int, inWord: String): String {
        val (_inWord, _num) = when (inWord) {
            "week" -> Triple(
                first = "Первая",
                second = "Первые",
                third = "Первая"
            ) to Triple(
                first = "неделя",
                second = "недели",
                third = "недель"
            )

            "month" -> Triple(
                first = "Первый",
                second = "Первые",
                third = "Первый"
            ) to Triple(
                first = "месяц",
                second = "месяца",
                third = "месяцев"
            )

            "year" -> Triple(
                first = "Первый",
                second = "Первые",
                third = "Первый"
            ) to Triple(
                first = "год",
                second = "года",
                third = "лет"
            )

            else -> Triple(
                first = "Первый",
                second = "Первые",
                third = "Первый"
            ) to Triple(
                first = "день",
                second = "дня",
                third = "дней"
            )
        }
        val isOne = number == 1
        val num13 = abs(number)
        // Applies Russian plural agreement. Counts ending in 1 (except 11) take the singular noun,
        // for example "Первая 21 неделя". Counts ending in 2–4 (except 12–14) take the genitive
        // singular, for example "Первые 3 недели". All other counts take the genitive plural, for
        // example "Первые 12 недель".
        val result = when {
            isOne -> "${_inWord.first} ${_num.first}"
            num13 % 10 == 1 && num13 % 100 != 11 -> "${_inWord.third} $number ${_num.first}"
            num13 % 10 in 2..4 && (num13 % 100 < 12 || num13 % 100 >= 15) -> "${_inWord.second} $number ${_num.second}"
            else -> "${_inWord.second} $number ${_num.third}"
        }
        return result
    }

    /**
     * The result is the real elapsed time from the anchor. P1M is 31 days from 5 January but 28
     * days from 5 February in a non-leap year, and a daylight-saving change inside the span shifts
     * it by an hour.
     */
    private fun resolveAbsoluteDuration(isoPeriod: String): Duration {
        val period = Period.parse(isoPeriod)
        val diff = java.time.Duration.between(objectCreatedTime, objectCreatedTime.plus(period))
        return diff.seconds.seconds + diff.nano.nanoseconds
    }

    /**
     * Returns null when either price is zero or missing. Otherwise it rounds at 20 digits, then to
     * scale. For example, 5_000_000 and 3_500_000 give 30.0.
     */
    fun calculateDiscountPercent(
        fullPrice: Long,
        discountPriceMicros: Long?,
        scale: Int = 0
    ): Float? {
        val discountPrice = discountPriceMicros ?: 0L
        return if (fullPrice != 0L && discountPrice != 0L) {
            BigDecimal.valueOf(fullPrice - discountPrice)
                .divide(BigDecimal.valueOf(fullPrice), 20, RoundingMode.HALF_UP)
                .multiply(BigDecimal.valueOf(100))
                .setScale(scale, RoundingMode.HALF_UP)
                .toFloat()
        } else {
            null
        }
    }

    /**
     * sincePeriodCount is read by formatStartingFrom and formatFirstPeriod as the number of the
     * period from which this phase applies.
     */
    data class PricingPhase(
        val sincePeriodCount: Int,
        val priceMicros: Long,
    )
}
