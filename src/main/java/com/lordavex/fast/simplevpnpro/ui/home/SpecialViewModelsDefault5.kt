package com.lordavex.fast.simplevpnpro.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class SpecialViewModelsDefault5(
    private val front: Fragment, private val core: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val station = core.value
        // The owner's default factory comes first; the fragment's factory is used when the owner
        // has none.
        return if (station is HasDefaultViewModelProviderFactory) station.defaultViewModelProviderFactory
            ?: front.defaultViewModelProviderFactory else front.defaultViewModelProviderFactory
    }
}
