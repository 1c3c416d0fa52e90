/*
 * Adapts each value from an upstream flow and hands the result to downstream, using the byte kind
 * fixed at construction to pick one transformation in the when block. Most kinds cast the value to
 * an expected type and emit something derived from it, such as a flag, a field, a size, or a
 * mapped or sorted list. Some kinds are filters that emit the original value only when a condition
 * holds and otherwise drop it. No state is kept between calls, and a value of the wrong type for
 * the chosen kind makes its cast throw.
 */
package unnamed

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StrikethroughSpan
import java.util.Locale

/**
 * Collector that maps or filters every value according to [kind]
 * and passes the result on to [downstream].
 */
class MapFlowOperator(
    @JvmField val downstream: FlowCollector2,
    @JvmField val kind: Byte
) : FlowCollector2 {

    constructor(downstream: FlowCollector2, source: Any?, kind: Byte) : this(downstream, kind)

    /**
     * Each branch calls downstream.emit at most once and suspends until it returns; filter kinds
     * may call it zero times.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                `downstream`.emit((value as Preferences).isEnabled())
            }
            1 -> {
                `downstream`.emit((value as PurchaseFlags).active)
            }
            2 -> {
                // Failure2 results pass through unchanged; every other result is dropped.
                if (value as Result is Failure2) `downstream`.emit(value)
            }
            3 -> {
                // Any value that is not a Failure2 makes this cast throw ClassCastException.
                `downstream`.emit((value as Result as Failure2).error)
            }
            4 -> {
                `downstream`.emit(value as Result is ResultSuccess)
            }
            5 -> {
                `downstream`.emit((value as BoolHolder).enabled)
            }
            6 -> {
                // Any non-null value emits true, including 0L.
                `downstream`.emit((value as Long?) != null)
            }
            7 -> {
                `downstream`.emit(!(value as Boolean))
            }
            8 -> {
                // Each raw entry is copied field by field into a CacheEntry, and the list is then
                // ordered by the composed comparator.
                `downstream`.emit((value as List<RawEntry>).map { CacheEntry(it.createdAt, it.updatedAt, it.id, it.source, it.title, it.hidden) }.sortedWith(SelectorComparator(SwitchableComparator(25), 3)))
            }
            9 -> {
                `downstream`.emit((value as String).takeIf { it.isNotBlank() })
            }
            10 -> {
                // true when the timestamp is more than five days old
                `downstream`.emit((value as Number).toLong() < System.currentTimeMillis() - 5 * 24 * 60 * 60 * 1000)
            }
            11 -> {
                // Keeps entries that are not hidden and whose source equals "server" exactly, with
                // case counted, and then sorts them.
                `downstream`.emit((value as List<CacheEntry>).filter { !it.hidden && it.source == "server" }.sortedWith(SwitchableComparator(26)))
            }
            12 -> {
                `downstream`.emit((value as List<*>).size)
            }
            13 -> {
                // Only false passes; true is dropped.
                if (!(value as Boolean)) `downstream`.emit(value)
            }
            14 -> {
                // Emits true when the state compares at or above STARTED.
                `downstream`.emit(value as LifecycleState >= LifecycleState.STARTED)
            }
            15 -> {
                // Record fields map positionally into the Offer constructor, and each phase
                // becomes IntroPeriod(count, priceMicros); tag is set afterwards through also
                // because it is not a constructor argument.
                `downstream`.emit((value as List<RawRecord>).map { record -> Offer(record.productId, record.type, record.title, record.description, record.priceMicros, record.introPriceMicros, record.currency, record.period, record.introPeriod, record.introCycles, record.trialPeriod, record.updatedAt, record.phases.map { phase -> IntroPeriod(phase.count, phase.priceMicros) }).also { it.tag = record.tag } })
            }
            16 -> {
                // toInt truncates, so a first element of 2.7 also passes.
                if (((value as Pair2<*, *>).first as Number).toInt() == 2) `downstream`.emit(value)
            }
            17 -> {
                `downstream`.emit((value as Pair2<*, *>).second)
            }
            18 -> {
                if (value as Result is ResultSuccess) `downstream`.emit(value)
            }
            19 -> {
                `downstream`.emit((value as ResultSuccess).data)
            }
            20 -> {
                // Successes, failures and any other non-DataState result pass.
                if (value as Result !is DataState) `downstream`.emit(value)
            }
            21 -> {
                if (value as Result !is DataState) `downstream`.emit(value)
            }
            22 -> {
                // Stays null unless the result is a successful offer with a trial, so downstream
                // receives null for failures, loading states and offers without a trial.
                var myOutgoingMsg: CharSequence? = null
                if (value as Result is ResultSuccess) {
                    val offer = (value as ResultSuccess).data as Offer
                    if (offer.hasTrial() && offer.hasTrial()) {
                        val description = offer.trialPhase().second as String
                        val pricePerPeriod = "${offer.priceAt(0).toInt()}"
                        val priceForPeriod = offer.currency
                        // For example, priceAt(0) of 299.9 with currency RUB gives "299 RUB",
                        // because toInt truncates.
                        val oldPriceTxt = "$pricePerPeriod $priceForPeriod"
                        val formattedTxt = buildString { append("Попробуй Премиум\nвсего за ");
                            append(description)
                            append(" ")
                            append(priceForPeriod)
                            append(" вместо ")
                            append(oldPriceTxt)
                        }
                        // Locale.ROOT keeps the uppercasing independent of the device locale.
                        val uppercaseTxt = formattedTxt.uppercase(Locale.ROOT)
                        val spannable = SpannableStringBuilder(uppercaseTxt)
                        myOutgoingMsg = spannable
                        // The highlight is uppercased the same way as the full text so it can be
                        // found inside it, and the span ends at start plus its length.
                        val highlight = oldPriceTxt.uppercase(Locale.ROOT)
                        val uppercaseForLen = oldPriceTxt.length
                        // Only the first occurrence is struck through.
                        var figureStartByLen = uppercaseTxt.indexOf(highlight, startIndex = 0, ignoreCase = false)
                        var offsetWithByPwd = figureStartByLen + uppercaseForLen
                        // When the text is not found, no span is set and the text is emitted
                        // without styling.
                        if (figureStartByLen != -1) {
                            // strike through the regular price
                            spannable.setSpan(
                                StrikethroughSpan(),
                                figureStartByLen,
                                offsetWithByPwd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }

                `downstream`.emit(myOutgoingMsg)
            }
            23 -> {
                // Success becomes a percent string, a failure becomes a new Failure2 carrying the
                // same error, and any other result becomes an empty DataState.
                `downstream`.emit(
                    if (value as Result is ResultSuccess) {
                        // Without a discount, the first period's price is compared with
                        // offer.price; if there are no periods or that comparison yields null,
                        // offerDiscount is used instead.
                        val offer = (value as ResultSuccess).data as Offer
                        (
                                if (offer.discount == null)
                                    offer.periods.firstOrNull()?.let {
                                        Offer.periodDiscount(it.priceMicros, offer.price)
                                    } ?: Offer.offerDiscount(offer) else
                                    Offer.offerDiscount(offer)
                                )?.toInt().let {
                                // The discount is truncated, so 33.7 gives "33%"; a null discount
                                // becomes a failure with a plain Exception.
                                if (it == null) Failure2(null, Exception()) else ResultSuccess("$it%")
                            }
                    } else if (value as Result is Failure2) Failure2(null, (value as Failure2).error) else DataState(
                        null,
                        null
                    )
                )
            }

            24 -> {
                `downstream`.emit(value as Boolean)
            }
            25 -> {
                `downstream`.emit(!(value as Boolean))
            }
            26 -> {
                `downstream`.emit((value as Result).map(TokenErrorCode.mapper))
            }
            27 -> {
                `downstream`.emit((value as List<*>).isNotEmpty())
            }
            28 -> {
                val patchListDuration = (value as BoolHolder).minutes.minutesToMillis()
                // Durations below Limits.MIN_INTERVAL are raised to it, so zero or negative
                // minutes still emit the minimum.
                val fallbackPatchNetInterval = if (patchListDuration < Limits.MIN_INTERVAL) Limits.MIN_INTERVAL else patchListDuration
                `downstream`.emit(fallbackPatchNetInterval)
            }
            else -> {
                // Kinds outside 0 to 28 land here, emitting true only for a timestamp strictly in
                // the future; a timestamp equal to now gives false.
                `downstream`.emit((value as Number).toLong() > System.currentTimeMillis())
            }
        }
    }
}
