/*
 * Shows a paywall screen built in Compose and sends each user action to PaywallV4ViewModel. In
 * onAttach, the fragment gets its injected fields from the hosting MainActivity's component; the
 * view model is then built through the injected factory. While the view is resumed, a premium flag
 * from the view model triggers a success dialog. The offer and purchase-progress flows feed
 * BroPaywallScreen, and its clicks go back to the view model or to navigation.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.v4

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import com.lordavex.common.hideActionBarForMe
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.core.ViewModelFactory
import com.lordavex.fast.simplevpnpro.ui.applyNavigationBarsInsets
import com.lordavex.fast.simplevpnpro.ui.applyStatusBarInsets
import com.lordavex.fast.simplevpnpro.ui.showPremiumSubscriptionSuccessDialog
import com.lordavex.fast.simplevpnpro.ui.theme.AppTheme
import com.lordavex.logger.api.LogService
import javax.inject.Inject
import kotlinx.coroutines.launch

class PaywallV4Fragment : Fragment() {

    /**
     * The viewModels delegate is lazy, so viewModelFactory is only read on first access; that
     * access must come after onAttach has run the injection.
     */
    internal val viewModel: PaywallV4ViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var logService: LogService
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as MainActivity).activityComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        hideActionBarForMe()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below RESUMED and starts again on each resume,
            // so the dialog only appears while the screen is in front.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.isPremiumEnable.collect {
                    if (it) {
                        showPremiumSubscriptionSuccessDialog()
                    }
                }
            }
        }

        return ComposeView(requireActivity()).apply {
            applyNavigationBarsInsets()
            applyStatusBarInsets()

            setContent {
                AppTheme {
                    // The State objects themselves are passed, so BroPaywallScreen reads them and
                    // recomposes whenever either flow emits.
                    val offerData = viewModel.v4OfferPack.collectAsStateWithLifecycle()
                    val purchaseInProcess = viewModel.purchaseInProcess.collectAsStateWithLifecycle()

                    BroPaywallScreen(
                        offerDataRes = offerData,
                        isOnPurchase = purchaseInProcess,
                        onContinueClick = {
                            viewModel.makePurchase(requireActivity())
                        }, onOfferClick = { offerPack ->
                            viewModel.selectOffer(offerPack)
                        }, onTermsClick = {
                            viewModel.showTerms((activity))
                        }, onCloseClick = {
                            findNavController().navigateUp()
                        }
                    )
                }
            }
        }
    }
}
