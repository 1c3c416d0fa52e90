/*
 * Runs a suspendable sign-in or sign-up action for the custom auth screen, then either completes
 * sign-up or navigates onward, and turns failures into a logged, localized toast. submitCustomAuth
 * drives the attempt, showAuthError maps each CustomAuthException subtype to a string resource,
 * and validationMessage refines ValidationError by the field it reports.
 */
package unnamed

import android.widget.Toast
import com.lordavex.authenticator.customauth.CustomAuthException
import com.lordavex.fast.simplevpnpro.ui.login.CustomAuthFragment
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException

/**
 * authBlock runs inside the caller's coroutine, and any exception it throws decides between the
 * success and error paths.
 */
internal suspend fun submitCustomAuth(
    authBlock: suspend () -> Unit,
    isSignUp: Boolean,
    fragment: CustomAuthFragment
) {
    try {
        authBlock()
        // Sign-up finishes in the fragment; sign-in moves to the next screen.
        if (isSignUp) fragment.completeSignUp() else {
            LoginNavigation.navigateNext(FragmentNavigator.navControllerOf(fragment))
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so coroutine cancellation still propagates instead of falling
        // into the generic handler and showing an error toast.
        throw e
    } catch (e: Exception) {
        // Every other failure is logged and shown as a toast instead of propagating.
        showAuthError(fragment, e)
    } finally {
        // Runs on success and failure, so the loading state is always cleared.
        fragment.setLoading(false)
    }
}

private fun showAuthError(
    fragment: CustomAuthFragment,
    e: Exception
) {
    // Logging happens before the message is chosen, so every caught failure is recorded whatever
    // its type.
    fragment.logService.logException("CustomAuthFragment", "auth_error", e)
    // An unmapped exception gets the generic action_failed text.
    val message = when (e) {
        is CustomAuthException.InvalidCredentials ->
            fragment.getString(R.string.custom_auth_error_invalid_credentials)
        is CustomAuthException.RegistrationFailed ->
            fragment.getString(R.string.custom_auth_error_registration_failed)
        is CustomAuthException.ValidationError ->
            validationMessage(fragment, e)
        is CustomAuthException.TooManyRequests ->
            fragment.getString(R.string.custom_auth_error_too_many_requests)
        is CustomAuthException.ServerError ->
            fragment.getString(R.string.custom_auth_error_server_error)
        is CustomAuthException.InvalidGoogleToken ->
            fragment.getString(R.string.custom_auth_error_invalid_google_token)
        else ->
            fragment.getString(R.string.action_failed)
    }
    Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_LONG).show()
}

/**
 * The field is lowercased with Locale.ROOT, so "Email" and "EMAIL" both match "email"; a null or
 * unlisted field falls back to the generic validation text.
 */
private fun validationMessage(
    fragment: CustomAuthFragment,
    e: CustomAuthException.ValidationError
): String = when (e.field?.lowercase(Locale.ROOT)) {
    "name" -> fragment.getString(R.string.custom_auth_error_validation_name)
    "email" -> fragment.getString(R.string.custom_auth_error_validation_email)
    "password" -> fragment.getString(R.string.custom_auth_error_validation_password)
    else -> fragment.getString(R.string.custom_auth_error_validation_generic)
}
