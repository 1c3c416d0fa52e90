/*
 * Shows a Compose paywall screen inside a fragment and passes the user's actions to
 * PaywallCupViewModel. The view model's dependencies come from the host activity's component in
 * onAttach, and the view model is only created after that, when it is first accessed. The dataPack
 * and purchaseInProcess flows drive the screen, and a premium flow that emits true shows the
 * success dialog. Buy, terms and close taps go to the view model, and back presses are blocked.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.cup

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
import com.lordavex.common.hideActionBarForMe
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.core.ViewModelFactory
import com.lordavex.fast.simplevpnpro.ui.applyNavigationBarsInsets
import com.lordavex.fast.simplevpnpro.ui.applyStatusBarInsets
import com.lordavex.fast.simplevpnpro.ui.loading.LoadingActivity
import com.lordavex.fast.simplevpnpro.ui.showPremiumSubscriptionSuccessDialog
import com.lordavex.fast.simplevpnpro.ui.theme.AppTheme
import com.lordavex.logger.api.LogService
import javax.inject.Inject
import kotlinx.coroutines.launch

class PaywallCupFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var logService: LogService


    /**
     * The viewModels delegate is lazy, so the lateinit factory is only read on first access, after
     * onAttach has injected it.
     */
    private val viewModel: PaywallCupViewModel by viewModels(
        factoryProducer = { viewModelFactory }
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity = this.activity
        // Any host that is not LoadingActivity is cast to MainActivity, so any other host activity
        // makes the cast throw.
        if (activity is LoadingActivity) {
            activity.activityComponent.inject(this)
        } else {
            (activity as MainActivity).activityComponent.inject(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        hideActionBarForMe()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches RESUMED and is cancelled when it drops
            // below it, so the dialog is only triggered while the fragment is resumed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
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
                    // The State holders are passed to CupPaywallScreen, not read values, so the
                    // screen decides where it reads them.
                    val dataPack = viewModel.dataPack.collectAsStateWithLifecycle()
                    val purchaseInProcess = viewModel.purchaseInProcess.collectAsStateWithLifecycle()

                    CupPaywallScreen(
                        offerDataRes = dataPack,
                        isOnPurchase = purchaseInProcess,
                        onBuyClick = { offer ->
                            viewModel.makePurchase(requireActivity(), offer)
                        },
                        onTermsClick = {
                            viewModel.showTerms(activity)
                        },
                        onCloseClick = {
                            viewModel.navigateToPostPaywallOrClose(this@PaywallCupFragment, arguments)
                        }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is tied to the view lifecycle, so it is removed when the view is destroyed
        // and does not block back after that.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // Back presses are swallowed while the paywall is shown.
                override fun handleOnBackPressed() { }
            }
        )
    }

}
