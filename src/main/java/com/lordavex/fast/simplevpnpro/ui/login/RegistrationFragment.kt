/*
 * Registration screen: it checks that the two password fields match, then calls
 * LoginViewModel.register in a lifecycle-bound coroutine. The result becomes either a success
 * dialog or a toast picked by exception type. Only password equality is checked locally;
 * everything else is passed to the authenticator. Injection from MainActivity's activity component
 * happens in onAttach, before the view is built.
 */
package com.lordavex.fast.simplevpnpro.ui.login

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.databinding.FragmentRegistrationBinding
import com.lordavex.logger.api.LogService
import javax.inject.Inject
import kotlinx.coroutines.CancellationException

class RegistrationFragment : Fragment() {
    private val TAG = "RegistrationFragment"

    private lateinit var binding: FragmentRegistrationBinding

    @Inject
    lateinit var viewModel: LoginViewModel

    @Inject
    lateinit var logService: LogService

    /**
     * Injects before the view exists; the cast throws ClassCastException if the host activity is
     * not MainActivity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as MainActivity).activityComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentRegistrationBinding.inflate(inflater, container, false)
        val root = binding.root

        // In this layout the button bound as loginButton submits the registration.
        binding.loginButton.setOnClickListener {
            onRegisterClick()
        }

        return root
    }

    private fun onRegisterClick() {
        // Example: "abc" and "abd" differ, so password2 gets the mismatch error and nothing is
        // sent; two empty fields are equal and pass.
        val password = binding.password.text.toString()
        val password2 = binding.password2.text.toString()
        if (password != password2) {
            binding.password2.error = getString(R.string.password_not_match)
            return
        }
        // Runs only while resumed; the email and first password are read again from the fields
        // when the block starts.
        lifecycleScope.launchWhenResumed {
            try {
                viewModel.register(
                    requireActivity(),
                    binding.email.text.toString(),
                    binding.password.text.toString())
                showSuccessDialog()
            }
            catch (e: IllegalArgumentException) {
                Log.e(TAG, e.message ?: "")
                Log.getStackTraceString(e)
                Toast.makeText(requireContext(), R.string.auth_illegal_argument,
                    Toast.LENGTH_SHORT).show()
            }
            catch (e: FirebaseAuthInvalidUserException) {
                Log.e(TAG, e.message ?: "")
                Log.getStackTraceString(e)
                Toast.makeText(requireContext(), R.string.auth_user_not_found,
                    Toast.LENGTH_SHORT).show()
            }
            catch (e: FirebaseAuthInvalidCredentialsException) {
                Log.e(TAG, e.message ?: "")
                Log.getStackTraceString(e)
                Toast.makeText(requireContext(), R.string.auth_invalid_credetials,
                    Toast.LENGTH_SHORT).show()
            }
            catch (e: CancellationException) {
                throw e
            }
            catch (e: Throwable) {
                Log.e(TAG, e.message ?: "")
                Log.getStackTraceString(e)
                Toast.makeText(requireContext(), R.string.auth_unknown_error,
                    Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun showSuccessDialog() {
        AlertDialog.Builder(requireActivity())
            .setTitle(R.string.successful_registration)
            .setNegativeButton(R.string.ok) { dialogInterface: DialogInterface, _: Int ->
                dialogInterface.dismiss()
                // Two pops: the first leaves registration, the second leaves the destination
                // beneath it, which is the login screen when registration was opened from its
                // link.
                findNavController().navigateUp()
                findNavController().navigateUp()
            }
            .show()
    }
}
