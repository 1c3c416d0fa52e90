package unnamed

import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs the factor verification request and publishes its outcome.
 *
 * @property loading Set to true while the request runs.
 * @property userState Supplies the first part of the request value.
 * @property promoCode Supplies the second part of the request value.
 * @property authService Performs the request.
 * @property result Receives the result of the request.
 * @property delayer Started with 30 after a successful request.
 * @property errorMessage Receives the error message, cleared on success.
 * @property error Receives the error, cleared on success.
 * @property onError A callback to invoke when an error occurs.
 * @property onSuccess A callback to invoke upon successful verification.
 */
class FactorVerifier(
    val loading: nr6<Boolean>,
    val userState: nr6<ProductEntry>,
    val promoCode: nr6<String>,
    val authService: ConnectAction,
    val result: nr6<ConnectionValue?>,
    val delayer: CountdownTimer,
    val errorMessage: nr6<String?>,
    val error: nr6<Throwable?>,
    val onError: AuthCallback,
    val onSuccess: AuthCallback,
) {
    /**
     * Suspended function to verify the factor.
     *
     * Sets the loading state, sends the combined value to the authentication service,
     * stores the result or the error, invokes the matching callback and clears the loading state.
     */
    suspend fun verify() {
        loading.value = true
        try {
            val email = userState.value.email
            val code = promoCode.value

            // The email and the code are joined with no separator between them.
            val combinedEmail = email + code

            // If this throws, result, onSuccess and the timer are all skipped.
            val validationResult = authService.request(combinedEmail)
            result.value = validationResult
            // onSuccess runs before the error fields are cleared. If it throws, the catch block
            // still reports an error after result was set.
            onSuccess(AuthStep.VerifyFactor)
            delayer.start(30)
            errorMessage.value = null
            error.value = null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            errorMessage.value = e.message
            error.value = e
            onError(e)
        } finally {
            // Runs on both paths, so loading never stays true after verify returns or throws.
            loading.value = false
        }
    }
}
