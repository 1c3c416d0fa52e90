/*
 * Shows a one-time purchase offer whose body, progress and error areas are switched by several
 * view-model flows, each collected only while the view is RESUMED. Dependencies are injected from
 * the host activity's component in onAttach, and onCreate reads the reject-dialog flag and
 * swallows system back. onCreateView then wires the buttons and collectors. Leaving goes through
 * navigateToRejectDialogOrClose, reached from the close button or when the countdown runs out. A
 * true premium flag shows a success dialog whose callback navigates up instead.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.onetime

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.lordavex.common.boundresource.Resourcer
import com.lordavex.common.hideActionBarForMe
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.core.ViewModelFactory
import com.lordavex.fast.simplevpnpro.databinding.FragmentPaywallOneTimeOfferBinding
import com.lordavex.fast.simplevpnpro.ui.applyStatusBarInsets
import com.lordavex.fast.simplevpnpro.ui.loading.LoadingActivity
import com.lordavex.fast.simplevpnpro.ui.navigateToPoppingSelf
import com.lordavex.fast.simplevpnpro.ui.showPremiumSubscriptionSuccessDialog
import com.lordavex.logger.api.LogService
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class PaywallOneTimeFragment : Fragment() {

    @Inject
    lateinit var logService: LogService

    @Inject
    lateinit var navOptionsBuilder: NavOptions.Builder

    lateinit var binding: FragmentPaywallOneTimeOfferBinding
    /**
     * Read from the arguments in onCreate; decides whether leaving opens the reject dialog or just
     * pops this screen.
     */
    private var navigateToRejectByDialog: Boolean = false

    /**
     * The delegate reads viewModelFactory on first access, so viewModel must not be used before
     * injection in onAttach has run.
     */
    private val viewModel: PaywallOneTimeViewModel by viewModels {
        viewModelFactory
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Any host that is not LoadingActivity is cast to MainActivity, so a third kind of host
        // would throw ClassCastException here.
        if (activity is LoadingActivity) {
            (activity as LoadingActivity).activityComponent.inject(this)
        } else {
            (activity as MainActivity).activityComponent.inject(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key leave the flag false, so leaving then simply pops the
        // back stack.
        arguments?.let {
            navigateToRejectByDialog =
                it.getBoolean("key_navigate_to_reject_by_dialog", false)
        }

        // Tied to this fragment's lifecycle, so back is consumed only while the fragment is at
        // least STARTED, and the callback is dropped when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // no code to avoid back press
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentPaywallOneTimeOfferBinding.inflate(
            inflater,
            container, false
        )

        with(binding) {
            closeBtn.setOnClickListener { _ -> navigateToRejectDialogOrClose() }
            btnMakePurchase.setOnClickListener { _ -> viewModel.makePurchase(requireActivity()) }

            viewModel.registerTerms(termsContainer, requireActivity())
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    // This flow and the offer flow drive the same areas, so the last emission
                    // wins; a false here after an offer Error hides the error text and shows the
                    // body.
                    viewModel.purchaseInProcess.collect { isInProgress ->
                        when (isInProgress) {
                            true -> {
                                hideBody()
                                showProgressbar()
                            }

                            false -> {
                                hideWait()
                                showBody()
                            }
                        }
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    // Each offer state shows one area: progress while loading, body on success,
                    // error text on failure.
                    viewModel.offer.collect { result ->
                        when (result) {
                            is Resourcer.Loading -> {
                                hideBody()
                                showProgressbar()
                            }

                            is Resourcer.Success -> {
                                hideWait()
                                showBody()
                            }

                            is Resourcer.Error -> {
                                hideBody()
                                showErrorText()
                            }
                        }
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    // A null header falls back to the limited-offer header; INVISIBLE rather than
                    // GONE keeps the header's space so the layout does not shift when they swap.
                    viewModel.paywallHeaderText.collect { string ->
                        if (string == null) {
                            paywallHeaderText.visibility = View.INVISIBLE
                            limitedOfferTextHeader.visibility = View.VISIBLE
                        } else {
                            paywallHeaderText.visibility = View.VISIBLE
                            limitedOfferTextHeader.visibility = View.INVISIBLE
                            paywallHeaderText.text = string
                        }
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    // Loading and Error are dropped; only a ready price text is shown.
                    viewModel.priceText.filter { it.isSuccess() }.map { it.asSuccess().data }
                        .collect { priceText.text = it }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    // Shown as given; the percent sign is already in the text.
                    viewModel.discountText.filter { it.isSuccess() }.map { it.asSuccess().data }
                        .collect { timerLayout.discountPercent.text = it }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    // Each true emission opens a new success dialog; false emissions do nothing.
                    viewModel.isPremiumEnable.collect { isPremiumEnable ->
                        if (isPremiumEnable) {
                            showPremiumSubscriptionSuccessDialog {
                                findNavController().navigateUp()
                            }
                        }
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // Pausing cancels the countdown; each return to RESUMED restarts it from 30.
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    (30 downTo 0).forEach {
                        timerLayout.remainTime.text = it.toString()
                        delay(1000)
                    }
                    // Reached only if the whole countdown finishes without the view dropping below
                    // RESUMED.
                    navigateToRejectDialogOrClose()
                }
            }
        }
        hideActionBarForMe()
        binding.root.applyStatusBarInsets()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, not only the first one.
        viewModel.onResume()
    }

    private fun hideWait() {
        // Hides the whole wait area, including the progress bar and both messages.
        binding.wait.root.visibility = View.GONE
    }

    private fun showBody() {
        binding.body.visibility = View.VISIBLE
    }

    private fun hideBody() {
        // INVISIBLE keeps the body's space in the layout while the progress bar or error text is
        // shown.
        binding.body.visibility = View.INVISIBLE
    }

    /**
     * This and showErrorText differ only in which child of the wait area is visible; both keep the
     * no-offers text hidden.
     */
    private fun showProgressbar() {
        with(binding) {
            wait.root.visibility = View.VISIBLE
            wait.progressBar.visibility = View.VISIBLE
            wait.noOffers.visibility = View.GONE
            wait.offersLoadingError.visibility = View.GONE
        }
    }

    private fun showErrorText() {
        with(binding) {
            wait.root.visibility = View.VISIBLE
            wait.progressBar.visibility = View.GONE
            wait.noOffers.visibility = View.GONE
            wait.offersLoadingError.visibility = View.VISIBLE
        }
    }

    fun navigateToRejectDialogOrClose() {
        // Navigation can throw, for example when there is no NavController or the current
        // destination cannot handle the action. Such a failure is only logged as an analytics
        // event and the screen stays open.
        runCatching {
            when (navigateToRejectByDialog) {
                // The injected navOptionsBuilder is passed along so the dialog is opened with the
                // shared navigation options.
                true -> findNavController().navigateToPoppingSelf(
                    R.id.rejectBuySubsDialog,
                    null,
                    navOptionsBuilder
                )

                else -> findNavController().popBackStack()
            }
        }.exceptionOrNull()?.let {
            logService.analyticLog("post_paywall_skipped_err")
        }
    }
}
