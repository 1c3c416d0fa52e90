/*
 * Tracks which of four label–checkbox pairs the user has toggled and reports the whole selection
 * to a callback after each tap; onCreateView wires each pair, and every tap updates the label, the
 * shared tag set and the checkbox in that order.
 */
package com.lordavex.fast.simplevpnpro.ui.survey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import com.lordavex.fast.simplevpnpro.databinding.FragmentSurveyPage2Binding

class SurveyPage2 : Fragment() {
    private lateinit var binding: FragmentSurveyPage2Binding
    /**
     * A later registration replaces the earlier one; while this is null, taps still change the
     * selection but report nothing.
     */
    private var listener: ((List<String>) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSurveyPage2Binding.inflate(inflater, container, false)
        binding.apply {
            setSelectListener(lb1, cb1)
            setSelectListener(lb2, cb2)
            setSelectListener(lb3, cb3)
            setSelectListener(lb4, cb4)
        }

        return binding.root
    }

    /**
     * Insertion-ordered: tapping "a" then "b" reports ["a", "b"]; tapping "a" again then reports
     * ["b"].
     */
    private val selectedTags = mutableSetOf<String>()

    private fun setSelectListener(view: View, checkBox: CheckBox) {
        view.setOnClickListener {
            view.isSelected = !view.isSelected
            val tag = view.tag.toString()

            if (!view.isSelected) {
                selectedTags.remove(tag)
            } else {
                selectedTags.add(tag)
            }

            checkBox.isChecked = view.isSelected
            listener?.invoke(selectedTags.toList())
        }
    }

    fun setOnTagSelectedListener(listener: (List<String>) -> Unit) {
        this.listener = listener
    }
}
