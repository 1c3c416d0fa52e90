/*
 * Collects premium status while the owner is resumed, cancelling on pause and restarting on each
 * resume.
 */
package com.lordavex.fast.simplevpnpro

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun repeatPremiumStatus(owner: LifecycleOwner, activity: MainActivity) {
    owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        collectPremiumStatus(activity)
    }
}
