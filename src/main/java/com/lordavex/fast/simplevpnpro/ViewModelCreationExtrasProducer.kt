/*
 * Supplies CreationExtras as a no-argument function, falling back to the activity's default
 * extras.
 */
package com.lordavex.fast.simplevpnpro

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // The defaults apply only when no producer was given, because a given producer's result
        // type is non-null.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
