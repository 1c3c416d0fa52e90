/*
 * Hosts a Compose paywall for a one-time offer, injected from whichever activity hosts it.
 * onCreate reads an offer duration and a reject-dialog flag from the arguments, and onResume
 * passes both to the view model on every resume. The screen draws its data, remaining time and
 * purchase progress from view model flows. Its callbacks start a purchase, show the terms, or
 * close the paywall. While the view is resumed, a true premium value shows a success dialog that
 * then navigates up. Back presses are consumed, so the close callback is the only exit the
 * fragment itself offers.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.onetimenew

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.lordavex.common.hideActionBarForMe
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.core.ViewModelFactory
import com.lordavex.fast.simplevpnpro.ui.applyNavigationBarsInsets
import com.lordavex.fast.simplevpnpro.ui.loading.LoadingActivity
import com.lordavex.fast.simplevpnpro.ui.navigateToPoppingSelf
import com.lordavex.fast.simplevpnpro.ui.showPremiumSubscriptionSuccessDialog
import com.lordavex.fast.simplevpnpro.ui.theme.AppTheme
import com.lordavex.logger.api.LogService
import javax.inject.Inject
import kotlin.properties.Delegates
import kotlinx.coroutines.launch

class PaywallOneTimeNewFragment : Fragment() {

    /**
     * The notNull delegate throws if this is read before it is set; onCreate assigns it before
     * onResume reads it, which keeps that order safe.
     */
    private var specialOfferDuration: Long by Delegates.notNull()

    private var navigateToRejectByDialog: Boolean = false

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var logService: LogService

    @Inject
    lateinit var navOptionsBuilder: NavOptions.Builder

    private val viewModel: PaywallOneTimeNewViewModel
            by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity = activity
        // Any host other than LoadingActivity is cast to MainActivity, so a third host type would
        // throw ClassCastException here.
        if (activity is LoadingActivity) {
            activity.activityComponent.inject(this)
        } else {
            (activity as MainActivity).activityComponent.inject(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to 0L, so a duration of zero is passed on to the view model.
        specialOfferDuration = arguments?.getLong(SPECIAL_OFFER_DURATION_KEY, 0L) ?: 0L
        // This flag chooses between opening the reject dialog and simply popping the back stack on
        // close, and it is also sent to the view model on resume.
        navigateToRejectByDialog = arguments?.getBoolean("key_navigate_to_reject_by_dialog", false) ?: false

        // Swallow system back presses while the paywall is shown
        requireActivity().onBackPressedDispatcher.addCallback(
            this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {}
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below RESUMED and restarts on each
            // resume, so a true value can be collected again after a pause.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.isPremiumEnable.collect { isPremiumEnable ->
                    if (isPremiumEnable) {
                        showPremiumSubscriptionSuccessDialog {
                            findNavController().navigateUp()
                        }
                    }
                }
            }
        }
        hideActionBarForMe()
        return ComposeView(requireActivity()).apply {
            applyNavigationBarsInsets()
            setContent {
                AppTheme {
                    val dataPack = viewModel.dataPack.collectAsStateWithLifecycle()
                    val purchaseInProcess = viewModel.purchaseInProcess.collectAsStateWithLifecycle()
                    val specialOfferRemainTime =
                        viewModel.specialOfferRemainTime.collectAsStateWithLifecycle()
                    OneTimeNewPaywallScreen(
                        dataPack,
                        specialOfferRemainTime,
                        purchaseInProcess,
                        { offer ->
                            viewModel.makePurchase(requireActivity(), offer)
                        },
                        { viewModel.showTerms(activity) },
                        { navigateToRejectDialogOrClose() }
                    )
                }
            }
        }
    }

    /**
     * Navigation errors are caught by runCatching and logged as an analytic event rather than
     * crashing the close button.
     */
    fun navigateToRejectDialogOrClose() {
        runCatching {
            if (navigateToRejectByDialog) {
                // The reject dialog is opened with no arguments, using the injected options
                // builder.
                findNavController().navigateToPoppingSelf(
                    R.id.rejectBuySubsDialog,
                    null,
                    navOptionsBuilder
                )
            } else {
                findNavController().popBackStack()
            }
        }.onFailure { logService.analyticLog("post_paywall_skipped_err") }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only the first, always with the values read once in
        // onCreate.
        viewModel.onResume(specialOfferDuration, navigateToRejectByDialog)
    }

    companion object {
        const val SPECIAL_OFFER_DURATION_KEY = "special_offer_duration_key"
    }
}
