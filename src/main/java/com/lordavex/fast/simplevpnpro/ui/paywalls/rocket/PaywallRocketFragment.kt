/*
 * Shows a subscription paywall: a list of offers, a trial switch, a purchase button and a payment
 * schedule for trial offers. Dependencies are injected in onAttach, and onCreateView then inflates
 * the binding, wires clicks to the view model and starts four collectors that run only while the
 * view is resumed. Loading, errors and an active purchase swap the offer body for a wait panel,
 * and success swaps it back. The selected offer drives the switch, the button label and the pay
 * description, and isPayDescriptionVisible lets showBody restore that description only when the
 * current offer has a trial.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.rocket

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.lordavex.common.boundresource.Resourcer
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.core.ViewModelFactory
import com.lordavex.fast.simplevpnpro.core.common.adaptToDurationText
import com.lordavex.fast.simplevpnpro.databinding.FragmentPaywallBroRocketBinding
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer
import com.lordavex.fast.simplevpnpro.ui.showPremiumSubscriptionSuccessDialog
import com.lordavex.logger.api.LogService
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class PaywallRocketFragment : Fragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * The factory is read lazily on first access to viewModel, which happens in onCreateView,
     * after onAttach has injected viewModelFactory; touching viewModel earlier would hit an
     * uninitialised lateinit.
     */
    private val viewModel by viewModels<PaywallRocketViewModel> {
        viewModelFactory
    }
    @Inject lateinit var logService: LogService

    lateinit var listAdapter: RocketAdapter
    private var isTermsFullTextVisible = false
    /**
     * Written by the selectedOffer collector and read by showBody, so re-showing the body after
     * loading or purchasing keeps the description hidden for offers without a trial.
     */
    var isPayDescriptionVisible = false

    lateinit var binding: FragmentPaywallBroRocketBinding

    // Formatters
    private val dateFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())

    // Текст кнопки покупки
    private fun getMakePurchaseText(offer: SubscriptionOffer?): String {
        // A null offer or one without a trial always gets the generic continue label.
        return if (offer != null && offer.hasTrial()) {
            val durationTerm = adaptToDurationText(
                offer.trialHumanReadableDuration(requireContext().resources),
                true,
                "-",
                false,
            )

            // If the trial duration formats to blank text, the label falls back to continue rather
            // than showing a trial label with an empty duration.
            if (durationTerm.isNotBlank())
                requireContext().getString(R.string.try_s_trial, durationTerm)
            else
                requireContext().getString(R.string.continue_t)
        } else {
            requireContext().getString(R.string.continue_t)
        }
    }

    // Вёрстка описания оплат при Trial
    private fun setPayDescription(
        binding: FragmentPaywallBroRocketBinding,
        offer: SubscriptionOffer,
    ) {
        // The first component of this result is used below as a number of days to add to today.
        val timeTrial =
            offer.trialHumanReadableDuration(requireContext().resources, true)
        val trialDuration = adaptToDurationText(timeTrial, true, " ", false)
        binding.payDescription.trialDurationText.text = requireContext()
            .getString(R.string.s_free, trialDuration)
        // The trial period is shown as a zero price in the offer's currency.
        binding.payDescription.priceTrialText.text = "${offer.currencyCode} 00.00"
        binding.payDescription.priceText.text = "${offer.currencyCode} ${offer.formattedPrice()}"

        val calendar = Calendar.getInstance()
        calendar.time = Date()
        // Calendar.add rolls over month and year ends, so a first value of 7 gives the date seven
        // days from today, even across a month boundary.
        calendar.add(Calendar.DAY_OF_YEAR, timeTrial.first.toInt())
        val firstPayDate = dateFormat.format(calendar.time)
        binding.payDescription.startFullPriceText.text =
            requireContext().getString(R.string.due_s, firstPayDate)
    }

    /**
     * Keeps the switch, the selected state of its container and the no-payments hint consistent
     * with one flag.
     */
    private fun setTrialSwitch(isChecked: Boolean) = binding.btnEnableTrial.run {
        if (isChecked) {
            root.isSelected = true
            customSwitch.isChecked = true

            noPaymentsNowText.visibility = View.VISIBLE

        } else {
            root.isSelected = false
            customSwitch.isChecked = false

            noPaymentsNowText.visibility = View.GONE
        }
    }

    fun onCloseClicked(view: View) {
        findNavController().navigateUp()
    }

    private fun onTermsToggleClicked(view: View) {
        isTermsFullTextVisible = !isTermsFullTextVisible
        // A maxLines of 0 hides the terms text, and Integer.MAX_VALUE shows all of it; each click
        // flips between the two, and the first click expands it.
        binding.footer.subscriptionTermsFullText.maxLines =
            if (isTermsFullTextVisible) Integer.MAX_VALUE else 0
    }

    fun onOfferSelected(offer: SubscriptionOffer) {
        viewModel.selectOffer(offer)
    }

    fun onMakePurchaseClicked(view: View) {
        viewModel.makePurchase(requireActivity())
    }

    fun onTrialSwitchClicked(view: View) = viewModel.tryToSwitchTrial()

    /**
     * Injection must run here, before onCreateView reads viewModel, because the factory and
     * logService are lateinit.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as MainActivity).activityComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The inflated view is not attached to the container; the root is returned at the end
        // instead.
        binding = FragmentPaywallBroRocketBinding.inflate(inflater, container, false)
        // header
        binding.headerRocket.root.visibility = View.VISIBLE
        binding.headerBro.root.visibility = View.GONE
        // list
        listAdapter = RocketAdapter(
            requireContext(),
            this@PaywallRocketFragment::onOfferSelected,
        )
        binding.offersRecycler.adapter = listAdapter

        // clicks
        binding.closeBtn.setOnClickListener { onCloseClicked(it) }
        binding.btnMakePurchase.setOnClickListener { onMakePurchaseClicked(it) }
        binding.footer.subscriptionTerms.setOnClickListener {
            onTermsToggleClicked(it)
        }
        viewModel.registerTerms(binding.footer.termsContainer, requireActivity())
        binding.btnEnableTrial.root.setOnClickListener { onTrialSwitchClicked(it) }

        // Bindings
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled whenever the view leaves the resumed state and starts again
            // on resume, so the UI is updated only while the user can see it.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.selectedOffer.collect { offer ->
                    (offer != null && offer.hasTrial()).let {
                        setTrialSwitch(it)
                        binding.btnMakePurchase.findViewById<TextView>(R.id.textTvPurch).text =
                            getMakePurchaseText(offer)
                        // The null check lets offer be smart-cast to non-null for
                        // setPayDescription; it is already implied by it.
                        if (it && offer != null) {
                            isPayDescriptionVisible = true
                            binding.payDescription.root.visibility = View.VISIBLE
                            setPayDescription(binding, offer)
                        }
                        else {
                            isPayDescriptionVisible = false
                            // INVISIBLE rather than GONE keeps the description's space, so the
                            // layout does not shift when switching between trial and non-trial
                            // offers.
                            binding.payDescription.root.visibility = View.INVISIBLE
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // While a purchase runs, the offers are replaced by the spinner; when it ends, the
                // body returns, and showBody respects the current pay description flag.
                viewModel.purchaseInProcess.collect {
                    if (it) {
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
                // Each Resourcer state maps to one screen: a spinner while loading, error text on
                // failure, and the filled list on success.
                viewModel.offers.collect { result ->
                    when(result) {
                        is Resourcer.Loading -> {
                            hideBody()
                            showProgressbar()
                        }
                        is Resourcer.Error -> {
                            hideBody()
                            showErrorText()
                        }
                        is Resourcer.Success -> {
                            // The !! throws if a Success carries null data; the data destructures
                            // into a trial flag and the offer list passed to the adapter.
                            val (isTrial, offers) = result.asSuccess().data!!
                            listAdapter.submitList(
                                offers,
                                isTrial,
                            )
                            hideWait()
                            showBody()
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // The success dialog is shown each time a true premium state is collected, and a
                // false state does nothing.
                viewModel.isPremiumEnable.collect { premiumState ->
                    if (premiumState) {
                        showPremiumSubscriptionSuccessDialog()
                    }
                }
            }
        }

        return binding.root
    }

    private fun hideBody() {
        binding.run {
            // INVISIBLE keeps the body's layout space while the wait panel covers it.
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
            // Unlike the other views, the description is shown only when the current offer has a
            // trial.
            if (isPayDescriptionVisible) payDescription.root.visibility = View.VISIBLE
            btnEnableTrial.root.visibility = View.VISIBLE
        }
    }

    /**
     * GONE removes the whole wait panel, including the spinner and error text.
     */
    private fun hideWait() { binding.wait.root.visibility = View.GONE }

    private fun showProgressbar() {
        binding.wait.run {
            root.visibility = View.VISIBLE
            progressBar.visibility = View.VISIBLE
            // Both wait-panel states shown here hide noOffers; only the spinner or the loading
            // error is ever visible.
            noOffers.visibility = View.GONE
            offersLoadingError.visibility = View.GONE
        }
    }

    private fun showErrorText() {
        binding.wait.run {
            root.visibility = View.VISIBLE
            progressBar.visibility = View.GONE
            noOffers.visibility = View.GONE
            offersLoadingError.visibility = View.VISIBLE
        }
    }
}
