/*
 * Collects a problem description and an email for the reason passed in from the chooser, hands
 * them to SupportReportViewModel on Send, and reacts to each status string the view model posts.
 * The exact string "Sended" counts as success: the fields are cleared and a dialog is shown, and
 * closing that dialog pops this screen off the back stack. Any other string is shown as a
 * snackbar. The factory must be injected in onAttach before the lazy viewModel is first read in
 * onViewCreated.
 */
package com.lordavex.fast.simplevpnpro.ui.support

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.core.ViewModelFactory
import com.lordavex.fast.simplevpnpro.databinding.FragmentSupportReportBinding
import timber.log.Timber

class SupportReportFragment : Fragment() {

    private val viewModel: SupportReportViewModel by viewModels { viewModelFactory }
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var binding: FragmentSupportReportBinding

    companion object {
        const val REASON_KEY = "chose_reason_key"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as MainActivity).activityComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSupportReportBinding.inflate(inflater, container, false)

        return binding.root

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument falls back to an empty reason rather than null.
        viewModel.reportReason = arguments?.getString(REASON_KEY) ?: ""
        viewModel.text.observe(viewLifecycleOwner) {
            // This must match the success string set in SupportReportViewModel.send character for
            // character, or a successful send shows as a snackbar instead.
            if (it == "Sended") {
                clearInputFields()
                showSuccessDialog()
            } else {
                Snackbar.make(binding.root, it, Snackbar.LENGTH_SHORT).show()
            }
        }
        binding.btnSend.setOnClickListener {
            viewModel.send(
                viewLifecycleOwner,
                binding.body.comment.text.toString(),
                binding.body.email.text.toString()
            )
        }
    }

    private fun clearInputFields() {
        binding.body.name.text.clear()
        binding.body.email.text.clear()
        binding.body.comment.text.clear()
    }

    private fun showSuccessDialog() {
        // Any failure while building or showing the dialog is only logged, so the screen then
        // stays open with its fields already cleared.
        try {
            val content = this@SupportReportFragment.layoutInflater.inflate(R.layout.dialog_support_success, null)
            val alertDialog = AlertDialog.Builder(requireActivity(), R.style.CustomDialog)
                .setView(content)
                .setCancelable(true)
                .create()
            val btnClose = content.findViewById<View>(R.id.close)

            btnClose.setOnClickListener { view ->
                alertDialog.dismiss()
            }

            // The close button and a cancel by back press or outside tap all end here, so every
            // dismissal leaves the report screen; the inclusive pop removes this fragment itself.
            alertDialog.setOnDismissListener {
                findNavController().popBackStack(R.id.supportReportFragment, true)
            }
            alertDialog.show()
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }
}
