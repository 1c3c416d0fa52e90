/*
 * Models a time package offer whose price depends on how much time is ordered. finalPrice
 * multiplies durationMillis by orderedCount and picks the matching grade, or returns baseZeroPrice
 * when isFixed is set. finalPriceMicros and toString are recomputed from finalPrice on each read.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers

import com.lordavex.common.currentTimeMillis
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.Offer

data class TimePackageOffer(
    override val tag: String,
    override val productId: String,
    val durationMillis: Long,
    val grades: List<TimeGrade>,
    val baseZeroPrice: Double,
    val isFixed: Boolean
) : Offer {

    data class TimeGrade(
        val fromDurationMillis: Long,
        val price: Double
    )

    override val currencyCode: String
        get() = "RUB"

    override val finalPrice: Double
        get() {
            if(isFixed){
                return baseZeroPrice
            } else {
                // Picks the grade with the largest threshold not above orderedDuration. Example:
                // duration 10, count 3 gives 30; grades at 0 (price 5), 20 (4) and 40 (3) leave 0
                // and 20, so the price is 4. The grade price is not multiplied by the count, and
                // baseZeroPrice applies when no grade qualifies.
                return grades
                    .filter { it.fromDurationMillis <= orderedDuration }
                    .maxByOrNull { it.fromDurationMillis }
                    ?.price ?: baseZeroPrice
            }
        }

    override val finalPriceMicros: Long
        get() = (finalPrice * 1_000_000).toLong()

    /**
     * Because this is a body property, data class equals, hashCode and copy ignore it, so copy
     * resets the count to 1.
     */
    private var _orderedCount: Int = 1

    override var orderedCount: Int
        get() = _orderedCount
        set(value) {
            // Keeps orderedDuration at least durationMillis. A failed check throws
            // IllegalArgumentException and leaves the old count in place.
            require(value >= 1) { "orderedCount must be greater than or equal to 1" }
            _orderedCount = value
        }

    val orderedDuration: Long
        get() = durationMillis * orderedCount
    /**
     * Defaults to the creation time. copy takes a fresh time, so only the secondary constructor
     * can restore a stored value.
     */
    var timestamp: Long = currentTimeMillis()
        private set

    constructor(tag: String, productId: String, durationMillis: Long, grades: List<TimeGrade>, baseZeroPrice: Double, timestamp: Long, isFixed: Boolean) : this(
        tag = tag,
        productId = productId,
        durationMillis = durationMillis,
        grades = grades,
        baseZeroPrice = baseZeroPrice,
        isFixed = isFixed
    ) {
        this.timestamp = timestamp
    }

    override fun hasTrial(): Boolean = false

    override fun toString(): String {
        return "TimePackageOffer(tag='$tag', productId='$productId', durationMillis=$durationMillis, grades=$grades, baseZeroPrice=$baseZeroPrice , isFixed=$isFixed, orderedCount=$orderedCount, finalPrice=$finalPrice)"
    }
}
