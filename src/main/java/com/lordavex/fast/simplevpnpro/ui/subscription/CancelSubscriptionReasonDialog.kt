/*
 * Shows a dialog where the user picks one of a fixed list of cancellation reasons, and passes the
 * chosen text to a callback. onCreateDialog adds one radio button per reason to the inflated
 * layout and wires that layout's own buttons: cancel only closes, and OK sends the checked
 * button's text to onSubmit, then closes.
 */
package com.lordavex.fast.simplevpnpro.ui.subscription

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.lordavex.fast.simplevpnpro.databinding.DialogCancelSubscriptionReasonBinding

class CancelSubscriptionReasonDialog(private val onSubmit: ((String) -> Unit)? = null) : DialogFragment() {
    /**
     * The list order is the radio button order, and the submitted value is this exact text.
     */
    private val reasons = listOf(
        "Низкая скорость / не грузит сайты, YouTube",
        "Не работает (не подключается) ВПН",
        "Дорого",
        "Другое"
    )

    /**
     * This is set in onCreateDialog, so reading it earlier throws.
     */
    lateinit var binding: DialogCancelSubscriptionReasonBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system (rotation, process restart) it has no callback to submit to:
        // it closes, and the screen's cancel button asks again.
        if (onSubmit == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogCancelSubscriptionReasonBinding.inflate(layoutInflater)
        val radioGroup = binding.radioGroup

        reasons.forEach { reason ->
            val radioButton = RadioButton(requireContext())
            // Each button gets a fresh id so the group can track which one is checked and
            // findViewById can find it later.
            radioButton.id = View.generateViewId()
            radioButton.text = reason
            radioGroup.addView(radioButton)
        }

        binding.cancelButton.setOnClickListener {
            dismiss()
        }

        // Submits the text of the checked reason, or asks the user to pick one
        binding.okButton.setOnClickListener {
            val selectedId = radioGroup.checkedRadioButtonId
            // With nothing checked the id is -1 (View.NO_ID), so the lookup returns null and the
            // toast branch runs.
            val radioButton: RadioButton? = binding.root.findViewById(selectedId)
            radioButton?.let {
                onSubmit?.invoke(it.text.toString())
                dismiss()
            } ?: run {
                Toast.makeText(
                    requireContext(),
                    "Выберите причину",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        return AlertDialog.Builder(requireContext())
            .setView(binding.root)
            .create()
    }
}
