/*
 * Login screen: it checks that email and password are filled in, then calls LoginViewModel.login
 * in a coroutine tied to the fragment lifecycle. The result becomes either a success dialog or a
 * toast picked by exception type. Dependencies are injected in onAttach from MainActivity's
 * activity component, so they are set before onCreateView wires the buttons. The register link
 * opens the registration destination, and the success dialog's button navigates back up.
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
import com.lordavex.fast.simplevpnpro.databinding.FragmentLoginBinding
import com.lordavex.logger.api.LogService
import javax.inject.Inject
import kotlinx.coroutines.CancellationException

class LoginFragment : Fragment() {
    private val TAG = "LoginFragment"

    private lateinit var binding: FragmentLoginBinding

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
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        val root = binding.root

        binding.loginButton.setOnClickListener {
            onLoginClick()
        }

        binding.toRegister.setOnClickListener {
            onRegisterLinkClick()
        }

        return root
    }


    private fun onRegisterLinkClick() {
        findNavController().navigate(R.id.nav_registration)
    }

    private fun onLoginClick() {
        // Both checks run before returning, so each empty field gets its own error at once. Only
        // an exactly empty string counts, so a value of spaces passes through to the
        // authenticator.
        var error = false
        if (binding.email.text.toString() == "") {
            binding.email.error = getString(R.string.empty_email)
            error = true
        }
        if (binding.password.text.toString() == "") {
            binding.password.error = getString(R.string.empty_password)
            error = true
        }
        if (error) return
        // The block runs only while the fragment is resumed and is cancelled with its lifecycle;
        // the field text is read again when the block starts.
        lifecycleScope.launchWhenResumed {
            try {
                viewModel.login(
                    requireActivity(),
                    binding.email.text.toString(),
                    binding.password.text.toString())
                // Reached only if login returned without throwing.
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
            catch (e: Throwable) {
                // Cancellation must propagate so the coroutine stops quietly when the lifecycle
                // ends, instead of showing an unknown-error toast.
                if (e is CancellationException) throw e
                Log.e(TAG, e.message ?: "")
                Log.getStackTraceString(e)
                Toast.makeText(requireContext(), R.string.auth_unknown_error,
                    Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun showSuccessDialog() {
        AlertDialog.Builder(requireActivity())
            .setTitle(R.string.successful_login)
            .setNegativeButton(R.string.ok) { dialogInterface: DialogInterface, _: Int ->
                dialogInterface.dismiss()
                // Pops back from the login destination once the user acknowledges.
                findNavController().navigateUp()
            }
            .show()
    }
}
