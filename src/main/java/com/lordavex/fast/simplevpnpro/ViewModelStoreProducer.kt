/*
 * Returns the activity's ViewModelStore, fetched from the activity each time invoke runs.
 */
package com.lordavex.fast.simplevpnpro

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
