/*
 * Shows the fourth onboarding screen as a Compose view inside LoadingActivity, with the system
 * back press disabled. The activity's component injects the factory in onAttach, and the lazily
 * created view model reads it. The screen's two callbacks pass the last-page event and the finish
 * click to that view model, and the finish handler receives the fragment itself.
 */
package com.lordavex.fast.simplevpnpro.ui.onboarding.v4

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lordavex.fast.simplevpnpro.core.ViewModelFactory
import com.lordavex.fast.simplevpnpro.ui.applyNavigationBarsInsets
import com.lordavex.fast.simplevpnpro.ui.loading.LoadingActivity
import com.lordavex.fast.simplevpnpro.ui.theme.AppTheme
import javax.inject.Inject

class Onboarding4Fragment : Fragment() {

    @Inject
    lateinit var factory: ViewModelFactory

    private val viewModel: Onboarding4ViewModel by viewModels { factory }

    /**
     * Injection must finish before anything reads viewModel, because the viewModels delegate reads
     * factory on first access. The cast throws if any other activity hosts this fragment.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as LoadingActivity).activityComponent.inject(this)
    }

    /**
     * Registering the callback with this fragment as lifecycle owner ties it to the fragment, so
     * it is removed when the fragment is destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses are swallowed while onboarding is shown.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {}
            },
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            applyNavigationBarsInsets()
            setContent {
                AppTheme {
                    // The view model is first created when one of these lambdas runs, not when the
                    // content is composed.
                    OnboardingV4Screen(
                        onShowLastPage = { viewModel.onShowLastPage() },
                        onFinishClick = { viewModel.showPaywallOrFinish(this@Onboarding4Fragment) },
                    )
                }
            }
        }
}
