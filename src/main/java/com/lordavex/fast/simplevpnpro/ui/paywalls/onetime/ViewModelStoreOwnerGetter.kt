/*
 * Returns a view model store owner by calling the given producer anew on every invocation, without
 * caching its result.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.onetime

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelStoreOwnerGetter(private val ownerProducer: () -> ViewModelStoreOwner): Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
