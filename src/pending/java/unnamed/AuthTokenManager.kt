/*
 * Manages sign-in and the device token that identifies this device to a subscription service.
 * Firebase auth changes enter tokenFlow through a listener, and for each signed-in user
 * fetchDeviceToken trades the Firebase ID token, Android ID and device name for a device token,
 * retrying with growing delays. The result is paired with a separately held custom token into an
 * AuthState. The sign-in and account methods signal refreshRequests once their call succeeds.
 * saveToken writes a changed token to preferences, and observeDeviceToken watches that key and
 * passes it, with outside states, to a TokenHandler.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log

import androidx.fragment.app.FragmentActivity

import com.firebase.ui.auth.AuthException
import com.firebase.ui.auth.AuthUI
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.google.firebase.auth.FirebaseUser
import com.lordavex.authenticator.Authenticator
import com.lordavex.authenticator.customauth.CustomAuthManager
import com.lordavex.fast.simplevpnpro.MainActivity

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeoutOrNull

@OptIn(ExperimentalCoroutinesApi::class)
class AuthTokenManager(
    private val context: Context,
    private val preferences: protect,
    private val tokenService: SubscriptionService,
    scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
    secondDispatcher: CoroutineDispatcher,
    private val logger: Logger,
    private val options: MssApiLogoutOptions,
    private val dependencies: Dependencies,
    appInfo: IntentDeserializer,
    private val customAuth: CustomAuthManager,
    private val clock: SystemTimeProvider,
) {
    var mainActivity: MainActivity? = null

    var mainActivityRef: MainActivityRef? = null

    var tokenJob: Job? = null
    var signInJob: Job? = null

    private val firebaseAuth = FirebaseAuth.getInstance()

    /**
     * Adding the handler means an uncaught exception in a coroutine launched here, such as a
     * failed updateStatus call, is logged instead of crashing the app.
     */
    private val scope = scope + CoroutineExceptionHandler { _, throwable ->
        logger.log("AuthenticatorCoroutineExceptionHandler", throwable.toString(), true)
    }

    /**
     * Set to true by launchSignIn before its job starts and back to false in that job's finally
     * block, so it also clears on failure or cancellation.
     */
    private val busyState = MutableStateFlow(false)

    val busy = busyState.asStateFlow()

    private val tokenState = MutableStateFlow<String?>(null)

    /**
     * Holds the last token given to saveToken, so repeated saves of the same value skip the
     * preference writes.
     */
    private val cachedToken = AtomicReference<String>()

    /**
     * tryEmit never suspends. The single buffer slot holds one pending signal for a collector that
     * has not yet received it.
     */
    private val refreshRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    val retryDelayState = MutableStateFlow(0L)

    /**
     * transformLatest cancels a device token fetch still running for an earlier user when a new
     * auth state arrives. The downstream filter emits only when deviceToken changes, so a change
     * in customToken alone does not appear. stateIn keeps the listener registered for 10 s after
     * the last collector leaves, and it starts from an empty AuthState.
     */
    val tokenFlow: StateFlow<AuthState> = callbackFlow {
        val listener = FirebaseAuth.AuthStateListener { auth -> trySend(auth.currentUser) }
        firebaseAuth.addAuthStateListener(listener)
        awaitClose { firebaseAuth.removeAuthStateListener(listener) }
    }
        .transformLatest { user ->
            val deviceToken = try {
                // A signed-out user (null) produces a null device token without any network call.
                user?.let { fetchDeviceToken(it) }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that transformLatest can stop this fetch. Any other
                // error becomes a null token, which keeps the flow alive.
                throw e
            } catch (e: Exception) {
                logger.log("Authenticator", "Exception in device token flow $e", true)
                null
            }
            emit(user to deviceToken)
        }
        .combine(tokenState) { (user, deviceToken), customToken ->
            AuthState(user, AuthSession(deviceToken, customToken))
        }
        .distinctUntilChangedBy { it.session.deviceToken }
        .catch { throwable -> logger.log("Authenticator", "Exception in device token flow $throwable", true) }
        .stateIn(
            this.scope + secondDispatcher,
            SharingStarted.WhileSubscribed(10000L),
            AuthState(null, AuthSession(null, null)),
        )

    val deviceTokenFlow = tokenFlow
        .map { it.session }
        .distinctUntilChangedBy { it.deviceToken }

    fun launchSignIn(handler: SignInHandler, uri: Uri) {
        busyState.value = true

        signInJob = scope.launch(dispatcher) {
            try {
                handler.handleSignIn(uri)
            } finally {
                busyState.value = false
            }
        }
    }

    /**
     * Makes at most 5 attempts. The delay after attempts 1 to 4 grows by a factor of 1.5: 1000,
     * 1500, 2250, then 3375 ms. That totals 8125 ms of waiting, so the 15000 ms cap is not
     * reached. It throws TokenCreateException once the attempts run out or the coroutine is no
     * longer active.
     */
    suspend fun fetchDeviceToken(user: FirebaseUser): String {
        val maxAttempts = 5
        val maxDelayMs = 15000L
        var delayMs = 1000L
        var attempt = 0

        while (currentCoroutineContext().isActive && attempt < maxAttempts) {
            attempt++
            val result = runCatching {
                Log.d("Authenticator", "token empty, attempt $attempt/$maxAttempts")
                // Passing false asks Firebase for its cached ID token, which is refreshed only if
                // it has expired.
                val firebaseToken = user.getIdToken(false).await().token
                    ?: throw Authenticator.FirebaseTokenException("Cannot get firebase token")
                val androidId = Settings.Secure.getString(context.contentResolver, "android_id")
                    ?: throw Authenticator.AndroidIdException("Cannot get android ID")
                val providers = user.providerData.joinToString { it.providerId }

                // withTimeoutOrNull returns null after 10 s. In that case errorOrNull is not
                // called, null is logged as the error, and an empty client id is sent.
                val fbResult = withTimeoutOrNull(10000L) { dependencies.getFbClientId() }
                val fbClientId = if (fbResult is SuccessResult<*>) {
                    fbResult.value as String
                } else {
                    logger.logError("Authenticator", "get_fb_client_id_error", fbResult?.errorOrNull())
                    ""
                }

                val yaResult = withTimeoutOrNull(10000L) { dependencies.getYaClientId() }
                val yaClientId = if (yaResult is SuccessResult<*>) {
                    yaResult.value as String
                } else {
                    logger.logError("Authenticator", "get_ya_client_id_error", yaResult?.errorOrNull())
                    ""
                }

                val request = DeviceTokenRequest(
                    user.email ?: "",
                    user.uid,
                    androidId,
                    getDeviceName(),
                    firebaseToken,
                    "firebase_auth_$providers",
                )
                val response = tokenService.createDeviceToken(request, fbClientId, yaClientId)
                if (response.token.isBlank()) {
                    throw Authenticator.TokenBlankException("Device token from webservice is blank")
                }
                response.token
            }

            val error = result.exceptionOrNull()
            if (error != null) {
                // These two are rethrown at once, so cancellation propagates and an invalid
                // Firebase user is not retried. Every other error is logged and the loop tries
                // again.
                if (error is CancellationException || error is FirebaseAuthInvalidUserException) {
                    throw error
                }
                logger.logError("Authenticator", "Error creating token (attempt $attempt/$maxAttempts)", error)
            }

            // A failed attempt yields an empty string, so the blank check covers both errors and
            // blank tokens.
            val token = result.getOrDefault("")
            if (token.isNotBlank()) return token

            if (attempt < maxAttempts) {
                delay(delayMs)
                delayMs = minOf(maxDelayMs, (delayMs * 1.5).toLong())
            }
        }

        throw Authenticator.TokenCreateException("Failed to create device token after $maxAttempts attempts")
    }

    /**
     * Uses the same retry schedule as fetchDeviceToken, but only cancellation ends it early. It
     * sends the custom auth access token and empty client ids.
     */
    suspend fun fetchCustomAuthToken(user: CustomAuthUser): String {
        val maxAttempts = 5
        val maxDelayMs = 15000L
        var delayMs = 1000L
        var attempt = 0

        while (currentCoroutineContext().isActive && attempt < maxAttempts) {
            attempt++
            val result = runCatching {
                val accessToken = customAuth.getAccessToken()
                    ?: throw Authenticator.FirebaseTokenException("Cannot get custom auth access token")
                val androidId = Settings.Secure.getString(context.contentResolver, "android_id")
                    ?: throw Authenticator.AndroidIdException("Cannot get android ID")
                val request = DeviceTokenRequest(
                    user.login,
                    user.id,
                    androidId,
                    getDeviceName(),
                    accessToken,
                    "custom_auth",
                )
                val response = tokenService.createDeviceToken(request, "", "")
                if (response.token.isBlank()) {
                    throw Authenticator.TokenBlankException("Device token is blank")
                }
                response.token
            }

            val error = result.exceptionOrNull()
            if (error != null) {
                if (error is CancellationException) {
                    throw error
                }
                logger.logError(
                    "Authenticator",
                    "Error creating device token via custom auth (attempt $attempt/$maxAttempts)",
                    error,
                )
            }

            val token = result.getOrDefault("")
            if (token.isNotBlank()) return token

            if (attempt < maxAttempts) {
                delay(delayMs)
                delayMs = minOf(maxDelayMs, (delayMs * 1.5).toLong())
            }
        }

        throw Authenticator.TokenCreateException("Failed to create device token after $maxAttempts attempts")
    }

    /**
     * Each new saved token or new state cancels a handler call still in progress and runs handle
     * again with the latest pair. No output appears until the preference and the states have each
     * produced a value.
     */
    fun observeDeviceToken(mode: AuthMode, states: Flow<Any?>, handler: TokenHandler): Flow<Any?> {
        // A missing preference reads as an empty string, and distinctUntilChanged drops writes
        // that leave the stored value the same.
        val savedTokens = preferences
            .observe({ prefs, key -> prefs.getString(key, "") }, "subscription_device_token")
            .distinctUntilChanged()

        return savedTokens
            .combine(states) { token, state -> token to state }
            .transformLatest { (token, state) -> emit(handler.handle(mode, token, state)) }
    }

    /**
     * Before Android 12 (API 31), the user's Bluetooth name is used when it is set. Otherwise the
     * model is prefixed with the manufacturer unless it already starts with it. For example, MODEL
     * "X1" and MANUFACTURER "Acme" give "Acme X1" (Acme assumed unchanged by capitalized()). If
     * the result is empty, it falls back to "Android".
     */
    fun getDeviceName(): String {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            val name = Settings.Secure.getString(
                context.contentResolver, "bluetooth_name",
            )
            if (!name.isNullOrBlank()) return name
        }
        return runCatching {
            if (Build.MODEL.startsWith(Build.MANUFACTURER)) {
                Build.MODEL.capitalized()
            } else {
                Build.MANUFACTURER.capitalized() + " " + Build.MODEL
            }
        }.getOrDefault("").ifBlank { "Android" }
    }

    /**
     * The custom auth session is ended first and regardless of the Firebase outcome. tokenState is
     * cleared only when the Firebase sign-out succeeds.
     */
    suspend fun signOut(activity: Activity) {
        customAuth.signOut()
        try {
            AuthUI.getInstance().signOut(activity).await()
            tokenState.value = null
            logger.log("Authenticator", "logout", true)
        } catch (e: AuthException) {
            // If the AuthException came from a cancelled coroutine, this rethrows the cancellation
            // instead of logging it as a sign-out failure.
            currentCoroutineContext().ensureActive()
            logger.logError("Authenticator", "Firebase sign-out failed", e)
        }
    }

    /**
     * This is fire-and-forget: the caller gets no result, and an error goes to the scope's logging
     * handler.
     */
    fun notifyStatus(status: Int) {
        scope.launch(dispatcher) {
            tokenService.updateStatus(status)
        }
    }

    fun saveToken(token: String) {
        // getAndSet returns the previous value, so the first call (previous null) always writes. A
        // later call writes only when the token differs, and each write also resets
        // whitelist_bypass_available to false.
        if (cachedToken.getAndSet(token) != token) {
            Log.d("Authenticator", "saveToken getAndSet")
            preferences.putBoolean("whitelist_bypass_available", false)
            preferences.putString("subscription_device_token", token)
        }
    }

    /**
     * The Task callback resumes the coroutine with the signed-in user or with the task's
     * exception. The refresh signal is emitted only after success, because a failure throws before
     * that point.
     */
    suspend fun signInWithEmail(activity: FragmentActivity, email: String, password: String): FirebaseUser {
        val result = suspendCancellableCoroutine<FirebaseUser> { continuation ->
            firebaseAuth.g(email, password)
                .addOnCompleteListener(activity) { task ->
                    if (task.isSuccessful) {
                        continuation.resume(task.result.user!!)
                    } else {
                        continuation.resumeWithException(task.exception!!)
                    }
                }
        }
        refreshRequests.tryEmit(Unit)
        return result
    }

    /**
     * customAuth.execute wraps the sign-in call. If it throws, no refresh signal is emitted.
     */
    suspend fun signInCustom(login: String, password: String): CustomAuthUser {
        val result = customAuth.execute { customAuth.signIn(login, password) }
        refreshRequests.tryEmit(Unit)
        return result
    }

    /**
     * Works like signInWithEmail but uses firebaseAuth.a. It resumes with the user or throws the
     * task's exception, then signals a refresh.
     */
    suspend fun createAccount(activity: FragmentActivity, email: String, password: String): FirebaseUser {
        val result = suspendCancellableCoroutine<FirebaseUser> { continuation ->
            firebaseAuth.a(email, password)
                .addOnCompleteListener(activity) { task ->
                    if (task.isSuccessful) {
                        continuation.resume(task.result.user!!)
                    } else {
                        continuation.resumeWithException(task.exception!!)
                    }
                }
        }
        refreshRequests.tryEmit(Unit)
        return result
    }

    /**
     * Emits a refresh signal after customAuth.authorize succeeds, the same way signInCustom does.
     */
    suspend fun authorizeCustom(login: String, password: String, code: String): CustomAuthUser {
        val result = customAuth.execute { customAuth.authorize(login, password, code) }
        refreshRequests.tryEmit(Unit)
        return result
    }

    fun startAuthorize(callback: AuthorizeCallback) {
        // mainActivity is read once into a local, so a later change to the field cannot affect
        // this call. With no activity set, it logs and does nothing.
        val activity = mainActivity
        if (activity == null) {
            logger.log("Authenticator", "Try to start authorize flow with null activity", true)
            return
        }

        scope.launch(dispatcher) {
            tokenService.authorize(activity, callback)
        }
    }
}
