/*
 * Delegates to the given owner producer on each call and returns whatever it yields, without
 * caching.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer(
    private val ownerProducer: Function0<ViewModelStoreOwner>
) :
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
