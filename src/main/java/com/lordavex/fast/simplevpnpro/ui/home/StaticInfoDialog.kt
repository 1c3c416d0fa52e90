/*
 * Shows a cancelable single-button dialog with the static info text over the home fragment's
 * activity. OK only dismisses it.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import android.app.AlertDialog
import android.widget.Button
import android.widget.TextView
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.R

class StaticInfoDialog(private val fragment: HomeFragment) {
    fun show() {
        // Returns without inflating or showing anything when no activity is attached.
        val activity = fragment.activity as MainActivity? ?: return
        val layout = fragment.layoutInflater.inflate(R.layout.dialog_ok, null)
        layout.findViewById<TextView>(R.id.messageTV).setText(R.string.static_info_text)
        val alertDialog =
            AlertDialog.Builder(activity, R.style.CustomDialog).setView(layout)
                .setCancelable(true).create()

        // Dismissal is the only action; nothing else is called.
        layout.findViewById<Button>(R.id.btnOk).setOnClickListener { alertDialog.dismiss() }
        alertDialog.show()
    }
}
