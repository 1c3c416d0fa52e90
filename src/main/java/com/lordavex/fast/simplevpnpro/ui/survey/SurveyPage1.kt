/*
 * Shows four tappable rows that toggle selection and report the full set of selected tags to a
 * listener. A click on a row flips its selected state, mirrors that into its checkbox and adds or
 * removes the row's tag string.
 */
package com.lordavex.fast.simplevpnpro.ui.survey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import com.lordavex.fast.simplevpnpro.databinding.FragmentSurveyPage1Binding

class SurveyPage1 : Fragment() {

  private lateinit var binding: FragmentSurveyPage1Binding
  private val selectedTags = mutableSetOf<String>()

  /**
   * Null until set, so clicks before then still change the selection but notify no one.
   */
  private var listener: ((List<String>) -> Unit)? = null

  private fun setSelectListener(layout: View, cb: CheckBox) {
    layout.setOnClickListener {
      onTagClick(it, cb)
    }
  }

  private fun onTagClick(
    view: View,
    cb: CheckBox
  ) {
    view.isSelected = !view.isSelected

    // The tag stored on the clicked row identifies the choice; the set ignores adding it twice.
    val tag = view.tag.toString()

    if (!view.isSelected) selectedTags.remove(tag)
    else selectedTags.add(tag)

    cb.isChecked = view.isSelected
    // toList hands over a snapshot, so later clicks do not change a list the receiver already
    // stored.
    listener?.invoke(selectedTags.toList())
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentSurveyPage1Binding.inflate(inflater, container, false)
    val b = binding
    setSelectListener(b.lb1, b.cb1)
    setSelectListener(b.lb2, b.cb2)
    setSelectListener(b.lb3, b.cb3)
    setSelectListener(b.lb4, b.cb4)
    return b.root
  }

  fun setOnTagSelectedListener(listener: (List<String>) -> Unit) {
    this.listener = listener
  }

}
