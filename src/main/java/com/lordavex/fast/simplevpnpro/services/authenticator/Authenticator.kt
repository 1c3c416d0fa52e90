/*
 * Tracks the Firebase signed-in user, pairs it with a device token obtained from a webservice, and
 * drives the sign-in and sign-out UI. Firebase auth state changes flow from fbUserFlow into
 * userState. userState reads the stored device token, creates one through createNonEmptyToken when
 * it is blank, and exposes the combined Resourcer<User> through getUserState. Side effects in
 * userState save the token and email into ConfigStore, and clear the token when no user is signed
 * in. onActivityCreate must run with the host activity before startAuthorizeFlow, because it
 * stores the activity and registers the FirebaseUI result launcher.
 */
package com.lordavex.fast.simplevpnpro.services.authenticator

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.navigation.findNavController
import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.AuthUI.IdpConfig
import com.firebase.ui.auth.FirebaseAuthUIActivityResultContract
import com.firebase.ui.auth.data.model.FirebaseAuthUIAuthenticationResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.lordavex.appinfo.api.AppInfoRepository
import com.lordavex.common.SettingKeys
import com.lordavex.common.boundresource.Resourcer
import com.lordavex.common.getOrAwait
import com.lordavex.common.secondsToMillis
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.dagger_qualifiers.MainDispatcher
import com.lordavex.dagger_qualifiers.SupervisorScope
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.services.authenticator.entities.DeviceCreate
import com.lordavex.fast.simplevpnpro.utils.DeviceName
import com.lordavex.logger.api.LogService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.config.ConfigStore
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.coroutineContext

class Authenticator(
    private val context: Context,
    val settingRepository: ConfigStore,
    private val webservice: AuthenticatorWebservice,
    @SupervisorScope private val scope: CoroutineScope,
    @MainDispatcher private val mainDispatcher: CoroutineDispatcher,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
    val logService: LogService,
    private val appInfo: AppInfoRepository
) {
    private val tag: String = Authenticator::class.java.simpleName

    private val auth = FirebaseAuth.getInstance()

    /**
     * Coroutines launched here share the injected scope's context, and any exception they fail
     * with is logged by this handler.
     */
    private val supervisorScope = CoroutineScope(
        scope.coroutineContext + CoroutineExceptionHandler { _, e ->
            logService.logError(tag, "Exception in scope", e)
        }
    )

    /**
     * Holds the last token passed to saveToken in this instance. It starts as null, so the first
     * save always writes, even when the token is "".
     */
    private val currToken = AtomicReference<String?>()

    /**
     * Stays null until onActivityCreate runs; while it is null, startGoogleSignInUiFlow launches
     * nothing.
     */
    private var googleSignInLauncher: ActivityResultLauncher<Intent>? = null

    var activity: ComponentActivity? = null

    /**
     * The token field is the device token from settings or the webservice, not the Firebase ID
     * token.
     */
    data class User(
        val uid: String,
        val token: String,
        val displayName: String?,
        val email: String?,
        val photoUrl: Uri?,
        val phoneNumber: String?,
    )

    private fun toUser(user: FirebaseUser, token: String) = User(
        uid = user.uid,
        token = token,
        displayName = user.displayName,
        email = user.email,
        photoUrl = user.photoUrl,
        phoneNumber = user.phoneNumber
    )

    /**
     * Emits the current Firebase user on every auth state change, or null when signed out. The
     * listener is removed when the shared flow stops collecting.
     */
    private val fbUserFlow: Flow<FirebaseUser?> = callbackFlow<FirebaseUser?> {
        val listener = FirebaseAuth.AuthStateListener { trySend(it.currentUser) }
        /**
         * Firebase calls a newly added listener with the current state, so subscribers get a first
         * value without waiting for a change.
         */
        auth.addAuthStateListener(listener)
        awaitClose { auth.removeAuthStateListener(listener) }
    }.shareIn(
        scope = CoroutineScope(supervisorScope.coroutineContext + defaultDispatcher),
        started = SharingStarted.WhileSubscribed(5000L),
        replay = 1
    )

    /**
     * Replay 1 hands late subscribers the last user. The listener stays registered for 5 seconds
     * after the last subscriber leaves.
     */
    private val userState: Flow<Resourcer<User>> = fbUserFlow
        .flatMapLatest {
            // For a signed-out user, emits Loading and then an Error holding UserIsNullException;
            // onEach below treats that error as the signal to clear the saved token.
            if (it == null) {
                Log.d(tag, "user null")

                flowOf<Resourcer<User>>(
                    Resourcer.Loading(),
                    Resourcer.Error(UserIsNullException())
                )
            } else {
                // flatMapLatest restarts the inner flow on each new stored token value, which
                // abandons any token creation still running for an older value.
                settingRepository.getString("subscription_device_token", "").distinctUntilChanged().flatMapLatest { token ->
                    flow<Resourcer<User>> {
                        // A stored token is reused; only a blank one triggers creation of a new one
                        val nonEmptyToken = if (token.isBlank()) {
                            emit(Resourcer.Loading())
                            // Suspends and retries until the webservice returns a non-blank token,
                            // so Success is emitted only with a usable token.
                            createNonEmptyToken(it)
                        } else {
                            token
                        }
                        emit(Resourcer.Success(toUser(it, nonEmptyToken)))
                    }
                }
            }
        }
        .distinctUntilChangedBy { Triple(it::class.java.simpleName, it.data, it.error) }
        .onEach { user ->
            user.apply {
                // Picks the value to save: the token on Success, "" for a signed-out user, and
                // nothing for Loading or other errors.
                when {
                    isSuccess -> asSuccess().data.token
                    error is UserIsNullException -> ""
                    else -> null
                }?.let { saveToken(it) }

                if (isSuccess) {
                    asSuccess().data.email?.let { email ->
                        settingRepository.set(SettingKeys.EMAIL, email)
                    }
                }
            }

            // The token is masked with "***" before logging; the rest of the user data is logged
            // as is.
            logService.analyticLog(tag, "userState -> is ${user::class.java.simpleName}, data - ${user.data?.copy(token = "***")}")
        }
        .stateIn(
            scope = CoroutineScope(supervisorScope.coroutineContext + defaultDispatcher),
            started = SharingStarted.WhileSubscribed(10000L),
            initialValue = Resourcer.Loading()
        )

    fun getUserState(): Flow<Resourcer<User>> = userState

    suspend fun logout(activity: Activity) {
        // Suspends until FirebaseUI sign-out completes. The auth listener then emits null, and
        // userState clears the saved token.
        suspendCancellableCoroutine<Boolean> { cont ->
            AuthUI.getInstance()
                .signOut(activity)
                .addOnCompleteListener {
                    logService.analyticLog(tag, "logout")
                    if (cont.isActive) cont.resume(true) { }
                }
        }
    }

    /**
     * Must run while the activity is being created. AndroidX requires registerForActivityResult
     * before the activity is started.
     */
    fun onActivityCreate(activity: ComponentActivity) {
        this.activity = activity
        googleSignInLauncher = createGoogleSignInLauncher(activity)
    }

    private fun createGoogleSignInLauncher(activity: ComponentActivity): ActivityResultLauncher<Intent> {
        return activity.registerForActivityResult(FirebaseAuthUIActivityResultContract())
        { response: FirebaseAuthUIAuthenticationResult ->
            onGoogleSignInUiFlowCompleted(response)
        }
    }

    fun startAuthorizeFlow() {
        val activity = activity

        if (activity == null) {
            logService.analyticLog(tag, "Try to start authorize flow with null activity")
            return
        }

        // Runs on the main dispatcher because both branches show UI. The Play services check may
        // prompt the user before it completes.
        supervisorScope.launch(mainDispatcher) {
            val isGooglePlayServicesAvailable = suspendCancellableCoroutine<Boolean> { cont ->
                val playServicesAvailability = GoogleApiAvailability.getInstance()
                playServicesAvailability
                    .makeGooglePlayServicesAvailable(activity)
                    .addOnCompleteListener {
                        if (!cont.isActive) return@addOnCompleteListener
                        if (!it.isSuccessful) logService.logError(tag, "GooglePlayAvailable error", it.exception)
                        cont.resume(it.isSuccessful) { _ ->
                            logService.logError(tag, "GooglePlayAvailable resume error", it.exception)
                        }
                    }
            }

            // With Play services, the FirebaseUI screen is shown; without them, the app's own
            // login destination is opened.
            if (isGooglePlayServicesAvailable) {
                startGoogleSignInUiFlow()
            } else {
                startCustomSignInUiFlow(activity)
            }
        }
    }

    /**
     * Failure cancels the waiting coroutine with the task's exception instead of returning a
     * value. Success returns auth.currentUser after the sign-in.
     */
    suspend fun signInCustom(activity: Activity, email: String, password: String) = suspendCancellableCoroutine<FirebaseUser?> { cont ->
        auth
            .signInWithEmailAndPassword(email, password)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    logService.analyticLog(tag, "signInWithEmail_success")
                    val user = auth.currentUser
                    if (cont.isActive) cont.resume(user) { }
                } else {
                    logService.logError(tag, "signInWithEmail_failure", task.exception)
                    if (cont.isActive) cont.cancel(task.exception)
                }
            }
    }

    /**
     * Has the same completion handling as signInCustom, but creates a new email and password
     * account.
     */
    suspend fun signUpCustom(activity: Activity, email: String, password: String) =
        suspendCancellableCoroutine<FirebaseUser?> { cont ->
            auth
                .createUserWithEmailAndPassword(email, password)
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        logService.analyticLog(tag, "createUserWithEmail_success")
                        val user = auth.currentUser
                        if (cont.isActive) cont.resume(user) { }
                    } else {
                        logService.logError(tag, "createUserWithEmail_failure", task.exception)
                        if (cont.isActive) cont.cancel(task.exception)
                    }
                }
        }

    /**
     * Also closes the drawer, but only when the host is a MainActivity.
     */
    private fun startCustomSignInUiFlow(activity: Activity) {
        activity.findNavController(R.id.nav_host_fragment).navigate(R.id.nav_login)
        ((activity as? MainActivity)?.closeDrawer())
    }

    /**
     * Only failures reach the user, as a toast. A successful sign-in is picked up by the auth
     * state listener, not here.
     */
    private fun onGoogleSignInUiFlowCompleted(result: FirebaseAuthUIAuthenticationResult) {
        supervisorScope.launch(mainDispatcher) {
            if (Activity.RESULT_OK != result.resultCode) {
                logService.analyticLog(tag, "loginCompleted_onGoogleSignInUi_failed", result.toString())
                val activity = activity ?: return@launch
                Toast.makeText(activity, R.string.signin_with_google_failed, Toast.LENGTH_SHORT)
                    .show()
            } else {
                logService.analyticLog(tag, "loginCompleted_onGoogleSignInUi_success")
            }
        }
    }

    private fun startGoogleSignInUiFlow() {
        // Lists email and Google as the sign-in choices FirebaseUI offers.
        val providers = buildList {
            // Override the providers that AuthUI picks
            // Email + Password
            add(IdpConfig.EmailBuilder().build())
            // Google Authorization
            add(
                IdpConfig.GoogleBuilder()
                    .build()
            )
        }

        val intent = AuthUI
            .getInstance()
            .createSignInIntentBuilder()
            .setAvailableProviders(providers)
            .setTheme(R.style.AppThemeNoActionBar)
            .setLogo(R.drawable.logo)
            .setLockOrientation(true)
            .build()

        googleSignInLauncher?.launch(intent)
    }

    /**
     * Each attempt collects the Firebase ID token, the Android ID, the provider IDs and two client
     * IDs, then asks the webservice for a device token. Any failure or blank token waits and tries
     * again. The method returns only a non-blank token, and throws once the coroutine is no longer
     * active.
     */
    suspend fun createNonEmptyToken(user: FirebaseUser): String {
        val maxDelay = 15.secondsToMillis()
        var delay = 1.secondsToMillis()

        // Retry with growing delay until the webservice hands out a non-blank device token
        while (coroutineContext.isActive) {
            val result = runCatching {
                Log.d(tag, "token empty")
                val fbToken = getFbToken(user) ?: throw FirebaseTokenException("Cannot firebase token")
                val androidId = getAndroidId() ?: throw AndroidIdException("Cannot get android ID")
                // Provider IDs are joined with ", ". For example, ["firebase", "google.com"] gives
                // "firebase, google.com", which is sent as "firebase_auth_firebase, google.com".
                val providers = user.providerData.joinToString { it.providerId }
                val fbClientIdResource = appInfo.getFbClientId().getOrAwait { !it.isLoading }
                // A failed or missing client ID is logged and sent as "" rather than stopping the
                // attempt.
                val fbClientId = if (fbClientIdResource != null && fbClientIdResource.isSuccess) {
                    fbClientIdResource.asSuccess().data
                } else {
                    logService.logError(tag, "get_fb_client_id_error", fbClientIdResource?.error)
                    ""
                }
                val yaClientIdResource = appInfo.getYaClientId().getOrAwait { !it.isLoading }
                val yaClientId = if (yaClientIdResource != null && yaClientIdResource.isSuccess) {
                    yaClientIdResource.asSuccess().data
                } else {
                    logService.logError(tag, "get_ya_client_id_error", yaClientIdResource?.error)
                    ""
                }

                val deviceCreate = DeviceCreate(
                    user.email ?: "",
                    user.uid,
                    androidId,
                    getDeviceName(),
                    fbToken,
                    "firebase_auth_$providers",
                )

                val response = webservice.deviceCreate(deviceCreate, fbClientId, yaClientId)

                // A blank token is turned into a failure so that it goes through the same retry
                // path as an exception.
                if (response.device_token.isBlank()) throw TokenBlankException("Device token from webservice is blank")

                response.device_token
            }

            result.exceptionOrNull()?.let { e ->
                logService.logError(tag, "Error creating token", e)
            }

            val token = result.getOrDefault("")
            if (token.isNotBlank()) return token

            delay(delay)
            // The wait grows by half each round up to maxDelay. With a start of 1000 ms, it waits
            // 1500, 2250, 3375, 5062, 7593 and 11390 ms, then 15000 ms from then on.
            delay = (delay * 1.5).toLong().coerceAtMost(maxDelay)
        }

        throw IllegalStateException("Failed to create token")
    }

    private fun getAndroidId(): String? = Settings.Secure.getString(
        context.contentResolver,
        Settings.Secure.ANDROID_ID
    )

    private fun getDeviceName(): String {
        // Below Android 12 (API 31), the device name comes from the "bluetooth_name" secure
        // setting, falling back to Build.MODEL; from Android 12 on, it comes from DeviceName.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            Settings.Secure.getString(context.contentResolver,
                "bluetooth_name") ?: Build.MODEL
        } else {
            DeviceName().getDeviceName()
        }
    }

    /**
     * Passing false lets Firebase return its cached ID token unless it has expired. Any failure is
     * logged and turned into null, which createNonEmptyToken treats as a failed attempt.
     */
    private suspend fun getFbToken(user: FirebaseUser): String? = try {
        suspendCancellableCoroutine<String> { cont ->
            user.getIdToken(false).addOnCompleteListener { task ->
                Log.d(tag, "token from firebase auth 000")
                if (task.isSuccessful) {

                    Log.d(tag, "token from firebase auth successs")
                    val res = task.getResult()!!
                    val token = res.token!!
                    if (cont.isActive) {
                        Log.d(tag, "token from firebase auth")
                        cont.resume(token) { }
                    }
                } else {
                    Log.d(tag, "token from firebase auth failed")

                    if (cont.isActive) {
                        Log.d(tag, String.format("error get token from firebase auth %s", task.exception?.message ?: ""))
                        cont.cancel(task.exception)
                    }
                }
            }
        }
    } catch (e: Throwable) {
        logService.logError(tag, "Error getting token from firebase auth", e)
        null
    }

    private fun saveToken(token: String) {
        // getAndSet compares against the previous value, so repeated emissions of the same token
        // write to settings only once.
        if (currToken.getAndSet(token) != token) {
            Log.d(tag, "saveToken getAndSet")
            settingRepository.set("subscription_device_token", token)
        }
    }

    /**
     * Saves "" as the stored device token. If userState reads that blank value while a user is
     * signed in, it requests a new token.
     */
    fun resetToken() = saveToken("")

    /**
     * UserIsNullException marks the signed-out state inside userState. The other exceptions mark
     * failed steps inside createNonEmptyToken, and each such failure triggers a retry.
     */
    class UserIsNullException(message: String? = null) : Exception(message)
    class AndroidIdException(message: String? = null) : Exception(message)
    class FirebaseTokenException(message: String? = null) : Exception(message)
    class TokenBlankException(message: String? = null) : Exception(message)
}
