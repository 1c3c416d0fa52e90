/*
 * Hosts the subscription management screen as Compose content inside a fragment and shows a dialog
 * whenever the view model reports an action error. Injection in onAttach supplies the factory that
 * the lazy view model needs on first read, and both the composable and the error collector read
 * that view model afterwards. The composable renders the view model's info and button flows and
 * sends each button action back with the fragment attached.
 */
package com.lordavex.fast.simplevpnpro.ui.subscription

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.core.ViewModelFactory
import javax.inject.Inject
import kotlinx.coroutines.launch

class SubscriptionFragment : Fragment() {

    /**
     * The factory lambda runs only on first access, so the lateinit factory must already be set by
     * then.
     */
    val viewModel by viewModels<SubscriptionViewModel> { factory }

    @Inject lateinit var factory: ViewModelFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Requires a MainActivity host, and must be injected before the view model is first used.
        (activity as MainActivity).activityComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireActivity()).apply {
            // The listener replaces the view's own inset handling and hands the insets on
            // unchanged.
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets -> insets }
            setContent {

                SubscriptionScreen(this@SubscriptionFragment)

            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection is tied to the view lifecycle and stops when the view is destroyed; every
        // true value opens a new dialog, and false values are ignored.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.hasActionError.collect {
            // isAdded skips the dialog once the fragment has been detached from its host.
            if(isAdded && it)
                showErrorDialog(view.context)
        } }
    }

    private fun showErrorDialog(context: Context) {
        AlertDialog.Builder(context)
            .setMessage(R.string.m_error_fetch_data)
            .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}

/**
 * The manage screen fed from the fragment's view model; every button goes back to the view model
 * together with the fragment, which navigation and dialogs need.
 */
@Composable
fun SubscriptionScreen(fragment: SubscriptionFragment) {
    // Reading the view model here requires the fragment to be attached and injected already.
    val viewModel = fragment.viewModel
    SubscriptionsManageScreen(
        infoPackResource = viewModel.infoPack.collectAsState(),
        buttonPresenceResource = viewModel.buttonPresence.collectAsState(),
        onAction = { action -> viewModel.onAction(action, fragment) },
    )
}
