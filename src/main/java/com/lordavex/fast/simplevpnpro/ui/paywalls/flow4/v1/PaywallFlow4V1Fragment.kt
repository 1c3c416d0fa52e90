/*
 * Hosts a subscription paywall as a Compose screen inside a fragment and wires it to
 * PaywallFlow4V1ViewModel. Dependencies come from the hosting LoadingActivity's component in
 * onAttach, before the lazily created view model needs its factory. While the view is resumed, the
 * fragment watches the premium flag to show a success dialog. User actions in the screen are
 * forwarded to the view model, and back navigation is blocked for the fragment's lifetime.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v1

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
import com.lordavex.fast.simplevpnpro.core.ViewModelFactory
import com.lordavex.fast.simplevpnpro.ui.applyNavigationBarsInsets
import com.lordavex.fast.simplevpnpro.ui.loading.LoadingActivity
import com.lordavex.fast.simplevpnpro.ui.showPremiumSubscriptionSuccessDialog
import com.lordavex.fast.simplevpnpro.ui.theme.AppTheme
import com.lordavex.logger.api.LogService
import javax.inject.Inject
import kotlinx.coroutines.launch

class PaywallFlow4V1Fragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var logService: LogService

    /**
     * The factory lambda runs only on first access of viewModel, so onAttach must have injected
     * viewModelFactory by then.
     */
    private val viewModel: PaywallFlow4V1ViewModel by viewModels {
        viewModelFactory
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as LoadingActivity).activityComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses are swallowed while this paywall is shown.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = Unit
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled whenever the view drops below RESUMED and restarts on
            // resume, so the dialog appears only while the screen is in the foreground.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.isPremiumEnable.collect { premiumEnabled ->
                    if (premiumEnabled) {
                        showPremiumSubscriptionSuccessDialog()
                    }
                }
            }
        }
        return ComposeView(requireContext()).apply {
            applyNavigationBarsInsets()
            setContent {
                AppTheme {
                    // Both values are passed as Compose State objects without being read here, so
                    // the screen itself recomposes when they change.
                    val purchaseScreenData = viewModel.purchaseScreenData.collectAsStateWithLifecycle()
                    val purchaseInProcess = viewModel.purchaseInProcess.collectAsStateWithLifecycle()

                    PaywallFlow4V1Screen(
                        dataState = purchaseScreenData,
                        isOnProgress = purchaseInProcess,
                        onTermsClick = { viewModel.showTerms(activity) },
                        onPrivacyClick = { viewModel.showPrivacy(activity) },
                        onSubscribeClick = { viewModel.makePurchase(requireActivity()) },
                        tryForFree = { viewModel.activateFreeTrialAndClose(this@PaywallFlow4V1Fragment) }
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, not only on first display.
        viewModel.onResume()
    }
}
