/*
 * Shows a Compose paywall inside a fragment and connects the screen's state flows and click
 * callbacks to QuickOfferViewModel. Dependencies are injected in onAttach, before onCreate reads
 * the fragment arguments and first touches the view model built from the injected factory. While
 * the view is resumed, a premium flag of true shows a success dialog whose callback navigates up.
 * Each resume may push a start popup dialog, at most once per fragment instance, and the back
 * button is taken over so that leaving goes through the screen's close action.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer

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
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import com.lordavex.common.isRussia
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.core.ViewModelFactory
import com.lordavex.fast.simplevpnpro.ui.applyNavigationBarsInsets
import com.lordavex.fast.simplevpnpro.ui.loading.LoadingActivity
import com.lordavex.fast.simplevpnpro.ui.showPremiumSubscriptionSuccessDialog
import com.lordavex.fast.simplevpnpro.ui.theme.AppTheme
import com.lordavex.logger.api.LogService
import javax.inject.Inject
import kotlinx.coroutines.launch

class PaywallQuickOfferFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var logService: LogService

    /**
     * The factory lambda runs only when the view model is first read, so injection in onAttach
     * must happen before that first read in onCreate.
     */
    private val viewModel: QuickOfferViewModel by viewModels {
        viewModelFactory
    }

    private var shouldShowPopup = true
    /**
     * This is set before navigating, so later onResume calls, such as on returning from the popup,
     * do not open it again; it is not saved, so a recreated fragment starts at false.
     */
    private var isPopupShowed = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host that is not LoadingActivity is cast to MainActivity, so attaching to another
        // activity type throws ClassCastException.
        if (activity is LoadingActivity)
            (activity as LoadingActivity).activityComponent.inject(this)
        else
            (activity as MainActivity).activityComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle and a missing key both give true.
        shouldShowPopup = arguments?.getBoolean(SHOULD_SHOW_POPUP_KEY, true) ?: true
        // Without arguments the safe call yields null, so the view model gets a nullable Boolean.
        viewModel.setIsStartFromOnboarding(arguments?.getBoolean("is_start_from_onboarding", false))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view leaves RESUMED and starts again on the next resume,
            // so the dialog never opens over a paused screen.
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

        return ComposeView(requireContext()).apply {
            applyNavigationBarsInsets()
            setContent {
                AppTheme {
                    PaywallQuickOfferScreen(
                        dataState = viewModel.purchaseScreenData.collectAsStateWithLifecycle(),
                        isOnProgress = viewModel.purchaseInProcess.collectAsStateWithLifecycle(),
                        hideCloseButton = viewModel.hideCloseButton.collectAsStateWithLifecycle(),
                        onTermsClick = {
                            viewModel.showTerms(activity)
                        },
                        onPrivacyClick = {
                            viewModel.showPrivacy(activity)
                        },
                        onSubscribeClick = { data ->
                            viewModel.makePurchase(
                                requireActivity()
                            )
                        },
                        onViewAllPlansClick = {
                            if (findNavController().currentDestination?.id == R.id.paywallQuickOfferFragment)
                                findNavController().navigate(R.id.action_paywallQuickOfferFragment_to_paywallQuickOfferAllPlansDialog)
                        },
                        onCloseClick = {
                            viewModel.navigateToPostPaywallOrClose(this@PaywallQuickOfferFragment, arguments)
                        }
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (shouldShowPopup) {
            if (!isPopupShowed && isRussia()) {
                val navController = findNavController()
                // The popup is only pushed while this fragment is the current destination, not
                // while a dialog such as the plans list sits above it.
                if (navController.currentDestination?.id == R.id.paywallQuickOfferFragment) {
                    isPopupShowed = true
                    navController.navigate(R.id.action_paywallQuickOfferFragment_to_startPopupDialog)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback is enabled from the start and tied to the view lifecycle, so it is removed
        // when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back press is consumed and ignored on this screen
            }
        })
    }

    companion object {
        /**
         * onCreate reads this key, and passing false turns off the start popup.
         */
        const val SHOULD_SHOW_POPUP_KEY = "should_show_popup"
    }

}
