/*
 * Shows a paywall in a fragment whose content is drawn with Compose, and leaves the screen once a
 * subscription purchase is reported. onAttach injects dependencies from the host activity's
 * component; this must happen before the view model is first read, because its factory is
 * injected. onCreateView starts a purchase-state collector tied to the view lifecycle, then builds
 * a ComposeView that renders package and purchase-progress state and passes user actions to the
 * view model together with this fragment.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.timepackfirst

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.lordavex.common.hideActionBarForMe
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.core.ViewModelFactory
import com.lordavex.fast.simplevpnpro.ui.applyNavigationBarsInsets
import com.lordavex.fast.simplevpnpro.ui.loading.LoadingActivity
import com.lordavex.fast.simplevpnpro.ui.showPremiumSubscriptionSuccessDialog
import com.lordavex.fast.simplevpnpro.ui.theme.AppTheme
import com.lordavex.logger.api.LogService
import javax.inject.Inject
import kotlinx.coroutines.launch

class PaywallTimePackFirstFragment : Fragment() {

    @Inject lateinit var logService: LogService
    @Inject lateinit var viewModelFactory: ViewModelFactory
    private val viewModel: PaywallTimePackFirstViewModel by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Any host that is not a LoadingActivity is cast to MainActivity, so the fragment needs
        // one of these two hosts to be injected.
        when (val activity = activity) {
            is LoadingActivity -> activity.activityComponent.inject(this)
            else -> (activity as MainActivity).activityComponent.inject(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        hideActionBarForMe()

        // Collect purchase state only while the view is resumed
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.hasPurchasedSubscription.collect {
                    // A false emission is ignored, so the screen stays open until a true value
                    // arrives.
                    if (it) {
                        showPremiumSubscriptionSuccessDialog {
                            // Closing the success dialog leaves this paywall by navigating up from
                            // the current destination.
                            findNavController().navigateUp()
                        }
                    }
                }
            }
        }

        return ComposeView(requireActivity()).apply {
            applyNavigationBarsInsets()
            setContent {
                AppTheme {
                    // The State holders themselves are passed down, so the screen reads their
                    // values and recomposes when they change.
                    val packagesDataState = viewModel.packagesDataState.collectAsStateWithLifecycle()
                    val purchaseInProcess = viewModel.purchaseInProcess.collectAsStateWithLifecycle()

                    // Remembering the lambda keyed on this fragment keeps one callback instance
                    // across recompositions; each action reaches the view model along with the
                    // fragment.
                    val userAction = remember(this@PaywallTimePackFirstFragment) {
                        { action: UserAction ->
                            viewModel.onAction(action, this@PaywallTimePackFirstFragment)
                        }
                    }

                    TimePackFirstScreen(
                        packagesDataState,
                        purchaseInProcess,
                        userAction
                    )
                }
            }
        }
    }
}
