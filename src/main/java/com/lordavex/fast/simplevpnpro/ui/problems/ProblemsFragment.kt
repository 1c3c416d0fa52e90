/*
 * Shows this fragment's whole view only while the view model's isTimeNotMatch value is true, and
 * collapses it otherwise. The view starts hidden and the observer toggles it. Each resume launches
 * viewModel.init() again in the view's lifecycle scope.
 */
package com.lordavex.fast.simplevpnpro.ui.problems

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.databinding.FragmentProblemsBinding
import kotlinx.coroutines.launch

class ProblemsFragment : Fragment() {

    lateinit var viewModel: ProblemsViewModel

    private lateinit var binding: FragmentProblemsBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as MainActivity).activityComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentProblemsBinding.inflate(inflater, container, false)
        val root = binding.root
        // Hidden before observing, so nothing shows until the first true value arrives.
        hide()

        viewModel.isTimeNotMatch.observe(viewLifecycleOwner) { state ->
            if (state) {
                show()
            } else {
                hide()
            }
        }

        return root
    }

    override fun onResume() {
        // The coroutine is cancelled when the view is destroyed. viewLifecycleOwner is available
        // here because onResume runs after onCreateView.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.init()
        }

        super.onResume()
    }

    private fun show() {
        binding.root.visibility = View.VISIBLE
    }

    private fun hide() {
        // GONE rather than INVISIBLE, so the hidden view takes no layout space.
        binding.root.visibility = View.GONE
    }
}
