/*
 * Shows a loading screen built entirely in Compose while authorization runs, and registers a
 * back-press handler bound to the fragment's lifecycle. onAttach resolves the view model from
 * MainActivity's component, so it is ready before onCreate adds the back callback and before
 * onCreateView hands the fragment to LoadingContentLambda.
 */
package com.lordavex.fast.simplevpnpro.ui.loading

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.lordavex.fast.simplevpnpro.MainActivity
import unnamed.AuthStateHolder
import unnamed.AuthStateProvider
import unnamed.LoadingAuthViewModel
import unnamed.LoadingBackPressCallback
import unnamed.LoadingContentLambda

class LoadingAuthorizationFragment : Fragment() {

    /**
     * This is initialised at construction, before onAttach, so its creation cannot use the
     * injected view model.
     */
    val authState = AuthStateHolder(AuthStateProvider(this, 0))

    lateinit var viewModel: LoadingAuthViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast requires the host to be MainActivity; any other host throws ClassCastException
        // here.
        val component = (activity as MainActivity).activityComponent().appComponent
        // The settings value is fetched but not stored; only the view model is kept.
        component.settingsProvider.get()
        viewModel = component.loadingViewModelProvider.get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Регистрируем обработчик BACK
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            LoadingBackPressCallback(this, false, 3)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                LoadingContentLambda(this@LoadingAuthorizationFragment)
            }
        }
    }
}
