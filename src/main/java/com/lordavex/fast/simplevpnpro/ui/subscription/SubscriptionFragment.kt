package com.lordavex.fast.simplevpnpro.ui.subscription

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.lordavex.fast.simplevpnpro.MainActivity
import kotlinx.coroutines.launch
import unnamed.ConnectionStore
import unnamed.ResultSuccess
import unnamed.SubscriptionViewModel

class SubscriptionFragment : Fragment() {

    val viewModel by viewModels<SubscriptionViewModel> { preferences }

    lateinit var preferences: ConnectionStore

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Requires a MainActivity host, and must be set before the view model is first used.
        preferences = (activity as MainActivity).getActivityComponent().connectionStore()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireActivity()).apply {
            // Returns the insets unchanged instead of letting the view apply them itself.
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets -> insets }
            setContent {

                SubscriptionScreen(this@SubscriptionFragment)

            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The empty collector only keeps this flow active while the view exists.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.offer_mult.collect {
        } }
        // A successful result clears the activity's firstActivatePurchase flag.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.result_js.collect {
            if (it is ResultSuccess) {
                (requireActivity() as MainActivity).firstActivatePurchase = false
            }
        } }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.onBillingError.collect {
            // Skips the dialog once the fragment has been detached.
            if(isAdded)
                showErrorDialog(view.context)
        } }
    }
}
