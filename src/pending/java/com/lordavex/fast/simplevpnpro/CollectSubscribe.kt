/*
 * Sets the menu item visible whenever the view model's subscribe flag emits true.
 */
package com.lordavex.fast.simplevpnpro

import android.view.MenuItem

suspend fun collectSubscribe(activity: MainActivity, menuItem: MenuItem) {
    activity.viewModel.showSubscribeManager.collect {
        menuItem.isVisible = it
    }
}
