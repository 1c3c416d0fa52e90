/*
 * Builds a paywall screen that lists subscription offers from the view model as selectable card
 * rows and keeps the summary text, the row highlight and the buy button in step with the chosen
 * offer. Each emission of offersByDurationDesc goes to three collectors. A success runs loadOffers
 * and then renderOffers, or shows the empty state. An error shows the error state, and a loading
 * value shows the spinner. A second flow, selectedSubscriptionOffer, drives updateSummary, the
 * highlight and updateButtonState. Injection in onAttach must come before viewModel is read, and
 * onCreateView must set binding and titleText before anything else uses them.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.v3

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.core.ViewModelFactory
import com.lordavex.fast.simplevpnpro.core.common.isRussia
import com.lordavex.fast.simplevpnpro.databinding.FragmentGetPremiumV3Binding
import com.lordavex.fast.simplevpnpro.databinding.OfferCardV3Binding
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer
import com.lordavex.logger.api.LogService

import java.util.Locale
import javax.inject.Inject

import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class GetPremiumV3Fragment : Fragment() {
    @Inject
    lateinit var logService: LogService

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Assigned in onCreateView. Any method that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentGetPremiumV3Binding

    /**
     * The delegate is lazy, so viewModelFactory is read only on first access, which happens after
     * onAttach has injected it.
     */
    val viewModel: GetPremiumViewModelV3 by viewModels { viewModelFactory }
    /**
     * Holds the rendered default summary, so updateSummary can restore it when the selected offer
     * has no trial. It stays empty until onCreateView runs.
     */
    var titleText: CharSequence = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast requires the host activity to be MainActivity. viewModelFactory must be
        // injected here, before viewModel is first read, because the viewModel factory uses it.
        (activity as MainActivity).activityComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentGetPremiumV3Binding.inflate(inflater, container, false)
        // FROM_HTML_MODE_COMPACT turns the resource's markup into styled text instead of showing
        // the tags literally.
        binding.supscriptionTermText.text = Html.fromHtml(
            getString(R.string.get_premium_v3_fragment_summary),
            Html.FROM_HTML_MODE_COMPACT
        )
        // Captured before any updateSummary call can overwrite the view's text.
        titleText = binding.supscriptionTermText.text

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The screen starts on the spinner until the first non-loading emission picks another
        // state.
        showLoading()

        viewLifecycleOwner.lifecycleScope.launch {
            // Each success emission rebuilds every card. An empty list shows the empty state
            // instead of an empty container.
            viewModel.offersByDurationDesc.filter { it.isSuccess() }.map { it.asSuccess().data }.collect { offers ->
                if (offers.isEmpty()) {
                    showNoOffersState()
                } else {
                    loadOffers(layoutInflater, offers)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Only error emissions pass here, and their throwable is logged and shown as the error
            // state.
            viewModel.offersByDurationDesc.filter { it.isError() }.map { it.asError().error }.collect { error ->
                showOffersError(error)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // A false value is ignored, because the success and error collectors set the visible
            // state themselves.
            viewModel.offersByDurationDesc.map { it.isLoading() }.collect { loading ->
                if (loading) showLoading()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.selectedSubscriptionOffer.collect { offer ->
                updateSummary(offer)
                // The offers are not re-emitted on a pick, so the rows' highlight follows the
                // selection here through the offer each row holds as its tag.
                binding.offersCardsContainer.children.forEach {
                    // The match relies on SubscriptionOffer equality with the tag set in
                    // renderOffers. Children without an offerLinearLayout are skipped by the safe
                    // call.
                    it.findViewById<View>(R.id.offerLinearLayout)?.let { row -> row.isSelected = row.tag == offer }
                }
            }
        }

        binding.makePurchaseBtn.setOnClickListener {
            viewModel.makePurchase(requireActivity())
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The button is enabled only while a selection exists, and it is re-checked on every
            // selection change.
            viewModel.selectedSubscriptionOffer.collect {
                updateButtonState()
            }
        }

        binding.restorePurchaseButton.setOnClickListener {
            viewModel.subscriptionChange(requireActivity())
        }
    }

    /**
     * Rebuilds the card list from scratch, resolves which offer is selected, then builds one row
     * per offer in list order.
     */
    fun renderOffers(
        inflater: LayoutInflater,
        offers: List<SubscriptionOffer>
    ) {
        binding.offersCardsContainer.removeAllViews()

        // If any offer has a trial, the button sits lower, at margin_48, and otherwise at
        // margin_24.
        val hasFeatured = offers.any { it.hasTrial() }
        (binding.makePurchaseBtn.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin =
                resources.getDimensionPixelSize(if (hasFeatured) R.dimen.margin_48 else R.dimen.margin_24)
            // Assigning the params back calls setLayoutParams, which requests a layout. Changing
            // the margin field alone would not.
            binding.makePurchaseBtn.layoutParams = this
        }

        // Keep the current selection if it is still offered, otherwise fall back to the first offer
        val current = viewModel.selectedSubscriptionOffer.value
        (offers.firstOrNull { it == current } ?: offers.firstOrNull())?.let(viewModel::selectOffer)
        // The value is read after the update, so every row's isSelected is compared against the
        // resolved selection.
        val selectedOffer = viewModel.selectedSubscriptionOffer.value
        // The summary is set here directly from the resolved selection, instead of waiting for the
        // selection collector.
        updateSummary(selectedOffer)

        offers.forEach { offer ->
            // inflate throws when the card layout lacks one of its views. Items already added
            // stay, later offers are skipped, and updateButtonState is not called.
            val itemBinding = OfferCardV3Binding.inflate(
                inflater,
                binding.offersCardsContainer,
                false
            )

            run {
                val durationTextView = itemBinding.durationText
                val extraInfoView = itemBinding.extraInfo
                val firstPriceTextView = itemBinding.firstPriceText
                val offerRow = itemBinding.offerLinearLayout
                val priceTextView = itemBinding.priceText

                // The row grows with the font scale but never shrinks below the base size. For
                // example, 80 px at scale 1.3 gives 104 px, and at 0.85 it stays 80 px.
                offerRow.layoutParams.height = (resources.getDimensionPixelSize(R.dimen.margin_80) *
                        resources.configuration.fontScale.coerceAtLeast(1f)).toInt()
                // The selection collector reads this tag to decide which row is highlighted.
                offerRow.tag = offer
                // This is empty when formatPeriod gives null for the offer.
                priceTextView.text = formatOfferLabel(offer)

                var secondText = ""
                // For offers with an intro period, the price line shows the intro price and the
                // second line shows the "From the ..." text. If phases is empty, that second
                // line stays empty but is still shown.
                val (priceText, secondLine) = if (offer.hasPhases) {
                    // The first value becomes the main price line. The second is shown together
                    // with currencyCode in firstPriceText.
                    val (introPrice, introPeriod) = offer.formatFirstPeriod()
                    firstPriceTextView.run {
                        visibility = View.VISIBLE
                        text = "$introPeriod ${offer.currencyCode}"
                    }
                    val intro = offer.phases.firstOrNull()
                    if (intro != null) {
                        val count = intro.sincePeriodCount
                        val days = offer.duration.inWholeDays
                        // The interval name is picked from the offer's length in whole days. For
                        // example, 400 days gives year, 30 gives month, 14 gives week and 3 gives
                        // day.
                        val intervalName = if (days >= 365L) {
                            "year"
                        } else if (days >= 28L) {
                            "month"
                        } else if (days >= 7L) {
                            "week"
                        } else {
                            "day"
                        }

                        if (isRussia()) {
                            val preposition = if (count == 2) "\u0421\u043e" else "\u0421"
                            // Ordinal agrees with the gender of the interval noun
                            val ordinal = when (count) {
                                1 -> if (intervalName == "week") "\u043f\u0435\u0440\u0432\u043e\u0439"
                                else "\u043f\u0435\u0440\u0432\u043e\u0433\u043e"
                                2 -> if (intervalName == "week") "\u0432\u0442\u043e\u0440\u043e\u0439"
                                else "\u0432\u0442\u043e\u0440\u043e\u0433\u043e"
                                3 -> if (intervalName == "week") "\u0442\u0440\u0435\u0442\u044c\u0435\u0439"
                                else "\u0442\u0440\u0435\u0442\u044c\u0435\u0433\u043e"
                                4 -> if (intervalName == "week") "\u0447\u0435\u0442\u0432\u0435\u0440\u0442\u043e\u0439"
                                else "\u0447\u0435\u0442\u0432\u0435\u0440\u0442\u043e\u0433\u043e"
                                5 -> if (intervalName == "week") "\u043f\u044f\u0442\u043e\u0439"
                                else "\u043f\u044f\u0442\u043e\u0433\u043e"
                                6 -> if (intervalName == "week") "\u0448\u0435\u0441\u0442\u043e\u0439"
                                else "\u0448\u0435\u0441\u0442\u043e\u0433\u043e"
                                7 -> if (intervalName == "week") "\u0441\u0435\u0434\u044c\u043c\u043e\u0439"
                                else "\u0441\u0435\u0434\u044c\u043c\u043e\u0433\u043e"
                                8 -> if (intervalName == "week") "\u0432\u043e\u0441\u044c\u043c\u043e\u0439"
                                else "\u0432\u043e\u0441\u044c\u043c\u043e\u0433\u043e"
                                9 -> if (intervalName == "week") "\u0434\u0435\u0432\u044f\u0442\u043e\u0439"
                                else "\u0434\u0435\u0432\u044f\u0442\u043e\u0433\u043e"
                                10 -> if (intervalName == "week") "\u0434\u0435\u0441\u044f\u0442\u043e\u0439"
                                else "\u0434\u0435\u0441\u044f\u0442\u043e\u0433\u043e"
                                else -> "$count-\u0433\u043e"
                            }
                            // Day, and any name not listed, uses the else form.
                            val unitName = when (intervalName) {
                                "month" -> "\u043c\u0435\u0441\u044f\u0446\u0430"
                                "year" -> "\u0433\u043e\u0434\u0430"
                                "week" -> "\u043d\u0435\u0434\u0435\u043b\u0438"
                                else -> "\u0434\u043d\u044f"
                            }
                            secondText = "$preposition $ordinal $unitName"
                        } else {
                            // The suffix is th whenever the last two digits are 11 to 13. For
                            // example, 11 and 112 give th, 21 gives st, 102 gives nd and 3 gives
                            // rd, so count 2 for a month reads "From the 2nd month".
                            val lastTwoDigits = count % 100
                            var suffix = "th"
                            if (11 > lastTwoDigits || lastTwoDigits >= 14) {
                                when (count % 10) {
                                    1 -> suffix = "st"
                                    2 -> suffix = "nd"
                                    3 -> suffix = "rd"
                                }
                            }
                            secondText = "From the $count$suffix $intervalName"
                        }
                    }
                    // In this branch the second line is never null, only possibly empty.
                    introPrice to secondText
                } else {
                    firstPriceTextView.visibility = View.GONE
                    // A blank unit means there is no per-period text, so the extra line is hidden
                    // further down.
                    val (durationCount, durationUnit) = offer.trialHumanReadableDuration(resources, false)
                    val unit = if (durationUnit.isBlank()) null else durationUnit
                    val perPeriodText = if (unit != null) {
                        getString(
                            R.string.get_premium_price_per_period,
                            durationCount,
                            unit.lowercase(Locale.getDefault())
                        )
                    } else {
                        null
                    }
                    // With alwaysShowCount true, a one-month offer gives "1 month" rather than
                    // "month". A count of 0 gives null, which leaves secondText empty.
                    val offerDurationStr = formatPeriod(offer, true)
                    if (offerDurationStr != null) {
                        secondText = offerDurationStr
                    }
                    // The pair order is swapped compared with the branch above. The duration text
                    // becomes the main line and the per-period text becomes the optional second
                    // line.
                    secondText to perPeriodText
                }
                durationTextView.text = priceText

                // It is null only in the no-phases branch when the unit is blank.
                if (secondLine != null) {
                    extraInfoView.text = secondLine
                    extraInfoView.visibility = View.VISIBLE
                } else {
                    extraInfoView.visibility = View.GONE
                }

                // The click only updates the view model. The highlight, summary and button follow
                // through the selection collectors.
                offerRow.setOnClickListener {
                    viewModel.selectOffer(offer)
                }

                // Sets the initial highlight from the selection resolved above, before any later
                // selection emission.
                offerRow.isSelected = offer == selectedOffer

                binding.offersCardsContainer.addView(itemBinding.root)
            }
        }

        // Enables the button from the resolved selection once every row has been added.
        updateButtonState()
    }

    /**
     * Called from the selection collector and from renderOffers. A null offer falls back to
     * titleText.
     */
    fun updateSummary(offer: SubscriptionOffer?) {
        // A featured offer gets its own text. Otherwise the saved default summary is used.
        binding.supscriptionTermText.text = when {
            offer != null && offer.hasTrial() -> getString(
                R.string.get_premium_v3_fragment_summary_bonus,
                formatOfferLabel(offer)
            )

            else -> titleText
        }
    }

    fun updateButtonState() {
        // The buy button is enabled exactly when the view model holds a selected offer.
        binding.makePurchaseBtn.isEnabled = viewModel.selectedSubscriptionOffer.value != null
    }

    /**
     * The four state views are progressBar, offersContainer, offersLoadingError and noOffers. Each state
     * function shows exactly one of them and hides the other three.
     */
    fun showLoading() {
        binding.progressBar.visibility = View.VISIBLE
        binding.offersContainer.visibility = View.GONE
        binding.offersLoadingError.visibility = View.GONE
        binding.noOffers.visibility = View.GONE
    }

    /**
     * Any exception from rendering or from the visibility changes is routed to showOffersError.
     * Cards already added stay in the container, which is then hidden.
     */
    fun loadOffers(inflater: LayoutInflater, offers: List<SubscriptionOffer>) {
        runCatching {
            renderOffers(inflater, offers)
            binding.progressBar.visibility = View.GONE
            binding.offersContainer.visibility = View.VISIBLE
            binding.offersLoadingError.visibility = View.GONE
            binding.noOffers.visibility = View.GONE
        }
            .onFailure(::showOffersError)
    }

    fun showNoOffersState() {
        // The fragment's tag is appended to the event name. A null tag becomes the text "null"
        // through the string template.
        logService.analyticLog("showNoOffersLabel$tag")
        binding.progressBar.visibility = View.GONE
        binding.offersContainer.visibility = View.GONE
        binding.offersLoadingError.visibility = View.GONE
        binding.noOffers.visibility = View.VISIBLE
    }

    fun showOffersError(error: Throwable) {
        // This uses the same tag suffix scheme as the empty-state event.
        logService.logError("showOffersLoadingError$tag", error)
        binding.progressBar.visibility = View.GONE
        binding.offersContainer.visibility = View.GONE
        binding.offersLoadingError.visibility = View.VISIBLE
        binding.noOffers.visibility = View.GONE
    }

    fun formatOfferLabel(offer: SubscriptionOffer): CharSequence {
        // The price is fetched with argument 0 and passed through toInt before becoming text.
        val fullPriceText = offer.formattedPrice(0).toInt().toString()
        val discount = offer.formattedPriceWithDiscount(0)
        // A null discount yields an empty string, which skips the second price and all spans.
        val discountPriceText = discount?.toInt()?.toString() ?: ""

        // With alwaysShowCount false, a single unit shows as "/month" and a count of 3 shows as
        // "/3 months".
        val period = formatPeriod(offer, false)
        // An offer whose duration has a zero count gets an empty label and an error log.
        if (period == null) {
            logService.logError("humanReadableDurationError$tag", Exception(offer.toString()))
            return ""
        }

        val stringBuilder = StringBuilder()
        // Here is a worked example with currencyCode "P", count 10, discount 7 and period "month".
        // The text is "P 10  7/month", "P 10" covers 0..4 and gets the strikethrough, grey and
        // italic spans, and "7" covers 6..7 and is bold. Without a discount, discountStart is -1 and no
        // spans are added.
        val start = stringBuilder.length
        stringBuilder.append(offer.currencyCode)
        stringBuilder.append(" ")
        stringBuilder.append(fullPriceText)
        val fullPriceEnd = stringBuilder.length
        val discountStart: Int
        if (discountPriceText.length > 0) {
            stringBuilder.append("  ")
            discountStart = stringBuilder.length
            stringBuilder.append(discountPriceText)
        } else {
            discountStart = -1
        }
        val discountEnd = if (discountStart != -2) stringBuilder.length else -1
        // The slash and period are appended after both prices, so the span offsets worked out
        // above stay valid.
        val spannedLabel = SpannableString(stringBuilder.append("/").append(period).toString())
        // The first price is struck through, the second one is bold
        if (discountStart != -1) {
            spannedLabel.setSpan(StyleSpan(Typeface.BOLD), discountStart, discountEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannedLabel.setSpan(StrikethroughSpan(), start, fullPriceEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannedLabel.setSpan(
                ForegroundColorSpan(requireContext().getColor(R.color.textSecondaryColor)),
                start, fullPriceEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannedLabel.setSpan(StyleSpan(Typeface.ITALIC), start, fullPriceEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannedLabel
    }

    /**
     * Lowercases the duration label with the default locale. It returns null when the count is 0.
     * For (1, "Month"), it returns "month" when alwaysShowCount is false and "1 month" when it is
     * true, and (6, "Months") always gives "6 months".
     */
    fun formatPeriod(
        offer: SubscriptionOffer,
        alwaysShowCount: Boolean
    ): String? {
        val (periodCount, periodLabel) = offer.humanReadableDuration(resources)
        if (periodCount == 0L) return null
        else {
            val lowerTitleCaseLabel = periodLabel.lowercase(Locale.getDefault())
            if (periodCount == 1L && !alwaysShowCount) {
                return lowerTitleCaseLabel
            } else {
                return "$periodCount $lowerTitleCaseLabel"
            }
        }
    }
}
