/*
 * Shows a cancelable confirm dialog over the home fragment. Only the OK button passes the host
 * activity to the view model's static replace handler.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import android.app.AlertDialog
import android.widget.Button
import android.widget.TextView
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.R

class StaticConfigReplaceDialog(private val fragment: HomeFragment) {
    fun show() {
        // Returns without showing anything when the fragment has no activity attached.
        val activity = fragment.activity as MainActivity? ?: return
        val layout = fragment.layoutInflater.inflate(R.layout.dialog_ok_cancel, null)
        layout.findViewById<TextView>(R.id.dialog_message).setText(R.string.sure_replace_static_config)
        val alertDialog =
            AlertDialog.Builder(activity, R.style.CustomDialog).setView(layout)
                .setCancelable(true).create()

        layout.findViewById<Button>(R.id.btn_ok).setOnClickListener {
            // The dialog is dismissed before the handoff, so it closes whatever the handler then
            // does.
            alertDialog.dismiss()
            fragment.viewModel.staticReplaceClick(activity)
        }
        layout.findViewById<Button>(R.id.btn_cancel).setOnClickListener { alertDialog.dismiss() }
        alertDialog.show()
    }
}
