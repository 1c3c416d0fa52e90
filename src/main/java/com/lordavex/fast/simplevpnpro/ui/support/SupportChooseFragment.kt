/*
 * Shows five reason buttons and, when one is tapped, opens the support report screen with that
 * button's tag as the chosen reason. Each button gets the same listener through the extension
 * function, which reads the tag only at click time, so tags set in the layout decide what is sent.
 */
package com.lordavex.fast.simplevpnpro.ui.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.databinding.FragmentSupportChooseBinding

class SupportChooseFragment : Fragment() {
    lateinit var binding: FragmentSupportChooseBinding

    // The view's tag carries the chosen reason to the report screen
    private fun View.setPreparedOnClickListener() {
        setOnClickListener {
            val args = Bundle().apply {
                // The key must match REASON_KEY in SupportReportFragment; a view with no tag sends
                // the text "null", because toString on a null tag yields that string.
                putString("chose_reason_key", tag.toString())
            }
            findNavController().navigate(R.id.action_nav_support_to_supportReportFragment, args)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSupportChooseBinding.inflate(inflater, container, false)

        binding.lb1.setPreparedOnClickListener()
        binding.lb2.setPreparedOnClickListener()
        binding.lb3.setPreparedOnClickListener()
        binding.lb4.setPreparedOnClickListener()
        binding.lb5.setPreparedOnClickListener()

        return binding.root
    }
}
