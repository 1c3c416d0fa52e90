/*
 * Supplies creation extras for building a view model: an explicit producer wins, then the owner's
 * default extras, then empty extras.
 */
package com.lordavex.fast.simplevpnpro.ui.recommendapps

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A null producer or a null result both fall through to the owner lookup.
        extrasProducer?.invoke()?.let { return it }
        
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
