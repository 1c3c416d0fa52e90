/*
 * Binds the menu item's visibility to the subscribe flag while the owner is resumed, restarting
 * collection after each pause.
 */
package com.lordavex.fast.simplevpnpro

import android.view.MenuItem

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun repeatSubscribe(owner: LifecycleOwner, activity: MainActivity, menuItem: MenuItem) {
    owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        collectSubscribe(activity, menuItem)
    }
}
