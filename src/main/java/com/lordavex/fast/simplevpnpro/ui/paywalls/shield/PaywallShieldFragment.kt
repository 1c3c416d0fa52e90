/*
 * Hosts the shield paywall as a Compose screen and wires its buttons to PaywallShieldViewModel.
 * onAttach injects the dependencies from whichever activity hosts the fragment. This must happen
 * before the view model is first used, because the viewModels delegate reads viewModelFactory
 * lazily. onCreateView starts watching the premium state, shows a success dialog and navigates up
 * once premium is enabled, and returns the screen. onViewCreated then blocks the system back
 * press.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.shield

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
import androidx.navigation.fragment.findNavController
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.core.ViewModelFactory
import com.lordavex.fast.simplevpnpro.ui.applyNavigationBarsInsets
import com.lordavex.fast.simplevpnpro.ui.loading.LoadingActivity
import com.lordavex.fast.simplevpnpro.ui.showPremiumSubscriptionSuccessDialog
import com.lordavex.fast.simplevpnpro.ui.theme.AppTheme
import com.lordavex.logger.api.LogService
import javax.inject.Inject
import kotlinx.coroutines.launch

class PaywallShieldFragment : Fragment() {
    /**
     * The lazy delegate first touches viewModelFactory inside onCreateView, after onAttach has
     * injected it.
     */
    private val viewModel: PaywallShieldViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var logService: LogService

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Any host other than LoadingActivity is cast to MainActivity, so the fragment can only be
        // attached to one of these two activities.
        when (val activity = activity) {
            is LoadingActivity -> activity.activityComponent.inject(this)

            else -> (activity as MainActivity).activityComponent.inject(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below RESUMED and restarts on the next
            // resume, so the dialog only appears while the paywall is in front.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.isPremiumEnable.collect { isPremiumEnabled ->
                    if (isPremiumEnabled) {
                        this@PaywallShieldFragment.showPremiumSubscriptionSuccessDialog {
                            // Runs from the dialog's callback and pops the paywall off the back
                            // stack.
                            findNavController().navigateUp()
                        }
                    }
                }
            }
        }
        return ComposeView(requireActivity()).apply {
            applyNavigationBarsInsets(this)
            setContent {
                AppTheme {
                    val dataPack = viewModel.dataPack.collectAsStateWithLifecycle()
                    // Both values are passed as State objects rather than read here, so the screen
                    // reads them itself and recomposes when they change.
                    val purchaseInProcess =
                        viewModel.purchaseInProcess.collectAsStateWithLifecycle()
                    ShieldPaywallScreen(
                        offerDataRes = dataPack,
                        isOnPurchase = purchaseInProcess,
                        onBuyClick = { viewModel.makePurchase(requireActivity(), it) },
                        onTermsClick = { viewModel.showTerms(activity) },
                        onCloseClick = { viewModel.navigateToPostPaywallOrClose(this@PaywallShieldFragment, arguments) }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Swallows the back press so the paywall can only be left through its own controls
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // The callback is created enabled and tied to viewLifecycleOwner, so back presses
                // are blocked only while this view exists.
                override fun handleOnBackPressed() {
                }
            })
    }
}
