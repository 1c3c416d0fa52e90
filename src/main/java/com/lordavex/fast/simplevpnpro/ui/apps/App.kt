package com.lordavex.fast.simplevpnpro.ui.apps

import android.graphics.drawable.Drawable

/**
 * An installed app shown in the apps list.
 */
class App {
    var image: Drawable? = null
    var name: String? = null
    var checked = false
    /**
     * Holds "apply_to_all" for the switch-all row, which has no icon.
     */
    var packageName: String? = null
}
