/*
 * Runs one sign-in attempt in one of two modes fixed by the constructor used. The
 * credentials-holder constructor sets mode 0 and calls AuthSignInFlow.signInWithCredentials. The
 * provider-params constructor sets mode 1 and calls AuthSignInFlow.signInWithProvider. Both paths
 * read the shared state holders at the moment invoke runs. Any Exception is passed with helper to
 * com.firebase.ui.auth.a.b, and that result goes to callback.
 */
package unnamed

import android.content.Context

/**
 * mode picks the branch in invoke and also decides how params and providerState are cast, so it
 * has to match the constructor that set it.
 */
class AuthSignInCoroutine private constructor(
    private val mode: Byte,
    private val auth: AuthProvider,
    private val context: Context,
    private val providerState: State<*>,
    private val emailField: State<*>,
    private val passwordField: State<*>,
    private val callback: AuthCallback,
    private val helper: AuthHelper,
    private val params: Any?
) {

    constructor(
        auth: AuthProvider,
        context: Context,
        params: AuthProviderParams,
        providerState: State<*>,
        emailField: State<*>,
        passwordField: State<*>,
        callback: AuthCallback,
        helper: AuthHelper
    ) : this(1, auth, context, providerState, emailField, passwordField, callback, helper, params)

    constructor(
        providerState: State<*>,
        auth: AuthProvider,
        context: Context,
        emailField: State<*>,
        passwordField: State<*>,
        params: AuthCredentialsHolder,
        callback: AuthCallback,
        helper: AuthHelper
    ) : this(0, auth, context, providerState, emailField, passwordField, callback, helper, params)

    suspend fun invoke() {
        if (mode.toInt() == 0) {
            try {
                var confirmed = false
                // In mode 0 providerState is read as a pair of stored email and password; in mode
                // 1 the same field is read as a String.
                val current = providerState.value as Pair2?
                if (current != null) {
                    val storedEmail = current.first as String?
                    val storedPassword = current.second as String?
                    // Confirmed only when the stored pair matches both entered fields
                    if (storedEmail == emailField.value && storedPassword == passwordField.value) {
                        confirmed = true
                    }
                }
                // confirmed is true only when a pair exists and both parts equal the entered
                // fields. For example, stored ("a@x", "pw") against fields "a@x" and "pw" gives
                // true, while a different password or a null pair passes false.
                AuthSignInFlow.signInWithCredentials(
                    auth,
                    context,
                    emailField.value as String?,
                    passwordField.value as String?,
                    params as AuthCredentialsHolder,
                    confirmed
                )
            } catch (e: Exception) {
                callback.invoke(com.firebase.ui.auth.a.b(e, helper))
            }
        } else {
            try {
                AuthSignInFlow.signInWithProvider(
                    auth,
                    context,
                    params as AuthProviderParams,
                    providerState.value as String?,
                    emailField.value as String?,
                    passwordField.value as String?,
                    AuthRequestFactory()
                )
            } catch (e: Exception) {
                callback.invoke(com.firebase.ui.auth.a.b(e, helper))
            }
        }
    }
}
