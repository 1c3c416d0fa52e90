/*
 * Maps each DataState that reaches emit and forwards the result to collector, with mode choosing
 * the output. Mode 0 turns a success into its price text; any other mode builds a
 * QuickOfferUiState from the offer, the context's resources and the formatter. In both modes a
 * failure keeps its error, and every other state becomes Loading.
 */
package unnamed

import com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer.QuickOfferViewModel.PriceTextIsNullException
import kotlin.time.DurationUnit
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for mapping data used for the UI with background results.
 * DataState<Offer> -> DataState<price text> or DataState<UI state>.
 */
class ResultMapper(
    val collector: FlowCollector<DataState>,
    val formatter: QuickOfferViewModel,
    val mode: Byte,
) :
    FlowCollector<DataState> {

    override suspend fun emit(value: DataState) {
        when (mode) {
            0.toByte() -> {
                val mapped = when (value) {
                    is ResultSuccess -> {
                        val priceText = formatter.priceText(value.data as Offer?)
                        if (priceText == null) {
                            // A null price text becomes a failure holding a new Exception with no
                            // message.
                            Failure2(null, Exception())
                        } else {
                            ResultSuccess(priceText)
                        }
                    }

                    is Failure2 -> Failure2(null, value.error)
                    else -> Loading(null, null)
                }
                collector.emit(mapped)
            }

            else -> {
                val context = formatter.context
                val mapped = when (value) {
                    is ResultSuccess -> {
                        val offer = value.data as Offer?
                        val price = if (offer != null) {
                            // The separator depends only on usesSpaceSeparator(): a space when it
                            // returns true, otherwise a hyphen.
                            val separator = if (usesSpaceSeparator()) " " else "-"
                            val resources = context.resources
                            val text = formatWithSeparator(offer.formattedPrice(resources, false), separator, false, 8)
                            // A blank formatted price counts as no price, so the title and
                            // subtitle fall back to their later branches.
                            if (text.isBlank()) null else text
                        } else {
                            null
                        }
                        // ("low - high RUB", high) when the offer has a price range.
                        val (rangeText, highPrice) = if (offer != null && offer.hasPriceRange()) {
                            val (low, high) = offer.priceRange()
                            // For low "100" and high "200" this gives "100 - 200 RUB", and "200"
                            // goes into the title.
                            Pair(low + " - " + high + " RUB", high)
                        } else {
                            Pair(null, null)
                        }
                        // The title is chosen in this order: the range's high price, then the
                        // single price, then a fixed string that takes no argument.
                        val title = if (highPrice != null) {
                            context.getString(2132018591, highPrice)
                        } else if (price != null) {
                            context.getString(2132018595, price)
                        } else {
                            context.getString(2132017370)
                        }
                        // The subtitle uses the same order, with the range text first, then the
                        // price, else an empty string.
                        val subtitle = if (rangeText != null) {
                            context.getString(2132018521, rangeText)
                        } else if (price != null) {
                            context.getString(2132018516, price)
                        } else {
                            ""
                        }
                        val priceText = formatter.priceText(offer)
                        // Both checks are needed because OfferLabels and the hint take the offer
                        // and the price text as non-null values.
                        if (priceText != null && offer != null) {
                            val labels = OfferLabels(offer, formatter, priceText, subtitle)
                            // Only the first phase is read, and an offer without phases gets no
                            // hint.
                            val phase = offer.phases.firstOrNull()
                            val hint = if (phase == null) {
                                null
                            } else {
                                val cycles = phase.cycleCount
                                val (low, high) = offer.priceRange()
                                val periodDays = offer.period().toLong(DurationUnit.DAYS)
                                // This equals periodDays times (cycles - 1): a 7-day period with 3
                                // cycles gives 21 - 7 = 14 days.
                                val days = periodDays * cycles - offer.period().toLong(DurationUnit.DAYS)
                                PeriodHint(PriceLabel(high, 0.toByte()), low, "\u0414\u0435\u043d\u044c $days")
                            }
                            ResultSuccess(QuickOfferUiState(price, labels, title, priceText, offer, hint))
                        } else {
                            // Without price text or an offer the whole state fails, even when a
                            // title and price were built.
                            Failure2(null, PriceTextIsNullException())
                        }
                    }

                    is Failure2 -> Failure2(null, value.error)
                    else -> Loading(null, null)
                }
                collector.emit(mapped)
            }
        }
    }
}
