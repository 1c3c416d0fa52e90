/*
 * Shows a Compose paywall screen driven by PaywallFlow4V2ViewModel. onAttach injects dependencies
 * from whichever activity hosts it, and onCreate passes the launched-from-loading flag to the view
 * model and sends back presses to the close path. onCreateView watches the premium state while
 * resumed to show a success dialog. It also feeds three view-model state flows into the screen,
 * whose click callbacks go back to the view model.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v2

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
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.core.ViewModelFactory
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer
import com.lordavex.fast.simplevpnpro.ui.applyNavigationBarsInsets
import com.lordavex.fast.simplevpnpro.ui.loading.LoadingActivity
import com.lordavex.fast.simplevpnpro.ui.showPremiumSubscriptionSuccessDialog
import com.lordavex.fast.simplevpnpro.ui.theme.AppTheme
import com.lordavex.logger.api.LogService
import javax.inject.Inject
import kotlinx.coroutines.launch

class PaywallFlow4V2Fragment : Fragment() {

    @Inject
    lateinit var logService: LogService

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var navOptionsBuilder: NavOptions.Builder

    /**
     * viewModels is lazy, so this factory lambda first runs on first access in onCreate. By then
     * onAttach has already filled viewModelFactory; reading viewModel before onAttach would hit an
     * uninitialized lateinit.
     */
    private val viewModel: PaywallFlow4V2ViewModel by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity = activity
        // Any host that is not a LoadingActivity is cast to MainActivity, and any other host type
        // throws ClassCastException here.
        if (activity is LoadingActivity) {
            activity.activityComponent.inject(this)
        } else {
            (activity as MainActivity).activityComponent.inject(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle and a missing key both give false.
        viewModel.setIsLaunchedFromLoadingScreen(
            arguments?.getBoolean(LoadingActivity.IS_START_FROM_LOADING_SCREEN_KEY, false) ?: false
        )
        // Back leaves the paywall the same way its close control does.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // The callback is enabled from construction and tied to this fragment's lifecycle.
            // While the fragment is started, every back press goes to onClose instead of the
            // default handling.
            override fun handleOnBackPressed() = onClose()
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Scoped to the view lifecycle, so this collection ends when the view is destroyed and a
        // new one starts with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled on leaving RESUMED and restarts on each resume. The dialog
            // can only appear while resumed, and it appears again whenever a restarted collection
            // receives true.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.isPremiumEnable.collect { premiumEnabled ->
                    if (premiumEnabled) {
                        showPremiumSubscriptionSuccessDialog()
                    }
                }
            }
        }
        // The view is built in code rather than inflated; container and savedInstanceState are not
        // used.
        return ComposeView(requireContext()).apply {
            applyNavigationBarsInsets()
            setContent {
                AppTheme {
                    // Each flow becomes Compose State, collected only while the lifecycle is at
                    // least STARTED. The State objects themselves go to the screen, which reads
                    // their values.
                    val dataState = viewModel.offerData.collectAsStateWithLifecycle()
                    val isOnProgress = viewModel.purchaseInProcess.collectAsStateWithLifecycle()
                    val hideCloseButton = viewModel.hideCloseButton.collectAsStateWithLifecycle()
                    PaywallFlow4V2Screen(
                        dataState = dataState,
                        isOnProgress = isOnProgress,
                        hideCloseButton = hideCloseButton,
                        onTermsClick = { viewModel.showTerms(activity) },
                        onPrivacyClick = { viewModel.showPrivacy(activity) },
                        onSubscribeClick = { offer -> onOfferSelected(offer) },
                        onCloseClick = { onClose() },
                    )
                }
            }
        }
    }

    /**
     * requireActivity throws if the fragment is detached when the offer is chosen.
     */
    private fun onOfferSelected(offer: SubscriptionOffer) {
        viewModel.makePurchase(requireActivity(), offer)
    }

    private fun onClose() {
        // Arguments are forwarded unchanged and may be null.
        viewModel.navigateToPostPaywallOrClose(this, arguments)
    }

    override fun onResume() {
        super.onResume()
        // Runs after the framework's own onResume has completed.
        viewModel.onResume()
    }
}
