/*
 * Watches for logged-out states only while the owner is resumed, restarting the collection on each
 * resume.
 */
package com.lordavex.fast.simplevpnpro

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun repeatUserState(owner: LifecycleOwner, activity: MainActivity) {
    owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        collectUserState(activity)
    }
}
