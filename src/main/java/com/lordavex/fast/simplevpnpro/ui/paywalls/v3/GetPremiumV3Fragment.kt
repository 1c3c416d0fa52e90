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
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView

import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.R

import java.util.Locale

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import unnamed.DurationConverter
import unnamed.ExceptionUtils
import unnamed.FragmentBinding
import unnamed.Logger
import unnamed.Offer
import unnamed.PaymentMethod
import unnamed.PeriodGiftHost
import unnamed.PeriodUnit
import unnamed.PremiumViewModel
import unnamed.PromoTracker
import unnamed.ViewBindingUtils
import unnamed.bindViewModel
import unnamed.formatPeriodParts
import unnamed.isRussianRegion

class GetPremiumV3Fragment : Fragment() {
    lateinit var periodGiftHost: PeriodGiftHost

    lateinit var logService: Logger

    lateinit var promoTracker: PromoTracker

    lateinit var binding: FragmentBinding

    val viewModel: PremiumViewModel by viewModels { promoTracker }
    var titleText: CharSequence = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast requires the host activity to be MainActivity. promoTracker must be set here,
        // before viewModel is first read, because the viewModel factory uses it.
        val component = (activity as MainActivity).activityComponent()
        periodGiftHost = component.periodGiftHost()
        logService = component.appComponent.logServiceProvider.get()
        promoTracker = component.promoTracker()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_get_premium_v3, container, false)
        // Id of the first required child that could not be found
        var missingId = R.id.image_check_1
        // The do-while(false) with a labelled break works as a single exit. The first view that
        // cannot be found breaks out with missingId naming it, and the error below reports that
        // ID. The checks for image_check, features_layout and feature_text only test that those
        // views exist and do not keep them.
        bind@ do {
            if (ViewBindingUtils.findChildViewById(R.id.image_check_1, view) as ImageView? == null) break@bind
            missingId = R.id.image_check_2
            if (ViewBindingUtils.findChildViewById(R.id.image_check_2, view) as ImageView? == null) break@bind
            missingId = R.id.image_check_3
            if (ViewBindingUtils.findChildViewById(R.id.image_check_3, view) as ImageView? == null) break@bind
            missingId = R.id.buy_button
            val buyButton = ViewBindingUtils.findChildViewById(R.id.buy_button, view) as Button? ?: break@bind
            missingId = R.id.no_offers_text
            val noOffersText = ViewBindingUtils.findChildViewById(R.id.no_offers_text, view) as TextView?
                ?: break@bind
            missingId = R.id.offers_container
            val offersContainer = ViewBindingUtils.findChildViewById(R.id.offers_container, view) as LinearLayout?
                ?: break@bind
            missingId = R.id.offers_layout
            val offersLayout = ViewBindingUtils.findChildViewById(R.id.offers_layout, view) as ConstraintLayout?
                ?: break@bind
            missingId = R.id.offers_error_text
            val errorText = ViewBindingUtils.findChildViewById(R.id.offers_error_text, view) as TextView?
                ?: break@bind
            missingId = R.id.premium_compose_view
            val composeView = ViewBindingUtils.findChildViewById(R.id.premium_compose_view, view) as ComposeView?
                ?: break@bind
            missingId = R.id.gift_compose_view
            val giftComposeView = ViewBindingUtils.findChildViewById(R.id.gift_compose_view, view) as ComposeView?
                ?: break@bind
            missingId = R.id.features_layout
            if (ViewBindingUtils.findChildViewById(R.id.features_layout, view) as LinearLayout? == null) break@bind
            missingId = R.id.progress_bar
            val progressBar = ViewBindingUtils.findChildViewById(R.id.progress_bar, view) as ProgressBar?
                ?: break@bind
            missingId = R.id.terms_text
            val termsText = ViewBindingUtils.findChildViewById(R.id.terms_text, view) as TextView? ?: break@bind
            missingId = R.id.summary_text
            val summaryText = ViewBindingUtils.findChildViewById(R.id.summary_text, view) as TextView? ?: break@bind
            missingId = R.id.feature_text_1
            if (ViewBindingUtils.findChildViewById(R.id.feature_text_1, view) as TextView? == null) break@bind
            missingId = R.id.feature_text_2
            if (ViewBindingUtils.findChildViewById(R.id.feature_text_2, view) as TextView? == null) break@bind
            missingId = R.id.feature_text_3
            if (ViewBindingUtils.findChildViewById(R.id.feature_text_3, view) as TextView? == null) break@bind

            binding = FragmentBinding(
                view as ScrollView,
                buyButton,
                noOffersText,
                offersContainer,
                offersLayout,
                errorText,
                composeView,
                giftComposeView,
                progressBar,
                termsText,
                summaryText
            )
            bindViewModel(composeView, viewModel)
            binding.summaryText.text = Html.fromHtml(
                getString(R.string.get_premium_v3_fragment_summary),
                Html.FROM_HTML_MODE_COMPACT
            )
            // The parsed default summary is kept so updateSummary can restore it when no override
            // applies.
            titleText = binding.summaryText.text

            periodGiftHost.attachGiftBanner(
                this,
                binding.giftComposeView,
                "ru_standard",
                { }
            )

            return binding.root
        } while (false)
        ExceptionUtils.nullPointer("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The loading state shows until the offers or error flow emits for the first time.
        showLoading()

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.offersFlow.collect { offers ->
                if (offers.isEmpty()) {
                    showNoOffersState()
                } else {
                    loadOffers(layoutInflater, offers)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.errorFlow.collect { error ->
                showOffersError(error)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loadingFlow.collect { loading ->
                if (loading) showLoading()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.selectedOfferFlow.collect { offer ->
                updateSummary(offer)
            }
        }

        binding.buyButton.setOnClickListener {
            viewModel.onBuyClicked()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.purchaseTargetFlow.collect {
                updateButtonState()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Changing the payment method can change the summary text, so the current selection is
            // re-applied.
            viewModel.paymentMethodStore.paymentMethodFlow.collect {
                viewModel.selectedOfferFlow.value?.let { updateSummary(it) }
            }
        }
        binding.linkText.setOnClickListener {
            viewModel.onTermsClicked(requireActivity())
        }
    }

    fun renderOffers(
        inflater: LayoutInflater,
        offers: List<Offer>
    ) {
        // Offers are re-rendered on every emission, so old rows are cleared first to avoid
        // duplicates.
        binding.offersContainer.removeAllViews()

        val hasFeatured = offers.any { it.isFeatured }
        (binding.buyButton.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin =
                resources.getDimensionPixelSize(if (hasFeatured) R.dimen.margin_48 else R.dimen.margin_24)
            binding.buyButton.layoutParams = this
        }

        // Keep the current selection if it is still offered, otherwise fall back to the first offer
        viewModel.selectedOfferFlow.update { current ->
            offers.firstOrNull { it == current } ?: offers.firstOrNull()
        }
        // The value is read after the update, so every row's isSelected is compared against the
        // resolved selection. It is null for an empty list.
        val selectedOffer = viewModel.selectedOfferFlow.value
        updateSummary(selectedOffer)

        offers.forEach { offer ->
            val itemView = inflater.inflate(
                R.layout.fragment_get_premium_v3_offer_item,
                binding.offersContainer,
                false
            )
            val itemRoot = itemView as ConstraintLayout

            var missingId = R.id.tv_price
            // This uses the same single-exit pattern as onCreateView. A missing view in any item
            // makes the return below leave renderOffers entirely. Items already added stay, later
            // offers are skipped, and updateButtonState is not called.
            bind@ do {
                val tvPrice = ViewBindingUtils.findChildViewById(R.id.tv_price, itemView) as TextView?
                    ?: break@bind
                missingId = R.id.tv_per_week
                val tvPerWeek = ViewBindingUtils.findChildViewById(R.id.tv_per_week, itemView) as TextView?
                    ?: break@bind
                missingId = R.id.tv_week_price
                val tvWeekPrice = ViewBindingUtils.findChildViewById(R.id.tv_week_price, itemView) as TextView?
                    ?: break@bind
                missingId = R.id.period_layout
                val periodLayout = ViewBindingUtils.findChildViewById(R.id.period_layout, itemView) as ConstraintLayout?
                    ?: break@bind
                missingId = R.id.tv_period
                val tvPeriod = ViewBindingUtils.findChildViewById(R.id.tv_period, itemView) as TextView?
                    ?: break@bind
                missingId = R.id.tv_best_offer
                val bestOfferLabel = ViewBindingUtils.findChildViewById(R.id.tv_best_offer, itemView) as TextView?
                    ?: break@bind

                // The row height grows with the user's font scale but never shrinks below the
                // margin_80 base. For example, fontScale 1.3 gives 1.3 times the base, and 0.85
                // keeps the base.
                periodLayout.layoutParams.height = (resources.getDimensionPixelSize(R.dimen.margin_80) *
                        resources.configuration.fontScale.coerceAtLeast(1f)).toInt()
                bestOfferLabel.visibility = if (offer.isFeatured) View.VISIBLE else View.GONE
                periodLayout.tag = offer
                tvPeriod.text = formatOfferLabel(offer)

                var secondText = ""
                // For offers with an intro period, the price line shows the intro price and the
                // second line shows the "From the ..." text. If introPeriods is empty, that second
                // line stays empty but is still shown.
                val (priceText, secondLine) = if (offer.hasIntroPeriod()) {
                    val (introPrice, introPeriod) = offer.introPriceParts()
                    tvWeekPrice.run {
                        visibility = View.VISIBLE
                        text = "$introPeriod ${offer.periodLabel}"
                    }
                    val intro = offer.introPeriods.firstOrNull()
                    if (intro != null) {
                        val count = intro.count
                        val days = DurationConverter.convert(offer.periodDuration(), PeriodUnit.DAYS)
                        // The billing period in days picks the interval noun. For example, 365 or
                        // more is "year", 30 is "month", 14 is "week" and 3 is "day".
                        val intervalName = if (days >= 365L) {
                            "year"
                        } else if (days >= 28L) {
                            "month"
                        } else if (days >= 7L) {
                            "week"
                        } else {
                            "day"
                        }

                        if (isRussianRegion()) {
                            // The preposition has a second form that is used only when count is 2.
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
                            val unitName = when (intervalName) {
                                "month" -> "\u043c\u0435\u0441\u044f\u0446\u0430"
                                "year" -> "\u0433\u043e\u0434\u0430"
                                "week" -> "\u043d\u0435\u0434\u0435\u043b\u0438"
                                else -> "\u0434\u043d\u044f"
                            }
                            secondText = "$preposition $ordinal $unitName"
                        } else {
                            val lastTwoDigits = count % 100
                            var suffix = "th"
                            // Counts ending in 11, 12 or 13 keep "th". Every other count takes its
                            // suffix from the last digit. For example, 1 gives "1st", 11 gives
                            // "11th", 22 gives "22nd" and 113 gives "113th".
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
                    introPrice to secondText
                } else {
                    // Without an intro period, the price line holds the period text. The
                    // per-period price goes on the second line only when the unit is not blank.
                    tvWeekPrice.visibility = View.GONE
                    val (durationCount, durationUnit) = offer.formatDurationParts(resources, false)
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
                    val offerDurationStr = formatPeriod(offer, true)
                    if (offerDurationStr != null) {
                        secondText = offerDurationStr
                    }
                    secondText to perPeriodText
                }
                tvPrice.text = priceText

                if (secondLine != null) {
                    tvPerWeek.text = secondLine
                    tvPerWeek.visibility = View.VISIBLE
                } else {
                    tvPerWeek.visibility = View.GONE
                }

                periodLayout.setOnClickListener {
                    viewModel.onOfferSelected(offer)
                }

                periodLayout.isSelected = offer == selectedOffer

                binding.offersContainer.addView(itemRoot)
                return@forEach
            } while (false)
            ExceptionUtils.nullPointer(
                "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
            )
            return
        }

        updateButtonState()
    }

    fun updateSummary(offer: Offer?) {
        // An SBP payment method takes priority over the featured-offer text. Otherwise the saved
        // default summary is used.
        binding.summaryText.text = when {
            viewModel.paymentMethodStore.paymentMethodFlow.value == PaymentMethod.SBP ->
                getString(R.string.get_premium_feature_rank)
            offer != null && offer.isFeatured -> getString(
                R.string.get_premium_v3_fragment_summary_bonus,
                formatOfferLabel(offer)
            )

            else -> titleText
        }
    }

    fun updateButtonState() {
        // The button is enabled only while there is a purchase target.
        binding.buyButton.isEnabled = viewModel.purchaseTargetFlow.value != null
    }

    /**
     * The four state views are progressBar, offersLayout, errorText and noOffersText. Each state
     * function shows exactly one of them and hides the other three.
     */
    fun showLoading() {
        binding.progressBar.visibility = View.VISIBLE
        binding.offersLayout.visibility = View.GONE
        binding.errorText.visibility = View.GONE
        binding.noOffersText.visibility = View.GONE
    }

    fun loadOffers(inflater: LayoutInflater, offers: List<Offer>) {
        // Any exception thrown while rendering switches the screen to the error state instead of
        // leaving the loading state up.
        runCatching {
            renderOffers(inflater, offers)
            binding.progressBar.visibility = View.GONE
            binding.offersLayout.visibility = View.VISIBLE
            binding.errorText.visibility = View.GONE
            binding.noOffersText.visibility = View.GONE
        }
            .onFailure(::showOffersError)
    }

    fun showNoOffersState() {
        // The fragment tag is appended to the log key.
        logService.log("showNoOffersLabel$tag")
        binding.progressBar.visibility = View.GONE
        binding.offersLayout.visibility = View.GONE
        binding.errorText.visibility = View.GONE
        binding.noOffersText.visibility = View.VISIBLE
    }

    fun showOffersError(error: Throwable) {
        logService.logError("showOffersLoadingError$tag", error)
        binding.progressBar.visibility = View.GONE
        binding.offersLayout.visibility = View.GONE
        binding.errorText.visibility = View.VISIBLE
        binding.noOffersText.visibility = View.GONE
    }

    fun formatOfferLabel(offer: Offer): CharSequence {
        val str1 = offer.countAt(0).toInt().toString()
        val discount = offer.discountAt(0)
        val str2 = discount?.toInt()?.toString() ?: ""

        val period = formatPeriod(offer, false)
        // When no readable period exists, the label is logged as an error and becomes an empty
        // string rather than a partial text.
        if (period == null) {
            logService.logError("humanReadableDurationError$tag", Exception(offer.toString()))
            return ""
        }

        val stringBuilder = StringBuilder()
        // Here is a worked example with periodLabel "P", count 10, discount 7 and period "month".
        // The text is "P 10  7/month", "P 10" covers 0..4 and gets the strikethrough, grey and
        // italic spans, and "7" covers 6..7 and is bold. Without a discount, int1 is -1 and no
        // spans are added.
        val start = stringBuilder.length
        stringBuilder.append(offer.periodLabel)
        stringBuilder.append(" ")
        stringBuilder.append(str1)
        val length1 = stringBuilder.length
        val int1: Int
        if (str2.length > 0) {
            stringBuilder.append("  ")
            int1 = stringBuilder.length
            stringBuilder.append(str2)
        } else {
            int1 = -1
        }
        val int2 = if (int1 != -2) stringBuilder.length else -1
        val ss = SpannableString(stringBuilder.append("/").append(period).toString())
        // The first price is struck through, the second one is bold
        if (int1 != -1) {
            ss.setSpan(StyleSpan(Typeface.BOLD), int1, int2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            ss.setSpan(StrikethroughSpan(), start, length1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            ss.setSpan(
                ForegroundColorSpan(requireContext().getColor(R.color.textSecondaryColor)),
                start, length1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ss.setSpan(StyleSpan(Typeface.ITALIC), start, length1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return ss
    }

    fun formatPeriod(
        offer: Offer,
        alwaysShowCount: Boolean
    ): String? {
        val (periodCount, periodLabel) = formatPeriodParts(resources, offer.billingPeriod())
        // A zero period count returns null. Callers then show no period text.
        if (periodCount == 0L) return null
        else {
            val lowerTitleCaseLabel = periodLabel.lowercase(Locale.getDefault())
            // With a count of 1, "month" is returned, or "1 month" when alwaysShowCount is set.
            // Other counts always include the number, as in "3 months".
            if (periodCount == 1L && !alwaysShowCount) {
                return lowerTitleCaseLabel
            } else {
                return "$periodCount $lowerTitleCaseLabel"
            }
        }
    }
}
