/*
 * Shows a feedback form. The click on button2 passes the message and email to SendViewModel.send,
 * and the observer of its text LiveData acts on the reply. On "Sended" it clears both fields and
 * shows a success dialog; any other string appears in a snackbar. The view model is injected in
 * onAttach, so it is set before onViewCreated subscribes to it.
 */
package com.lordavex.fast.simplevpnpro.ui.send

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.databinding.FragmentSendBinding

class SendFragment : Fragment() {

    /**
     * Filled by injection in onAttach; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sendViewModel: SendViewModel

    private lateinit var binding: FragmentSendBinding

    /**
     * The host activity must be MainActivity, or the cast throws ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as MainActivity).activityComponent.inject(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The root is not attached here, because the fragment manager adds it to the container
        // itself.
        binding = FragmentSendBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // "Sended" is SendViewModel's success value; any other string is shown as an error
        // snackbar.
        // Only replies to a send made from this view are handled, so a retained value from an
        // earlier visit is not shown again.
        var awaitingResponse = false
        // viewLifecycleOwner drops this observer when the view is destroyed, so a recreated view
        // does not get two observers.
        sendViewModel.text.observe(viewLifecycleOwner) { response ->
            if (!awaitingResponse) return@observe
            awaitingResponse = false
            if (response == "Sended") {
                binding.editTextTextEmailAddress.text.clear()
                binding.editTextTextMultiLine2.text.clear()
                showSuccessDialog()
            } else {
                Snackbar.make(binding.root, response, Snackbar.LENGTH_SHORT).show()
            }
        }
        binding.button2.setOnClickListener {
            awaitingResponse = true
            // The view's lifecycle owner also bounds the observation of the network result inside
            // send. The message comes before the email, matching send's parameter order.
            sendViewModel.send(
                    viewLifecycleOwner,
                    binding.editTextTextMultiLine2.text.toString(),
                    binding.editTextTextEmailAddress.text.toString()
            )
        }
    }

    private fun showSuccessDialog() {
        // requireContext throws IllegalStateException when the fragment is no longer attached. The
        // dialog is then skipped and only the stack trace is printed.
        try {
            AlertDialog.Builder(requireContext())
                    .setTitle(getString(R.string.dialog_send_success_title))
                    .setMessage(getString(R.string.dialog_send_success_message))
                    .setPositiveButton(
                            getString(R.string.dialog_send_success_dismiss)
                    ) { dialog, _ -> dialog.dismiss() }
                    .setIcon(R.drawable.ic_round_check_24)
                    .create()
                    .show()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }
}
