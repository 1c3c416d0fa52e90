/*
 * Builds a premium-subscription screen that shows purchasable offers as selectable cards and
 * starts a purchase or restore through the injected view model. Dependencies are injected in
 * onAttach, so they must be ready before onCreateView and onViewCreated use them. onViewCreated
 * starts view-model collectors that run only while the view is resumed. The offers stream goes
 * through renderOffers, which inflates one card per offer and preselects the first one. The four
 * show* methods each make exactly one of four mutually exclusive states visible: progress, offers,
 * loading error or no offers.
 */
package com.lordavex.fast.simplevpnpro.ui.getpremium.v3

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.inmobi.media.ld
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.core.logger.LogService
import com.lordavex.fast.simplevpnpro.databinding.FragmentGetPremiumV3Binding
import com.lordavex.fast.simplevpnpro.databinding.OfferCardV3Binding
import com.lordavex.fast.simplevpnpro.services.purchases.offers.Offer
import crashreport.CrashReporter
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import java.util.Locale
import javax.inject.Inject

class GetPremiumV3Fragment : Fragment() {

    /**
     * Assigned in onCreateView, so every method that touches views must run after it, or the
     * lateinit access throws.
     */
    private lateinit var binding: FragmentGetPremiumV3Binding
    private val TAG = "GetPremiumFragment"
    @Inject lateinit var logService: LogService
    @Inject lateinit var viewModel: GetPremiumViewModelV3

    override fun onAttach(context: Context) {
        // The host must be MainActivity, because its activity component fills logService and
        // viewModel; any other host makes the cast throw.
        super.onAttach(context)
        (activity as MainActivity).activityComponent.inject(this)
    }

    /**
     * Returns an empty string and logs an error when the duration has no amount. Otherwise it
     * builds "currency price[  discounted ] / duration" and records character ranges for the
     * spans. For example, USD, 9.99, 4.99 and month give "USD 9.99  4.99 / month": the old price
     * covers 4..8 and the discounted price covers 10..15, including its trailing space.
     */
    private fun formatOfferPrice(offer: Offer): CharSequence {
        val formattedPrice = offer.formattedPrice().toString()
        val formattedPriceWithDiscount = offer.formattedPriceWithDiscount()?.toString() ?: ""
        val durationUnits = getDurationText(offer)
        if (durationUnits == null) {
            logService.logError("humanReadableDurationError$tag", Exception(offer.toString()))
            return ""
        }

        val actualPrice = StringBuilder()
        actualPrice.append(offer.currencyCode).append(" ")

        // Start and end offsets of the regular price, used later for strikethrough and italic.
        val formattedPriceSubstringStart = actualPrice.length
        actualPrice.append(formattedPrice)
        val formattedPriceSubstringEnd = actualPrice.length




        val formattedPriceWithDiscountSubstringStart: Int
        val formattedPriceWithDiscountSubstringEnd: Int
        actualPrice.apply {
            var substringStart = -1
            if (formattedPriceWithDiscount.isNotEmpty()) {
                append("  ")
                substringStart = this.length
                append(formattedPriceWithDiscount)
            }
            append(" ")
            // The end index is read after the trailing space, so the red span includes that space.
            val substringEnd = if (substringStart != -2) this.length else -1

            append("/ ").append(durationUnits)
            formattedPriceWithDiscountSubstringStart = substringStart
            formattedPriceWithDiscountSubstringEnd = substringEnd
        }


        val stringForSpans = actualPrice.toString()
        val actualPriceSpan = SpannableString(stringForSpans)

        // Spans are applied only when there is a discount. Without one, "USD 9.99 / month" is
        // returned unstyled.
        if (formattedPriceWithDiscountSubstringStart != -1) {
            actualPriceSpan.setSpan(ForegroundColorSpan(Color.RED), formattedPriceWithDiscountSubstringStart, formattedPriceWithDiscountSubstringEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            actualPriceSpan.setSpan(StrikethroughSpan(), formattedPriceSubstringStart, formattedPriceSubstringEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            actualPriceSpan.setSpan(StyleSpan(Typeface.ITALIC), formattedPriceSubstringStart, formattedPriceSubstringEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return actualPriceSpan
    }

    /**
     * Turns the offer's (amount, unit) pair into text, with the unit lowercased in the default
     * locale. An amount of 0 gives null. (3, "Months") gives "3 months". (1, "Month") gives
     * "month", or "1 month" when withAmountIfOne is true.
     */
    private fun getDurationText(offer: Offer, withAmountIfOne: Boolean = false): String? {
        val purchaseValue = offer.humanReadableDuration(resources)
        val amount = purchaseValue.first
        val dimension = purchaseValue.second

        if (amount == 0L) return null

        val handleDimension = dimension.lowercase(Locale.getDefault())
        if (amount != 1L || withAmountIfOne)
            return "$amount $handleDimension"


        return "$handleDimension"
    }

    /**
     * Clears the container first, so each new offers emission replaces the cards instead of
     * appending to them. Each pass also reselects the first offer.
     */
    private fun renderOffers(inflater: LayoutInflater, offers: List<Offer>) {
        val allOfferLayouts = binding.offersCardsContainer
        allOfferLayouts.removeAllViews()
        offers.forEachIndexed { index, offer ->
            val offerDescriptionContainer = OfferCardV3Binding.inflate(
                inflater,
                allOfferLayouts,
                false)

            // Card titles always include the amount, such as "1 month", while the price line uses
            // the shorter form without it.
            offerDescriptionContainer.offerNameTV.text = getDurationText(offer, true) ?: ""

            offerDescriptionContainer.offerPriceTV.text = formatOfferPrice(offer)

            offer.trialHumanReadableDuration(resources).let { durationPair ->
                val duration = durationPair.first
                val durationDimension = durationPair.second

                // The trial line is shown only when the offer has a non-blank trial unit, and is
                // hidden otherwise.
                if (!durationDimension.isNullOrBlank()) {
                    val handleDurationDimension = durationDimension.lowercase(Locale.getDefault())
                    offerDescriptionContainer.trialOfferNameTV.text = getString(R.string.get_plutos_plus_offer_trial_info, duration, handleDurationDimension)
                    offerDescriptionContainer.trialOfferNameTV.visibility = View.VISIBLE
                } else {
                    offerDescriptionContainer.trialOfferNameTV.visibility = View.GONE
                }
            }

            // The offer is selected in the view model before the button state is refreshed,
            // because setPurchaseBtnAccessability reads the view model's selection. The highlight
            // is moved only if this card is not already selected.
            offerDescriptionContainer.offerLinearLayout.setOnClickListener { view ->
                viewModel.selectOffer(offer)
                setPurchaseBtnAccessability()
                if (!view.isSelected)
                    switchToSelected(view)
            }

            // The first offer is selected by default, so the purchase button becomes enabled as
            // soon as offers render.
            if (index == 0) {
                offerDescriptionContainer.offerLinearLayout.isSelected = true
                viewModel.selectOffer(offer)
                setPurchaseBtnAccessability()
            }

            allOfferLayouts.addView(offerDescriptionContainer.root)
        }
    }

    /**
     * Clears the selected flag on every card's offerLinearLayout, then sets it on the clicked one,
     * so at most one card is highlighted.
     */
    private fun switchToSelected(offerLinearLayout: View) {
        val allOfferLayouts = binding.offersCardsContainer
        allOfferLayouts.children.forEach {
            if (it is ViewGroup) {
                it.findViewById<View>(R.id.offerLinearLayout)?.isSelected = false
            }
        }
        offerLinearLayout.isSelected = true
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentGetPremiumV3Binding.inflate(inflater, container, false)

        // On API level 24 and above, the terms string goes through ld.k. Older versions use the
        // single-argument Html.fromHtml.
        binding.supscriptionTermText.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ld.k(getString(R.string.premium_subscription_terms))
        } else Html.fromHtml(getString(R.string.premium_subscription_terms))


        return binding.root
    }

    /**
     * Shows only the no-offers label and hides progress, offers and error.
     */
    fun showNoOffersLabel() {
        logService.analyticLog("showNoOffersLabel$tag")

        binding.progressBar.visibility = View.GONE
        binding.offersContainer.visibility = View.GONE
        binding.offersLoadingError.visibility = View.GONE
        binding.noOffers.visibility = View.VISIBLE
    }

    /**
     * Any failure while rendering cards switches the screen to the error state instead of
     * propagating.
     */
    fun showOffers(inflater: LayoutInflater, offers: List<Offer>) {
        try {
            renderOffers(inflater, offers)
            binding.progressBar.visibility = View.GONE
            binding.offersContainer.visibility = View.VISIBLE
            binding.offersLoadingError.visibility = View.GONE
            binding.noOffers.visibility = View.GONE
        } catch (e: Throwable) {
            showOffersLoadingError(e)
        }
    }

    /**
     * Shows only the progress bar. Used at start, while a purchase runs, and for results that are
     * neither error nor success.
     */
    fun showProgressBar() {
        binding.progressBar.visibility = View.VISIBLE
        binding.offersContainer.visibility = View.GONE
        binding.offersLoadingError.visibility = View.GONE
        binding.noOffers.visibility = View.GONE
    }

    /**
     * Logs the error, then shows only the error view.
     */
    fun showOffersLoadingError(error: Throwable) {
        logService.logError("showOffersLoadingError$tag", error)

        binding.progressBar.visibility = View.GONE
        binding.offersContainer.visibility = View.GONE
        binding.offersLoadingError.visibility = View.VISIBLE
        binding.noOffers.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Progress is shown until the offers collector delivers its first result.
        showProgressBar()

        viewLifecycleOwner.lifecycleScope.launch {
            // Each collector is cancelled when the view drops below RESUMED and restarted when it
            // resumes, so emissions are only handled while the view is resumed.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.purchaseInProcess.collect { inProcess ->
                    if (inProcess) {
                        showProgressBar()
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.isPremiumEnable.collect { flag ->
                    if (flag) {
                        try {
                            // When premium becomes enabled, a dialog is shown whose OK button
                            // navigates up. Failures while building the dialog are logged, not
                            // thrown.
                            AlertDialog.Builder(requireContext())
                                    .setTitle(R.string.alert)
                                    .setMessage(R.string.we_hope_you_enjoy_premium)
                                    .setPositiveButton(R.string.ok) { dialogInterface, _ ->
                                        dialogInterface.dismiss()
                                        try {
                                            findNavController().navigateUp()
                                        } catch (e: Throwable) {
                                            Log.e(TAG, e.message.orEmpty())
                                            e.printStackTrace()
                                        }
                                    }
                                    .show()
                        } catch (e: Throwable) {
                            logService.logError("event_code_25045", e)
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // The filter reads purchaseInProcess at each emission, so offer updates during a
                // purchase are dropped and the progress bar stays visible.
                viewModel.offersByDurationDesc
                        .filter { !viewModel.purchaseInProcess.value }
                        .collect { offersBoundResource ->
                            try {
                                // Error is checked before success. A resource that is neither
                                // counts as still loading.
                                if (offersBoundResource.isError) {
                                    showOffersLoadingError(offersBoundResource.error)
                                } else if (offersBoundResource.isSuccess) {
                                    val offers = offersBoundResource.asSuccess().data
                                    if (offers.isNotEmpty()) {
                                        showOffers(layoutInflater, offers)
                                    } else {
                                        showNoOffersLabel()
                                    }
                                } else {
                                    showProgressBar()
                                }
                            } catch (e: Exception) {
                                logService.logError("subscriptions_render_err$tag", e)
                            }
                        }
            }
        }

        // Starts the purchase with the currently selected offer, as held by the view model. The
        // button is enabled only when one is selected.
        binding.makePurchaseBtn.setOnClickListener {
            viewModel.makePurchase(requireActivity())
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // The restore button is visible only while the view model reports restore as
                // enabled.
                viewModel.isRestoreEnabled.collect { isEnabled ->
                    if (isEnabled) {
                        binding.restorePurchaseButton.visibility = View.VISIBLE
                    } else {
                        binding.restorePurchaseButton.visibility = View.GONE
                    }
                }
            }
        }

        binding.restorePurchaseButton.setOnClickListener {
            // Restore runs only after the user confirms with OK.
            showConfirmDialog(R.string.premium_subscription_restore_dialog_title,
                    R.string.premium_subscription_restore_dialog_descr) {
                viewModel.subscriptionChange(requireActivity())
            }
        }
    }

    /**
     * Shows a cancel/OK dialog and runs callbackOk only on OK. An IllegalStateException, which
     * requireActivity throws when the fragment is detached, is reported instead of crashing.
     */
    private fun showConfirmDialog(title: Int, descr: Int, callbackOk: () -> Unit) {
        try {
            AlertDialog.Builder(requireActivity())
                    .setTitle(title)
                    .setMessage(descr)
                    .setNegativeButton(R.string.cancel) { dialog, id ->
                        dialog.dismiss()
                    }
                    .setPositiveButton(R.string.ok) { dialog, id ->
                        dialog.dismiss()
                        callbackOk()
                    }
                    .show()
        } catch (e: IllegalStateException) {
            CrashReporter.getInstance().log("event_code_25045")
            CrashReporter.getInstance().recordException(e)
            e.printStackTrace()
        }
    }

    /**
     * Enables the purchase button exactly when the view model holds a selected offer, so it must
     * run after selectOffer.
     */
    private fun setPurchaseBtnAccessability() {
        binding.makePurchaseBtn.isEnabled = viewModel.selectedOffer.value != null
    }
}
