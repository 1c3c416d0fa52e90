/*
 * Shows a subscription paywall where the user sees the offers, picks one, toggles a trial and
 * starts a purchase, while the view model holds all offer and purchase state. onCreateView
 * inflates the binding, sends clicks to the view model, and starts four collectors: the selected
 * offer, purchase progress, offer loading and premium status. These collectors share helpers that
 * swap the offer body for a wait panel showing either a progress bar or an error. The
 * isPayDescriptionVisible flag keeps the selected offer's trial state through hide and show
 * cycles, so the trial price panel comes back only when it applies.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.astro

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.lordavex.common.boundresource.Resourcer
import com.lordavex.common.hideActionBarForMe
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.core.ViewModelFactory
import com.lordavex.fast.simplevpnpro.core.common.adaptToDurationText
import com.lordavex.fast.simplevpnpro.databinding.FragmentPaywallAstroBinding
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer
import com.lordavex.fast.simplevpnpro.ui.applyStatusBarInsets
import com.lordavex.fast.simplevpnpro.ui.showPremiumSubscriptionSuccessDialog
import com.lordavex.logger.api.LogService
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class PaywallAstroFragment : Fragment() {

    private var isTermsFullTextVisible = false
    private lateinit var listAdapter: AstroAdapter

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private val viewModel: PaywallAstroViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var logService: LogService
    /**
     * Set by the selected-offer collector and read by showBody. After loading or purchasing, the
     * trial price panel reappears only if the current offer has a trial.
     */
    var isPayDescriptionVisible = false


    /**
     * Created once with the device locale and used only by setPayDescription to format the trial
     * end date as day, full month name and four-digit year.
     */
    private val dateFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
    private lateinit var binding: FragmentPaywallAstroBinding


    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as MainActivity).activityComponent.inject(this)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        hideActionBarForMe()
        binding = FragmentPaywallAstroBinding.inflate(inflater, container, false)
        // A tap on an offer only reports it to the view model. The button label, trial switch and
        // pay description change later, when selectedOffer emits.
        listAdapter = AstroAdapter(requireContext()) {
            viewModel.selectOffer(it)
        }
        binding.offersRecycler.adapter = listAdapter
        binding.closeBtn.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.btnMakePurchase.setOnClickListener {
            viewModel.makePurchase(requireActivity())

        }

        viewModel.registerTerms(binding.footer.termsContainer, requireActivity())
        binding.btnEnableTrial.root.setOnClickListener {
            viewModel.tryToSwitchTrial()
        }
        // Every collector runs on viewLifecycleOwner under repeatOnLifecycle(RESUMED). Collection
        // stops when the fragment pauses and restarts when it resumes, and it never outlives the
        // view that binding points to.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.selectedOffer.collect { selOffer ->
                    binding.run {
                        // The trial counts as on only when an offer is selected and it has a
                        // trial. A null selection turns the switch off and gives the plain
                        // continue label.
                        val isTrialEnabled = selOffer != null && selOffer.hasTrial()
                        setTrialSwitch(isTrialEnabled)
                        btnMakePurchase.findViewById<TextView>(R.id.textTvPurch).text =
                            getMakePurchaseText(selOffer)
                        if (isTrialEnabled && selOffer != null) {
                            isPayDescriptionVisible = true
                            payDescription.root.visibility = View.VISIBLE
                            setPayDescription(binding, selOffer)
                        } else {
                            isPayDescriptionVisible = false
                            // INVISIBLE rather than GONE keeps the panel's space in the layout, so
                            // turning the trial on or off does not move the other views.
                            payDescription.root.visibility = View.INVISIBLE
                        }
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // This collector and the offers collector both toggle the same body and wait
                // views, so whichever emits last decides what is on screen.
                viewModel.purchaseInProcess.collect { purchaseInProcess ->
                    if (purchaseInProcess) {
                        hideBody()
                        showProgressbar()
                    } else {
                        hideWait()
                        showBody()
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.offers.collect {
                    when (it) {
                        is Resourcer.Loading -> {
                            hideBody()
                            showProgressbar()
                        }

                        is Resourcer.Success -> {
                            // The pair is the trial-not-enabled flag, then the offer list.
                            val (isTrialNotEnabled, offersList) = it.asSuccess().data
                            // The adapter gets the negation of the pair's first value, which is
                            // true when the trial is enabled.
                            listAdapter.submitList(offersList, !isTrialNotEnabled)
                            hideWait()
                            showBody()
                        }

                        is Resourcer.Error -> {
                            // On error the body stays hidden, and the wait panel shows the error
                            // text in place of the spinner.
                            hideBody()
                            showErrorText()
                        }
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.isPremiumEnable.collect {
                    if (it) {
                        // The success dialog appears each time the flow emits true while the view
                        // is resumed. A false emission does nothing.
                        showPremiumSubscriptionSuccessDialog()
                    }
                }
            }
        }
        binding.root.applyStatusBarInsets()
        return binding.root
    }

    private fun setTrialSwitch(isTrialEnabled: Boolean) {
        binding.btnEnableTrial.run {
            // The root's selected state, the switch and the no-payments text all follow one flag,
            // so they cannot disagree.
            root.isSelected = isTrialEnabled
            customSwitch.isChecked = isTrialEnabled
            noPaymentsNowText.isVisible = isTrialEnabled
        }
    }

    private fun hideBody() {
        // isPayDescriptionVisible is left unchanged here, so showBody can put the trial panel back
        // as it was.
        binding.run {
            offersRecycler.visibility = View.INVISIBLE
            btnMakePurchase.visibility = View.INVISIBLE
            payDescription.root.visibility = View.INVISIBLE
            btnEnableTrial.root.visibility = View.INVISIBLE
        }
    }

    private fun showBody() {
        binding.run {
            offersRecycler.visibility = View.VISIBLE
            btnMakePurchase.visibility = View.VISIBLE
            // When the flag is false, the pay description is left as it is, which is INVISIBLE
            // after either hideBody or the selected-offer collector.
            if (isPayDescriptionVisible) {
                payDescription.root.visibility = View.VISIBLE
            }
            btnEnableTrial.root.visibility = View.VISIBLE
        }
    }

    private fun setPayDescription(
        binding: FragmentPaywallAstroBinding, offer: SubscriptionOffer
    ) {
        val resources = requireContext().resources
        val trialDuration = offer.trialHumanReadableDuration(resources, true)
        // This call uses " " as the separator, while the button label in getMakePurchaseText uses
        // "-" with the same other arguments.
        val trialDurationStr = adaptToDurationText(trialDuration, true, " ", false)

        binding.payDescription.trialDurationText.text =
            getString(R.string.s_free, trialDurationStr)
        // The trial line shows the currency code and a fixed zero amount. The full-price line
        // shows the offer's formatted price after the same code.
        binding.payDescription.priceTrialText.text = offer.currencyCode + " 00.00"
        binding.payDescription.priceText.text = "${offer.currencyCode} ${offer.formattedPrice()}"
        // Текущая дата
        val currentDate = Calendar.getInstance()
        currentDate.time = Date()
        // trialDuration.first (the count; second is its unit) is added as a number of days. A value
        // of 7 puts the due date seven days after today, and Calendar rolls over as needed.
        currentDate.add(Calendar.DAY_OF_YEAR, trialDuration.first.toInt())
        val dueDateStr = dateFormat.format(currentDate.time)
        binding.payDescription.startFullPriceText.text = getString(R.string.due_s, dueDateStr)
    }

    private fun getMakePurchaseText(offer: SubscriptionOffer?): String {
        // A null offer fails this check just like an offer without a trial, so both get the plain
        // continue label.
        return if (offer?.hasTrial() == true) {
            val resources = requireContext().resources
            val trialDurationLongStr = adaptToDurationText(
                offer.trialHumanReadableDuration(
                    resources
                ), true, "-", false
            )
            // If the duration text is blank, the plain label is used instead of a trial label with
            // an empty gap.
            if (trialDurationLongStr.isBlank()) {
                getString(R.string.continue_t)
            } else {
                getString(R.string.try_s_trial, trialDurationLongStr)
            }
        } else {
            getString(R.string.continue_t)
        }
    }

    private fun showErrorText() {
        // Exactly one of the spinner and the error text is visible, and the no-offers view is
        // always hidden here.
        binding.wait.run {
            root.isVisible = true
            progressBar.isVisible = false
            noOffers.isVisible = false
            offersLoadingError.isVisible = true
        }

    }

    private fun showProgressbar() {
        // This is the mirror of showErrorText: the spinner is visible and the error and no-offers
        // views are hidden.
        binding.wait.run {
            root.isVisible = true
            progressBar.isVisible = true
            noOffers.isVisible = false
            offersLoadingError.isVisible = false
        }

    }

    private fun hideWait() {
        // The whole wait panel uses GONE so it takes no space, while hideBody uses INVISIBLE and
        // keeps the body's layout.
        binding.wait.run { root.isGone = true }
    }
}
