/*
 * Privacy screen shown inside LoadingActivity's navigation graph. Its dependencies come from that
 * activity's component when it attaches. The view wires the terms container to the show-privacy
 * helper through the view model. Accepting stores the flag, then pops back to the previous
 * destination.
 */
package com.lordavex.fast.simplevpnpro.ui.privacy

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.lordavex.fast.simplevpnpro.databinding.FragmentPrivacyBinding
import com.lordavex.fast.simplevpnpro.ui.loading.LoadingActivity
import com.lordavex.logger.api.LogService

class PrivacyFragment : Fragment() {

    lateinit var viewModel: PrivacyViewModel

    lateinit var logService: LogService

    private lateinit var binding: FragmentPrivacyBinding

    private fun returnToLoading() {
        findNavController().navigateUp()
    }

    /**
     * The cast throws if any other activity hosts this fragment. Injecting here, before
     * onCreateView, fills the lateinit fields before the view code uses them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as LoadingActivity).activityComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPrivacyBinding.inflate(inflater, container, false)
        val root: View = binding.root

        binding.policyAcceptButton.setOnClickListener {
            // The flag is written before navigating up, so it is set before leaving.
            viewModel.acceptPolicy()
            returnToLoading()
        }

        viewModel.registerShowPrivacyOnClickListener(
            binding.termsContainer,
            requireActivity()
        )

        return root
    }
}
