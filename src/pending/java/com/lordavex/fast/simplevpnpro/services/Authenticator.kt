/*
 * Manages Firebase sign-in, sign-up and sign-out for one activity scope, and ties each signed-in
 * account to a device token kept in the settings repository. init must run first, because it sets
 * the FirebaseAuth instance and the result launcher that the other methods use. Each login path
 * suspends on a Firebase task until that task completes, then calls initDevice. initDevice
 * registers the device with the subscription web service when a user exists and no token is
 * stored, clears the token when no user exists, and publishes the outcome on userFlow.
 */
package com.lordavex.fast.simplevpnpro.services

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.navigation.Navigation
import com.firebase.ui.auth.AuthUI
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.di.ActivityScope
import com.lordavex.fast.simplevpnpro.entities.DeviceCreate
import com.lordavex.fast.simplevpnpro.repositories.SettingKeys
import com.lordavex.fast.simplevpnpro.repositories.SettingRepository
import com.lordavex.fast.simplevpnpro.utils.DeviceName
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine

@ActivityScope
class Authenticator @Inject constructor(
    private val context: Context,
    private val settingRepository: SettingRepository,
    private val webservice: SubscriptionWebservice
) {
    /**
     * Snapshot published on userFlow; isLoading stays true only until the first initDevice run
     * finishes without throwing.
     */
    class UserState(val user: FirebaseUser?, val isLoading: Boolean)

    /**
     * Assigned only in init; any method that reads it before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var auth: FirebaseAuth

    val RC_SIGN_IN = 134

    private val TAG = "Authenticator"

    class UserNotActivated : Throwable()

    /**
     * Starts as no user and still loading; each initDevice run that does not throw replaces it
     * with the current user and isLoading false.
     */
    val userFlow = MutableStateFlow(UserState(null, true))

    /**
     * Re-reads the stored device token on each access; an empty string means no device is
     * registered.
     */
    val deviceTokenFlow: Flow<String>
        get() = settingRepository.getString(SettingKeys.SUBSCRIPTION_DEVICE_TOKEN, "")

    /**
     * Set by init and used by login to start the sign-in screen, so login needs init to have run.
     */
    private lateinit var signInLauncher: ActivityResultLauncher<Intent>

    fun startLoginByGoogle(activity: Activity) {
    }

    suspend fun loginByEmail(
        activity: Activity,
        email: String,
        password: String
    ): FirebaseUser? {
        // Suspends until the Firebase task completes; on failure the continuation is cancelled
        // with the task's exception, so the call throws and initDevice below is not reached.
        suspendCancellableCoroutine<FirebaseUser?> { cont ->
            auth.signInWithEmailAndPassword(email, password).addOnCompleteListener(activity) { task ->
                if (task.isSuccessful) {
                    // Sign in success, resume with the signed-in user
                    Log.d(TAG, "signInWithEmail:success")
                    val ur = auth.currentUser
                    // The isActive check avoids resuming a continuation the caller already
                    // cancelled; the empty lambda does nothing on cancellation.
                    if (cont.isActive) cont.resume(ur) {}
                } else {
                    // Sign in failed, cancel with the error
                    Log.w(TAG, "signInWithEmail:failure", task.exception)
                    if (cont.isActive) cont.cancel(task.exception)
                }
            }
        }.let {
            // Registers the device for the signed-in account before the user is returned.
            initDevice(it)
            return it
        }
    }

    suspend fun createUser(
        activity: Activity,
        email: String,
        password: String
    ): FirebaseUser? {
        // Same suspend-then-register pattern as loginByEmail; on success Firebase also signs the
        // new account in, so currentUser is the created user.
        suspendCancellableCoroutine<FirebaseUser?> { cont ->
            auth.createUserWithEmailAndPassword(email, password).addOnCompleteListener(activity) { task ->
                if (task.isSuccessful) {
                    // Sign in success, resume with the signed-in user
                    Log.d(TAG, "createUserWithEmail:success")
                    val ur = auth.currentUser
                    if (cont.isActive) cont.resume(ur) {}
                } else {
                    // Sign in failed, cancel with the error
                    Log.w(TAG, "createUserWithEmail:failure", task.exception)
                    if (cont.isActive) cont.cancel(task.exception)
                }
            }
        }.let {
            initDevice(it)
            return it
        }
    }

    /**
     * Registers the device for whichever user Firebase now reports, without starting any sign-in
     * itself.
     */
    suspend fun loginCompleted() {
        Log.d(TAG, "loginCompleted")
        initDevice(auth.currentUser)
    }

    suspend fun logout(activity: Activity) {
        // Resumes with true once sign-out completes, whether or not it succeeded, so this step
        // never throws.
        suspendCancellableCoroutine<Boolean> { cont ->
            AuthUI.getInstance().signOut(activity)
                .addOnCompleteListener {
                    if (cont.isActive) cont.resume(true) {}
                }
        }
        // Clears the stored token only when sign-out left no user; initDevice then also emits the
        // signed-out state.
        if (auth.currentUser == null) {
            setDeviceToken("")
        }
        initDevice(auth.currentUser)
    }

    suspend fun completeLoginByGoogle(activity: Activity,
                                      data: Intent?,
    ): FirebaseUser? {
        // Result returned from launching the Intent from GoogleSignInClient.getSignInIntent(...);
        Log.d(TAG, "completeLoginByGoogle")
        // The Google account lookup and the Firebase credential sign-in share one continuation; a
        // missing ID token, an ApiException or a failed sign-in cancels it, and the call throws
        // before initDevice.
        suspendCancellableCoroutine<FirebaseUser?> { cont ->
            try {
                // Google Sign In was successful, authenticate with Firebase
                val account = GoogleSignIn.getSignedInAccountFromIntent(data)
                    .getResult(ApiException::class.java)!!
                Log.d(TAG, "firebaseAuthWithGoogle:" + account.email)

                val idToken = account.idToken
                if (idToken != null) {
                    val credential = GoogleAuthProvider.getCredential(idToken, null)
                    auth.signInWithCredential(credential)
                        .addOnCompleteListener(activity) { task ->
                            if (task.isSuccessful) {
                                // Sign in success, resume with the signed-in user
                                Log.d(TAG, "signInWithCredential:success")
                                val ur = auth.currentUser
                                if (cont.isActive) cont.resume(ur) {}
                            } else {
                                // Sign in failed, cancel with the error
                                Log.w(TAG, "signInWithCredential:failure", task.exception)
                                if (cont.isActive) cont.cancel(task.exception)
                            }
                        }
                } else {
                    // These cancels run synchronously inside the block, where the continuation is
                    // still active, so they need no isActive check.
                    cont.cancel(Exception("No ID token"))
                }
            } catch (e: ApiException) {
                // Google Sign In failed
                Log.w(TAG, "Google sign in failed", e)
                cont.cancel(e)
            }
        }.let {
            initDevice(it)
            return it
        }
    }

    /**
     * Read live from FirebaseAuth on each access, so it reflects sign-in and sign-out immediately.
     */
    val user: FirebaseUser?
        get() {
            return auth.currentUser
        }

    fun userLoggedIn(): Boolean {
        return auth.currentUser != null
    }

    /**
     * Must be called before any other method that touches auth or signInLauncher.
     */
    suspend fun init(signInLauncher: ActivityResultLauncher<Intent>) {

        auth = FirebaseAuth.getInstance()

        // Runs an initial device check, which also ends the loading state on userFlow.
        initDevice(FirebaseAuth.getInstance().currentUser)

        this.signInLauncher = signInLauncher
    }

    fun login(activity: Activity) {
        // The sign-in intent's result goes to the launcher passed to init, not back to this
        // method.
        GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(activity)
            .addOnCompleteListener(OnCompleteListener<Void?> { task: Task<Void?> ->
                if (task.isSuccessful) {
                    AuthUI.getInstance()
                        .createSignInIntentBuilder()
                        .setAvailableProviders(listOf(
                            AuthUI.IdpConfig.EmailBuilder().build(),
                            AuthUI.IdpConfig.c_2().a()))
                        .build().also { intent ->
                            signInLauncher.launch(intent)
                        }
                } else {
                    // Play services are unavailable: fall back to the in-app login screen
                    Navigation.findNavController(activity, R.id.nav_host_fragment_content_main)
                        .navigate(R.id.nav_login, null, null, null)
                    if (activity is MainActivity) {
                        activity.closeDrawer()
                    }
                }
            })
    }

    suspend fun initDevice(user: FirebaseUser?) {
        // The currently signed-in user is used, not the passed one
        val user = this.user
        // No user: any stored token is cleared so it does not outlive the account.
        if (user == null) {
            Log.d(TAG, "user null")
            val deviceToken = getDeviceToken()
            if (deviceToken != "") {
                setDeviceToken("")
            }
        } else {
            val deviceToken = getDeviceToken()
            // Registration runs only when no token is stored; a user that already has one skips
            // the web service entirely.
            if (deviceToken == "") {
                Log.d(TAG, "token empty")

                // getIdToken(false) returns Firebase's cached ID token unless it has expired. A
                // failed fetch cancels this continuation, so the exception leaves initDevice
                // before the try below and userFlow is not updated.
                suspendCancellableCoroutine<String> { cont ->
                    user.getIdToken(false)
                        .addOnCompleteListener {
                            Log.d(TAG, "token from firebase auth 000")
                            if (it.isSuccessful) {
                                Log.d(TAG, "token from firebase auth successs")
                                val token = (it.result!!).token!!

                                if (cont.isActive) {
                                    Log.d(TAG, "token from firebase auth")
                                    cont.resume(token) {}
                                }
                            } else {
                                Log.d(TAG, "token from firebase auth failed")
                                if (cont.isActive) {
                                    Log.d(TAG, String.format("error get token from firebase auth %s", it.exception?.message ?: ""))
                                    cont.cancel(it.exception)
                                }
                            }
                        }
                }.let { firebaseId ->

                    try {
                        // Android ID of the device
                        val devName = Settings.Secure.getString(context.contentResolver,
                            Settings.Secure.ANDROID_ID)

                        // Before Android 12 (API 31) the name comes from the bluetooth_name secure
                        // setting; on later versions it comes from DeviceName.
                        val deviceName = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {

                            Settings.Secure.getString(context.contentResolver, "bluetooth_name")
                        } else {

                            DeviceName().getDeviceName()
                        }

                        // joinToString uses ", " by default: provider ids firebase and google.com
                        // give the tag firebase_auth_firebase, google.com.
                        val provider = user.providerData.joinToString { it.providerId }
                        // Create a DeviceCreate using information above to log into the web service
                        val deviceCreate = DeviceCreate(user.email ?: "", user.uid, devName, deviceName,
                                firebaseId, "firebase_auth_${provider}")
                        // Create a new device
                        val device = webservice.deviceCreate(deviceCreate)

                        // An empty returned token counts as a failure and lands in the catch
                        // below, leaving the stored token empty so the next initDevice call
                        // retries registration.
                        if (device.device_token == "") {
                            throw BillingServiceRussia.BillingException()
                        }
                        setDeviceToken(device.device_token)
                    } catch (e: Throwable) {
                        Log.e(TAG, e.message ?: "")
                        e.printStackTrace()
                    }
                }
            }
        }
        // Emitted whether or not a token was registered in this run.
        userFlow.emit(UserState(user, isLoading = false))
    }


    suspend fun getDeviceToken(): String {
        // Takes only the current stored value from the settings flow, not later updates.
        return settingRepository.getString(SettingKeys.SUBSCRIPTION_DEVICE_TOKEN, "").first()
    }

    suspend fun setDeviceToken(value: String) {
        settingRepository.set(SettingKeys.SUBSCRIPTION_DEVICE_TOKEN, value)
    }
}
