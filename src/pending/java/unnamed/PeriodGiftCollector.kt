/*
 * Acts as a flow collector whose emit behaviour is chosen by kind, which the constructors set.
 * Kind 0 computes a value from a TrackedSource and forwards it to the wrapped collector. Kind 1
 * tracks a pair in an AsyncResult and logs a new-user ad block when the pair changes. Kind 2 maps
 * offer results into an OffersUiState for the wrapped collector, and any other kind runs
 * activatePeriodGift. delegate, payload and extra are untyped slots whose meaning depends on kind,
 * so each branch casts them to what it needs; the suspending branches keep their progress in a
 * label on their own continuation type.
 */
package unnamed

import android.content.Context

import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class PeriodGiftCollector : pq3 {
    /**
     * The secondary constructors fix this at 1 or 2, while the primary constructor accepts any
     * value.
     */
    val kind: Byte
    /**
     * Its role depends on the branch: collectOffers uses it to switch between the selected-offer
     * layout and the subtitle layout, and activatePeriodGift uses it to allow auto-activation.
     */
    val enabled: Boolean
    val delegate: Any?
    val payload: Any?
    val extra: Any?

    constructor(kind: Byte, delegate: Any?, payload: Any?, extra: Any?, enabled: Boolean) {
        this.kind = kind
        this.delegate = delegate
        this.payload = payload
        this.enabled = enabled
        this.extra = extra
    }

    constructor(source: NewUserSource, analytics: AsyncResult, holder: AsyncResult, enabled: Boolean) {
        kind = 1
        delegate = analytics
        payload = source
        extra = holder
        this.enabled = enabled
    }

    constructor(collector: pq3, enabled: Boolean, model: OffersViewModel, offer: Offer) {
        kind = 2
        delegate = collector
        this.enabled = enabled
        payload = model
        extra = offer
    }

    /**
     * Decides from a DiffResult whether to auto-activate the offer with the longest delay or to
     * report the shown offers. With source ru_standard, an available offer and the top delay not
     * yet activated, it calls repo.activator.activate and then logs an analytics event. In other
     * cases it may notify about the shown offers, using a key kept in GiftState to avoid repeats.
     * Label 1 resumes after activate and label 2 resumes after notifyOffers.
     */
    fun activatePeriodGift(pair: DiffResult, continuation: Continuation<Any?>): Any? {
        val state = extra as GiftState
        val source = payload as String?
        val repo = delegate as DiscountRepository
        val cont: PeriodGiftContinuation
        // A label with its top bit set marks a resumed call: the bit is removed and the saved
        // frame is reused. Otherwise a new continuation wraps the caller's continuation.
        if (continuation is PeriodGiftContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            cont = continuation
            cont.label -= Int.MIN_VALUE
        } else {
            cont = PeriodGiftContinuation(this, continuation)
        }
        val outcome = cont.result
        val afterDays: Int
        val topOffer: Offer?
        val firstOffer: Offer?
        when (cont.label) {
            0 -> {
                m7g.D(outcome)
                val shown = pair.activeOffers as List<Offer>
                val available = pair.availableOffers as List<Offer>
                val history = pair.history as GiftHistory
                firstOffer = hp1.n(available) as Offer?
                topOffer = available.maxByOrNull { it.afterDays ?: -1 }
                afterDays = topOffer?.afterDays ?: -1
                val activated = history.isActivated(afterDays)
                val standard = source == "ru_standard"
                // Only the standard source, with an unactivated top delay and at least one
                // available offer, goes on to activation below. Every other case takes this notify
                // branch.
                if (!standard || activated || firstOffer == null) {
                    // Auto-activation needs enabled and an available offer. For the
                    // quick_offer_first source it also needs the top delay to be unactivated.
                    val autoActivate = enabled && firstOffer != null && (source != "quick_offer_first" || !activated)
                    if (shown.isNotEmpty()) {
                        // Nothing is reported when the top delay is activated but no shown offer
                        // carries it, or when any shown offer has a delay that is not yet
                        // activated.
                        if (firstOffer != null && activated && shown.none { it.afterDays == afterDays }) {
                            return Unit
                        }
                        if (shown.any {
                                val days = it.afterDays
                                days != null && !history.isActivated(days)
                            }
                        ) {
                            return Unit
                        }
                        // The key combines autoActivate, activated and the shown offers joined
                        // with ';' through OfferKeySelector, so unchanged inputs produce the same
                        // key.
                        val key = "$autoActivate|$activated|" +
                            oi1.P0(shown, ";", null, null, OfferKeySelector(repo, 12.toByte()), 30)
                        // notify is true when auto-activating, or when any shown offer is not an
                        // unmodified original variant.
                        val notify = autoActivate || shown.any { !(it.variant() == "original" && !it.modified) }
                        // A new key is sent only if there is something to report now or the
                        // previous call did report. This lets one follow-up with notify false go
                        // out after the reason to notify ends; after that, notified is false and
                        // sending stops.
                        if (key != state.lastKey && (notify || state.notified)) {
                            // The offers are cleared because the label 2 branch only needs key and
                            // notify after it resumes.
                            cont.firstOffer = null
                            cont.topOffer = null
                            cont.key = key
                            cont.afterDays = afterDays
                            cont.notify = notify
                            cont.label = 2
                            if (repo.notifier.notifyOffers(source, shown, autoActivate, activated, cont) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                        // Reached when no notify call was made or the call finished without
                        // suspending. After a suspended call, the label 2 branch stores the same
                        // two values.
                        state.lastKey = key
                        state.notified = notify
                    }
                    return Unit
                }
                // Saved so the analytics event can still be built after activate resumes under
                // label 1.
                cont.firstOffer = firstOffer
                cont.topOffer = topOffer
                cont.afterDays = afterDays
                cont.label = 1
                if (repo.activator.activate(afterDays, cont) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> {
                afterDays = cont.afterDays
                topOffer = cont.topOffer
                firstOffer = cont.firstOffer
                m7g.D(outcome)
            }
            2 -> {
                val notify = cont.notify
                val key = cont.key
                m7g.D(outcome)
                state.lastKey = key
                state.notified = notify
                return Unit
            }
            else -> {
                ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // Missing offer fields are logged as 0, and discount_percent is 0 when the first offer has
        // no discount.
        val analytics = repo.analytics
        analytics.logEvent(
            "PeriodGift",
            "period_discount_auto_activate",
            "source" to source,
            "after_days" to afterDays,
            "period_index" to (topOffer?.periodIndex ?: 0),
            "step_days" to (topOffer?.stepDays ?: 0),
            "duration_days" to (topOffer?.durationDays ?: 0),
            "discount_percent" to (Offer.discountPercent(firstOffer)?.toInt() ?: 0)
        )
        return Unit
    }

    override fun emit(value: Any?, continuation: Continuation<Any?>): Any? {
        when (kind.toInt()) {
            0 -> {
                val cont: TrackedEmitContinuation
                if (continuation is TrackedEmitContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                    cont = continuation
                    cont.label -= Int.MIN_VALUE
                } else {
                    cont = TrackedEmitContinuation(this, continuation)
                }
                var computed = cont.result
                val collectorDelegate: pq3
                when (cont.label) {
                    0 -> {
                        m7g.D(computed)
                        // The wrapped collector is saved in the continuation, so label 1 can still
                        // forward the computed value if CoroutineUtils.compute suspends.
                        collectorDelegate = delegate as pq3
                        cont.collector = collectorDelegate
                        cont.label = 1
                        computed = CoroutineUtils.compute(cont, payload as TrackedSource, true, enabled, extra as f14)
                        if (computed === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        collectorDelegate = cont.collector as pq3
                        m7g.D(computed)
                    }
                    2 -> {
                        m7g.D(computed)
                        return Unit
                    }
                    else -> {
                        ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Cleared before forwarding; after this, label 2 only has to finish with Unit.
                cont.collector = null
                cont.label = 2
                if (collectorDelegate.emit(computed, cont) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }
            1 -> {
                val incoming = value as Pair2
                val holder = delegate as AsyncResult
                val current = holder.value as Pair2
                // Both halves are compared with equals. holder.value is replaced even when nothing
                // changed, but the log call runs only on a real change.
                val changed = current.first != incoming.first || current.second != incoming.second
                holder.value = incoming
                if (changed) {
                    AdPolicyCoroutine.logNewUserAdBlock(payload as NewUserSource, holder, extra as AsyncResult, enabled)
                }
                return Unit
            }
            2 -> {
                return collectOffers(value, continuation)
            }
            else -> {
                return activatePeriodGift(value as DiffResult, continuation)
            }
        }
    }

    /**
     * Maps each incoming Result into UI state for the wrapped collector. ErrorHandler3 becomes an
     * empty ErrorHandler3, ErrorResult keeps only its error, and Success becomes an OffersUiState
     * with one OfferRow per offer. Label 1 resumes after the wrapped collector's emit.
     */
    private fun collectOffers(value: Any?, continuation: Continuation<Any?>): Any? {
        val offer = extra as Offer
        val model = payload as OffersViewModel
        val context: Context
        context = model.context
        val cont: OffersContinuation
        if (continuation is OffersContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            cont = continuation
            cont.label -= Int.MIN_VALUE
        } else {
            cont = OffersContinuation(this, continuation)
        }
        val outcome = cont.result
        when (cont.label) {
            0 -> {
                m7g.D(outcome)
                val collector = delegate as pq3
                val result = value as Result
                val mapped: Result
                when (result) {
                    is ErrorHandler3 -> {
                        mapped = ErrorHandler3(null, null)
                    }
                    is ErrorResult -> {
                        mapped = ErrorResult(null, result.error)
                    }
                    is Success -> {
                        val info: SelectedOfferInfo?
                        if (enabled) {
                            val millis = z13.e((offer.validity.value as z13).c)
                            val calendar = Calendar.getInstance()
                            calendar.time = Date()
                            calendar.timeInMillis += millis.toLong()
                            val discount: String
                            if (!offer.hasDiscount()) {
                                discount = ""
                            } else {
                                discount = TextParts.join(offer.discountParts(context.resources, true), true, " ", false)
                            }
                            val currency = offer.currency
                            // A currency of USD, for example, gives the placeholder "USD 00.00".
                            val pricePlaceholder = currency + " 00.00"
                            val validUntil = model.dateFormat.format(calendar.time)
                            val price = currency + " " + offer.formatPrice(2)
                            info = SelectedOfferInfo(discount, pricePlaceholder, validUntil, price)
                        } else {
                            info = null
                        }
                        val offers = result.data as List<Offer>
                        val items = offers.map { item ->
                            val selected = item == offer
                            val title = if (enabled) model.priceLabel(item) else null
                            val subtitle: String?
                            if (enabled) {
                                subtitle = null
                            } else {
                                val discount: String
                                if (!item.hasDiscount()) {
                                    discount = ""
                                } else {
                                    discount = TextParts.join(item.discountParts(context.resources, true), true, " ", false)
                                }
                                var text = model.priceLabel(item)
                                if (!pw9.H0(discount)) {
                                    text = context.getString(2132018517, discount, model.priceLabel(item))
                                }
                                subtitle = text
                            }
                            val period = TextParts.render(TextParts.period(context.resources, item.period(), false, 24), null, false, 6)
                            OfferRow(item, period, title, subtitle, selected)
                        }
                        val header: String
                        if (enabled) {
                            header = context.getString(2132018600).uppercase(Locale.ROOT)
                        } else {
                            header = context.getString(2132018596).uppercase(Locale.ROOT)
                        }
                        val discountTexts: DiscountTexts
                        // Without a discount both texts are empty strings, not null.
                        if (!offer.hasDiscount()) {
                            discountTexts = DiscountTexts("", "")
                        } else {
                            val discountTitle = context.getString(
                                2132017630,
                                TextParts.render(offer.discountParts(context.resources, true), null, false, 14)
                            )
                            val discountSubtitle = context.getString(
                                2132018652,
                                TextParts.render(TextParts.period(context.resources, offer.period(), false, 24), null, false, 14)
                            )
                            discountTexts = DiscountTexts(discountTitle, discountSubtitle)
                        }
                        mapped = Success(OffersUiState(items, info, header, discountTexts))
                    }
                    else -> {
                        // Any other Result subtype is not expected here.
                        Unreachable.fail()
                        return null
                    }
                }
                // Label 1 makes a resume after a suspended emit end with Unit.
                cont.label = 1
                if (collector.emit(mapped, cont) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> {
                m7g.D(outcome)
            }
            else -> {
                ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return Unit
    }
}
