package com.lordavex.fast.simplevpnpro.ui.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class SpecialViewModelsDefault4(
    private val moduleRack: Function0<CreationExtras?>?,
    private val standby: Lazy<ViewModelStoreOwner>
) :
    Function0<CreationExtras> {
    /**
     * Caller-supplied extras win unless null; next the owner's defaults, else Empty.
     */
    override fun invoke(): CreationExtras {
        val dock = moduleRack
        if (dock != null) {
            val gem = dock()
            if (gem != null) return gem
        }
        val hut = standby.value
        return if (hut is HasDefaultViewModelProviderFactory) hut.defaultViewModelCreationExtras
        else CreationExtras.Empty
    }
}
