/*
 * Runs three coroutine bodies from one class, picked by the mode fixed in the constructor. Mode 1
 * hosts mode 0 inside a resumed-lifecycle loop, and mode 0 pushes combined activity state into
 * menu, button, view and text widgets through StatusViewUpdater. Mode 2 builds a phone or TOTP
 * assertion from state refs, resolves the sign-in, and reports success or failure through
 * callbacks while it toggles a loading flag. The verifying field marks that a suspending call has
 * started, so a resumed invokeSuspend only checks the result instead of repeating its work.
 */
package unnamed

import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.google.android.gms.tasks.Task
import com.lordavex.fast.simplevpnpro.MainActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Shared suspend lambda body; [mode] selects which coroutine it runs:
 * 0 binds the activity's combined state to its views,
 * 1 repeats mode 0 while the activity is resumed,
 * 2 resolves a multi-factor sign-in with a phone or TOTP code.
 */
class MfaVerifier : CoroutineLambda, BinaryFunction {
    /**
     * False on first entry; set to true just before the suspending call, so the resume takes the
     * short path.
     */
    @JvmField
    var verifying = false

    @JvmField
    val mode: Byte

    /**
     * Modes 0 and 1 hold the activity here; mode 2 holds the VerificationType whose ordinal picks
     * phone or TOTP.
     */
    @JvmField
    val phase: Any?

    @JvmField
    var otherActivity: Any? = null

    /**
     * In mode 2 this slot and the other view-named slots carry state refs, the factor info, the
     * resolver and callbacks; the mode 2 constructor shows the mapping.
     */
    @JvmField
    val menuItem: Any?

    @JvmField
    val sendButton: Any?

    @JvmField
    val firstView: Any?

    @JvmField
    val secondView: Any?

    @JvmField
    val thirdView: Any?

    @JvmField
    val verifyButton: Any?

    @JvmField
    val statusView: Any?

    constructor(
        activity: MainActivity,
        completion: Continuation<Any?>?,
        targetActivity: MainActivity,
        item: MenuItem,
        button: Button,
        view: View,
        view1: View,
        view2: View,
        button1: Button,
        view3: TextView,
    ) : super(2, completion) {
        // Mode 1 keeps two activities: phase is the lifecycle owner for the repeat loop, and
        // otherActivity is the one handed to the inner mode 0 body.
        mode = 1
        phase = activity
        otherActivity = targetActivity
        menuItem = item
        sendButton = button
        firstView = view
        secondView = view1
        thirdView = view2
        verifyButton = button1
        statusView = view3
    }

    constructor(
        loadingState: MutableStateRef,
        type: VerificationType,
        verificationIdState: MutableStateRef,
        codeState: MutableStateRef,
        factorInfo: FactorInfo,
        resolver: FactorResolver,
        onSuccess: UnaryFunction,
        errorState: MutableStateRef,
        onError: UnaryFunction,
        completion: Continuation<Any?>?,
    ) : super(2, completion) {
        // Mode 2 mapping: the loading state goes in otherActivity, the verification id in
        // menuItem, the code in sendButton, the factor info in verifyButton, the resolver in
        // firstView, the success callback in secondView, the error state in thirdView and the
        // error callback in statusView.
        mode = 2
        otherActivity = loadingState
        phase = type
        menuItem = verificationIdState
        sendButton = codeState
        verifyButton = factorInfo
        firstView = resolver
        secondView = onSuccess
        thirdView = errorState
        statusView = onError
    }

    constructor(
        completion: Continuation<Any?>?,
        activity: MainActivity,
        item: MenuItem,
        button: Button,
        view: View,
        view1: View,
        view2: View,
        button1: Button,
        view3: TextView,
    ) : super(2, completion) {
        // otherActivity is left unset; create fills it with the receiver, and the first run clears
        // it again.
        mode = 0
        phase = activity
        menuItem = item
        sendButton = button
        firstView = view
        secondView = view1
        thirdView = view2
        verifyButton = button1
        statusView = view3
    }

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        when (mode.toInt()) {
            0 -> {
                val verifier = MfaVerifier(
                    completion,
                    phase as MainActivity,
                    menuItem as MenuItem,
                    sendButton as Button,
                    firstView as View,
                    secondView as View,
                    thirdView as View,
                    verifyButton as Button,
                    statusView as TextView,
                )
                // Only mode 0 keeps the receiver; modes 1 and 2 build their copies without it.
                verifier.otherActivity = value
                return verifier
            }
            1 -> return MfaVerifier(
                phase as MainActivity,
                completion,
                otherActivity as MainActivity,
                menuItem as MenuItem,
                sendButton as Button,
                firstView as View,
                secondView as View,
                thirdView as View,
                verifyButton as Button,
                statusView as TextView,
            )
            else -> return MfaVerifier(
                otherActivity as MutableStateRef,
                phase as VerificationType,
                menuItem as MutableStateRef,
                sendButton as MutableStateRef,
                verifyButton as FactorInfo,
                firstView as FactorResolver,
                secondView as UnaryFunction,
                thirdView as MutableStateRef,
                statusView as UnaryFunction,
                completion,
            )
        }
    }

    override fun invoke(receiver: Any?, completion: Any?): Any? {
        // Every mode expects a TaskScope receiver, and the cast throws for any other type.
        val scope = receiver as TaskScope
        val continuation = completion as Continuation<Any?>
        when (mode.toInt()) {
            0 -> return (create(scope, continuation) as MfaVerifier).invokeSuspend(Unit)
            1 -> return (create(scope, continuation) as MfaVerifier).invokeSuspend(Unit)
            else -> return (create(scope, continuation) as MfaVerifier).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (mode.toInt()) {
            0 -> {
                val activity = phase as MainActivity
                if (verifying) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // The component is read twice, once for each of the two state flows being
                    // combined.
                    val primary = activity.getActivityComponent().primaryState
                    val secondary = activity.getActivityComponent().secondaryState
                    val combiner = StatusCombiner.INSTANCE
                    val item = menuItem as MenuItem
                    val button = sendButton as Button
                    val view = firstView as View
                    val view1 = secondView as View
                    val view2 = thirdView as View
                    val button1 = verifyButton as Button
                    val view3 = statusView as TextView
                    val updater = StatusViewUpdater(item, activity, button, view, view1, view2, button1, view3)
                    // The receiver is dropped and verifying is set before combining, so a
                    // suspended combine resumes into the short branch that only returns Unit.
                    otherActivity = null
                    verifying = true
                    val flows = arrayOf<FlowSource>(primary, secondary)
                    // The two flows are combined with StatusCombiner wrapped in CombineTransform,
                    // and updater receives the combined output.
                    val combined = FlowCombiner.combine(
                        this,
                        updater,
                        FlowArrays.nullArrayFactory,
                        CombineTransform(combiner, null, 4),
                        flows,
                    )
                    if (combined === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            1 -> {
                if (verifying) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val activity = phase as MainActivity
                    val targetActivity = otherActivity as MainActivity
                    val item = menuItem as MenuItem
                    val button = sendButton as Button
                    val view = firstView as View
                    val view1 = secondView as View
                    val view2 = thirdView as View
                    val button1 = verifyButton as Button
                    val view3 = statusView as TextView
                    // The inner body is a fresh mode 0 instance bound to targetActivity, with a
                    // null completion of its own.
                    val block = MfaVerifier(null, targetActivity, item, button, view, view1, view2, button1, view3)
                    verifying = true
                    // The block is rerun according to the RESUMED state of activity, while this
                    // coroutine stays suspended on the call.
                    if (Lifecycle.repeatOnResumed(activity, LifecycleState.RESUMED, block, this)
                        === COROUTINE_SUSPENDED
                    ) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            else -> {
                val errorState = thirdView as MutableStateRef
                val codeState: DerivedState = sendButton as MutableStateRef
                val loadingState = otherActivity as MutableStateRef
                // resumed is true when this run comes back from awaiting the sign-in task, so the
                // loading flag is set and the assertion built only once.
                val resumed = verifying
                if (!resumed) {
                    ResultChecks.throwOnFailure(result)
                    loadingState.value = true
                }
                // The loading flag is cleared on every path except suspension.
                try {
                    // Failures from building the assertion, from the task and from onSuccess all
                    // reach the inner catch, so errorState and onError see them; the outer catch
                    // only handles what escapes the inner one, and then rethrows it.
                    try {
                        val signInResult: Any?
                        if (resumed) {
                            ResultChecks.throwOnFailure(result)
                            signInResult = result
                        } else {
                            val ordinal = (phase as VerificationType).ordinal
                            val assertion: FactorAssertion
                            // Ordinal 0 is the phone path and 1 the TOTP path; any other ordinal
                            // throws NoWhenBranchMatchedException, which the inner catch reports.
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    throw NoWhenBranchMatchedException()
                                }
                                val factorInfo = verifyButton as FactorInfo
                                // Any factor info that is not a TotpFactorInfo leads to the No
                                // TOTP info error.
                                val totpInfo: TotpFactorInfo? = if (factorInfo is TotpFactorInfo) {
                                    factorInfo
                                } else {
                                    null
                                }
                                if (totpInfo == null) {
                                    throw IllegalArgumentException("No TOTP info available")
                                }
                                val factorId = totpInfo.factorId
                                val code = codeState.value as String?
                                Checks.requireValue(code)
                                Checks.requireValue(factorId)
                                assertion = TotpAssertion(code, null, factorId)
                            } else {
                                // On the phone path a missing verification id is reported as an
                                // error through the inner catch; the code is read from codeState.
                                val verificationId = (menuItem as MutableStateRef).value as String?
                                    ?: throw IllegalArgumentException("No verification ID available")
                                val code = codeState.value as String?
                                val credential = PhoneCredential(verificationId, code, null, null, true)
                                assertion = PhoneAssertion(credential)
                            }
                            val task: Task<*> = (firstView as FactorResolver).resolveSignIn(assertion)
                            // verifying is set before the await so that, if the task is not
                            // finished, the resume enters the resumed branch holding the
                            // SignInResult.
                            verifying = true
                            signInResult = CoroutineHelpers.await(task, this)
                            if (signInResult === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                        val signIn = signInResult as SignInResult
                        (secondView as UnaryFunction).invoke(signIn)
                        // A successful sign-in clears any earlier error message.
                        errorState.value = null
                    } catch (e: Exception) {
                        // The error message may be null; onError still receives the exception
                        // itself.
                        errorState.value = e.message
                        (statusView as UnaryFunction).invoke(e)
                    }
                } catch (e: Throwable) {
                    loadingState.value = false
                    throw e
                }
                // Reached after both a success and a handled error, so the loading flag is cleared
                // in either case.
                loadingState.value = false
                return Unit
            }
        }
    }
}
