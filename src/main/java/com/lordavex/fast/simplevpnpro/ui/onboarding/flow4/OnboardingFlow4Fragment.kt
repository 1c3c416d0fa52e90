/*
 * Shows the fourth onboarding screen as Compose content inside the loading activity, hiding the
 * activity's action bar while present and re-showing it on destroy. Back presses are swallowed,
 * the screen's callback navigates up, and each resume reports the last page to the view model.
 */
package com.lordavex.fast.simplevpnpro.ui.onboarding.flow4

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import com.lordavex.fast.simplevpnpro.core.ViewModelFactory
import com.lordavex.fast.simplevpnpro.ui.applyNavigationBarsInsets
import com.lordavex.fast.simplevpnpro.ui.loading.LoadingActivity
import com.lordavex.fast.simplevpnpro.ui.theme.AppTheme
import javax.inject.Inject

class OnboardingFlow4Fragment : Fragment() {
    /**
     * Injected in onAttach, and must be set before viewModel is first read, since the delegate
     * reads it then.
     */
    lateinit var factory: ViewModelFactory
        @Inject set

    private val viewModel by viewModels<OnboardingFlow4ViewModel> {
        factory
    }

    /**
     * Records whether the bar was visible when the view was created, so onDestroy re-shows only a
     * bar this fragment hid.
     */
    private var isActionBarShowing = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as LoadingActivity).activityComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this fragment's lifecycle, so the empty callback blocks system back only while
        // the fragment is started.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // do nothing
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // A missing action bar counts as hidden, so nothing is restored later.
        isActionBarShowing = (activity as LoadingActivity).supportActionBar?.isShowing ?: false

        if (isActionBarShowing)
            (activity as LoadingActivity).supportActionBar?.hide()

        val view = ComposeView(requireContext())

        view.applyNavigationBarsInsets()

        view.setContent {
            AppTheme {
                OnboardingFlow4Screen({
                    view.findNavController().navigateUp()
                })
            }
        }

        return view
    }

    override fun onDestroy() {
        if (isActionBarShowing)
            (activity as LoadingActivity).supportActionBar?.show()

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onShowLastPage()
    }
}
