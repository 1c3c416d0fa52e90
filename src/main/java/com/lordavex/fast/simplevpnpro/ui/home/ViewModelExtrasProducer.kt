/*
 * Acts as a no-argument function that yields the CreationExtras for creating a ViewModel. The
 * owner is held as a Lazy, so it is resolved only when the caller gives no extras.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProducer(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val owner: Lazy<ViewModelStoreOwner>
) :
    Function0<CreationExtras> {
    /**
     * Caller-supplied extras win unless null; next the owner's defaults, else Empty.
     */
    override fun invoke(): CreationExtras {
        val producer = extrasProducer
        if (producer != null) {
            val extras = producer()
            if (extras != null) return extras
        }
        // Reached only when there is no producer or it returned null. Reading value resolves the
        // Lazy owner here, on first use, and later calls reuse the same owner.
        val resolvedOwner = owner.value
        return if (resolvedOwner is HasDefaultViewModelProviderFactory) resolvedOwner.defaultViewModelCreationExtras
        else CreationExtras.Empty
    }
}
