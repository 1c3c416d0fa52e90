/*
 * Returns the activity's default view model factory, read anew from the activity every time invoke
 * runs.
 */
package com.lordavex.fast.simplevpnpro

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
