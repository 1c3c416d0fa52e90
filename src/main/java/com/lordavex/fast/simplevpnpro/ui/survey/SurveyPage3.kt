/*
 * Collects a multi-choice answer from four tappable labels, each paired with a checkbox that
 * follows its label's selected state; every tap rebuilds the tag list from one set and pushes a
 * fresh copy to the registered callback, so the receiver never holds the live set.
 */
package com.lordavex.fast.simplevpnpro.ui.survey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import com.lordavex.fast.simplevpnpro.databinding.FragmentSurveyPage3Binding

class SurveyPage3 : Fragment() {
    private lateinit var binding: FragmentSurveyPage3Binding
    private var listener: ((List<String>) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSurveyPage3Binding.inflate(inflater, container, false)
        binding.apply {
            setSelectListener(lb1, cb1)
            setSelectListener(lb2, cb2)
            setSelectListener(lb3, cb3)
            setSelectListener(lb4, cb4)
        }

        return binding.root
    }

    private val selectedTags = mutableSetOf<String>()

    private fun setSelectListener(view: View, checkBox: CheckBox) {
        view.setOnClickListener {
            view.isSelected = !view.isSelected
            // A view with no tag yields the string "null" here, since Kotlin's toString on a null
            // receiver returns that.
            val tag = view.tag.toString()

            if (!view.isSelected) {
                selectedTags.remove(tag)
            } else {
                selectedTags.add(tag)
            }

            checkBox.isChecked = view.isSelected
            // toList copies, so a list already handed to the callback stays unchanged by later
            // taps; with no listener set nothing is sent.
            listener?.invoke(selectedTags.toList())
        }
    }

    fun setOnTagSelectedListener(listener: (List<String>) -> Unit) {
        this.listener = listener
    }
}
