/*
 * Adapter that calls the given owner producer afresh on every invocation, without caching its
 * result.
 */
package com.lordavex.fast.simplevpnpro.ui.recommendapps

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
