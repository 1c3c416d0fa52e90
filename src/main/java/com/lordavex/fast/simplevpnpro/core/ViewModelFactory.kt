/*
 * Supplies ViewModel instances from an injected map of classes to Providers.
 */
package com.lordavex.fast.simplevpnpro.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

class ViewModelFactory @Inject constructor(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        (creators[modelClass] ?: creators.entries.firstOrNull {
            modelClass.isAssignableFrom(it.key)
        }?.value ?: throw IllegalArgumentException("unknown model class $modelClass"))
        .let {
                try {
                    @Suppress("UNCHECKED_CAST")
                    return it.get() as T
                } catch (e: Exception) {
                    // Wraps provider failures; the unknown-class exception above is not wrapped.
                    throw RuntimeException(e)
                }
            }
}
}
