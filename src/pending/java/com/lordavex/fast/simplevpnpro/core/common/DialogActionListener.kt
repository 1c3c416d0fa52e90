/*
 * Sends a dialog button click to a cancel or OK handler based on mode, passing along the shared
 * view reference, the dialog and the callback.
 */
package com.lordavex.fast.simplevpnpro.core.common

import android.app.AlertDialog
import android.view.View
import kotlin.jvm.internal.Ref

class DialogActionListener(
    val target: Ref.ObjectRef<View?>,
    val dialog: AlertDialog,
    val callback: () -> Unit,
    mode: Int
) : View.OnClickListener {

    val mode: Int

    init {
        this.mode = mode
    }

    override fun onClick(view: View?) {
        // Only MODE_CANCEL (0) takes the cancel path; any other mode value goes to OK.
        when (mode) {
            MODE_CANCEL -> onCancelClicked(target, dialog, callback, view)
            else -> onOkClicked(target, dialog, callback, view)
        }
    }

    companion object {
        const val MODE_CANCEL = 0
    }
}
