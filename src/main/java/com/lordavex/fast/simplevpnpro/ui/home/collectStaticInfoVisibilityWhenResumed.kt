/*
 * Toggles the static control container from the view model's flag while the view is resumed.
 * repeatOnLifecycle cancels collection below RESUMED and suspends the caller until the lifecycle
 * is destroyed.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

suspend fun collectStaticInfoVisibilityWhenResumed(
    fragment: Fragment,
    homeFragment: HomeFragment
) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        // collectLatest cancels handling of a value that is still in progress when a newer value
        // arrives.
        homeFragment.viewModel.shouldShowStaticInfoFlow.collectLatest { shouldShowStaticInfo ->
            if (shouldShowStaticInfo) {
                homeFragment.binding.containerConnectionInfo.staticControlContainer.root.visibility =
                    View.VISIBLE
            } else {
                homeFragment.binding.containerConnectionInfo.staticControlContainer.root.visibility =
                    View.GONE
            }
        }
    }
}
