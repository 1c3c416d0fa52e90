package com.lordavex.fast.simplevpnpro.ui.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class SpecialViewModelsDefault3(private val road: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // Reading the Lazy resolves the owner on first use.
        return road.value.viewModelStore
    }
}
