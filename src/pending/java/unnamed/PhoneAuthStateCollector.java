/*
 * Reacts to the current phone-auth state and pushes its effects into UI state holders and
 * callbacks. invoke builds a fresh copy through create and runs invokeSuspend at once.
 * invokeSuspend reads stateRef, logs it and branches on its type. A signed-in state reports
 * completion and passes on the result. A code-sent state stores the verification id and resend
 * handle and starts a countdown of 60. An auto-verified state may start a sign-in job. Failed and
 * aborted states report the problem and reset the UI state to the default.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.firebase.ui.auth.AuthException;

import java.util.Objects;

public final class PhoneAuthStateCollector extends SuspendLambda2 implements SuspendFunction2 {

    public final Callback2 statusCallback;
    public final MutableStateRef verificationIdState;
    public final MutableStateRef resendHandleState;
    /**
     * The last verification id for which the step callback fired, so the step changes only when a
     * new id arrives.
     */
    public final MutableStateRef lastVerificationIdState;
    public final Callback2 stepCallback;
    public final Waiter countdown;
    public final CooldownPolicy cooldownPolicy;
    public final MutableStateRef inputState;
    public final MutableStateRef inputErrorState;
    /**
     * The credential last used for auto sign-in, compared by reference so the same credential
     * never starts sign-in twice.
     */
    public final MutableStateRef consumedCredentialState;
    /**
     * True while a manual code submission is running; auto sign-in is then skipped and an error
     * message is shown instead.
     */
    public final MutableStateRef manualSubmitState;
    public final AuthProvider authProvider;
    public final ResourceProvider resourceProvider;
    public final ConnectionStatus2 autoSignInCallback;
    public final CoroutineScope2 scope;
    public final AuthHelper authHelper;
    public final Callback2 errorCallback;
    public final ErrorReporter errorReporter;
    public final ConnectionStatus2 abortCallback;
    public final MutableStateRef stateRef;
    public final Callback2 signedInCallback;
    public final Context context;

    public PhoneAuthStateCollector(
            Callback2 statusCallback, MutableStateRef verificationIdState, MutableStateRef resendHandleState,
            MutableStateRef lastVerificationIdState, Callback2 stepCallback, Waiter countdown,
            CooldownPolicy cooldownPolicy, MutableStateRef inputState, MutableStateRef inputErrorState,
            MutableStateRef consumedCredentialState, MutableStateRef manualSubmitState, AuthProvider authProvider,
            ResourceProvider resourceProvider, ConnectionStatus2 autoSignInCallback, CoroutineScope2 scope,
            AuthHelper authHelper, Callback2 errorCallback, ErrorReporter errorReporter,
            ConnectionStatus2 abortCallback, MutableStateRef stateRef, Callback2 signedInCallback, Context context,
            Continuation2 continuation) {
        super(2, continuation);
        this.statusCallback = statusCallback;
        this.verificationIdState = verificationIdState;
        this.resendHandleState = resendHandleState;
        this.lastVerificationIdState = lastVerificationIdState;
        this.stepCallback = stepCallback;
        this.countdown = countdown;
        this.cooldownPolicy = cooldownPolicy;
        this.inputState = inputState;
        this.inputErrorState = inputErrorState;
        this.consumedCredentialState = consumedCredentialState;
        this.manualSubmitState = manualSubmitState;
        this.authProvider = authProvider;
        this.resourceProvider = resourceProvider;
        this.autoSignInCallback = autoSignInCallback;
        this.scope = scope;
        this.authHelper = authHelper;
        this.errorCallback = errorCallback;
        this.errorReporter = errorReporter;
        this.abortCallback = abortCallback;
        this.stateRef = stateRef;
        this.signedInCallback = signedInCallback;
        this.context = context;
    }

    /**
     * The new instance shares every captured state holder and callback, so values set by one run
     * are seen by the next.
     */
    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new PhoneAuthStateCollector(
                this.statusCallback, this.verificationIdState, this.resendHandleState,
                this.lastVerificationIdState, this.stepCallback, this.countdown,
                this.cooldownPolicy, this.inputState, this.inputErrorState, this.consumedCredentialState,
                this.manualSubmitState, this.authProvider, this.resourceProvider, this.autoSignInCallback,
                this.scope, this.authHelper, this.errorCallback, this.errorReporter,
                this.abortCallback, this.stateRef, this.signedInCallback, this.context, continuation2);

    }

    /**
     * The body runs synchronously on a new instance, and the unit value is returned whatever
     * invokeSuspend returns.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        PhoneAuthStateCollector collector = (PhoneAuthStateCollector) create(
                (CoroutineScope2) obj, (Continuation2) obj2);
        uva unit = uva.a;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AuthProvider provider = this.authProvider;
        AuthSession session = provider.session;
        m7g.D(obj);
        ObservableValue stateValue = this.stateRef;
        Log.d("PhoneAuthScreen", "Current state: " + (AuthState) stateValue.getValue());
        AuthState authState = (AuthState) stateValue.getValue();
        boolean signedIn = authState instanceof SignedInState;
        Callback2 statusCallback = this.statusCallback;
        if (signedIn) {
            statusCallback.invoke("sign-in complete");
            SignInData result = ((SignedInState) authState).result;
            // A signed-in state without a result still reports completion but skips the signed-in
            // callback.
            if (result != null) {
                this.signedInCallback.invoke(result);
            }
        } else {
            boolean codeSent = authState instanceof CodeSentState;
            if (!codeSent) {
                boolean autoVerified = authState instanceof AutoVerifiedState;
                DefaultAuthState defaultState = AuthState.DEFAULT;
                if (!autoVerified) {
                    if (authState instanceof FailedState) {
                        int i = AuthException.c;
                        FailedState failed = (FailedState) authState;
                        // Maps the raw failure to an AuthException. A cooldown exception
                        // suppresses the status text, and a cancelled exception suppresses both
                        // the error callback and the report. Every failure still resets the UI
                        // state to the default.
                        AuthException g = com.firebase.ui.auth.a.b(failed.error, this.authHelper);
                        if (!(g instanceof AuthException.PhoneVerificationCooldownException)) {
                            statusCallback.invoke("verification failed");
                        }
                        if (!(g instanceof AuthException.AuthCancelledException)) {
                            this.errorCallback.invoke(g);
                            ErrorReporter reporter = this.errorReporter;
                            if (reporter != null) {
                                // The reporter is optional, and reporting is skipped when none was
                                // supplied.
                                reporter.report(g, failed, new DataMapper((byte) 5), null, new LazyState((byte) 7));
                            }
                        }
                        ((com.firebase.ui.auth.b) session.ui).b.l(null, defaultState);
                    } else if (authState instanceof AbortedState) {
                        this.abortCallback.invoke();
                        ((com.firebase.ui.auth.b) session.ui).b.l(null, defaultState);
                    }
                } else {
                    if (!autoVerified) {
                        ErrorLog.unreachable("Unreachable SMS verification state");
                        return null;
                    }
                    PhoneCredential credential = ((AutoVerifiedState) authState).credential;
                    // Clears the typed code and its error first, so the input resets even when
                    // auto sign-in is then suppressed.
                    this.inputState.setValue(null);
                    this.inputErrorState.setValue(null);
                    MutableStateRef consumed = this.consumedCredentialState;
                    // The comparison is by reference: the same credential object is ignored, while
                    // an equal but distinct object would sign in again.
                    if (consumed.getValue() == credential) {
                        Values.ignore(Log.d("PhoneAuthScreen", "Suppressed auto sign-in: credential already consumed"));
                    } else if ((Boolean) this.manualSubmitState.getValue()) {
                        Log.d("PhoneAuthScreen", "Suppressed auto sign-in: manual submit in flight");
                        // The shown message comes from a string resource and replaces the current
                        // UI state.
                        ErrorMessageState message = new ErrorMessageState(
                                Objects.requireNonNull(this.resourceProvider.host.context.getString(2132017745)));
                        ((com.firebase.ui.auth.b) session.ui).b.l(null, message);
                    } else {
                        // Marks the credential as consumed before sign-in starts, so a repeated
                        // emission of the same state cannot launch a second job.
                        consumed.setValue(credential);
                        // When an auto sign-in callback exists it is called; otherwise the UI
                        // state returns to the default.
                        ConnectionStatus2 autoSignIn = this.autoSignInCallback;
                        if (autoSignIn != null) {
                            autoSignIn.invoke();
                        } else {
                            ((com.firebase.ui.auth.b) session.ui).b.l(null, defaultState);
                        }
                        // The sign-in block is started on the captured scope with the provider,
                        // context and credential.
                        TaskBlock block = new TaskBlock(provider, this.context, credential, null, (byte) 24);
                        Coroutines.start(this.scope, null, null, block, 3);
                    }
                }
            } else {
                if (!codeSent) {
                    ErrorLog.unreachable("Unreachable phone verification state");
                    return null;
                }
                CodeSentState sent = (CodeSentState) authState;
                String verificationId = sent.verificationId;
                this.verificationIdState.setValue(verificationId);
                if (!codeSent) {
                    ErrorLog.unreachable("Unreachable phone verification state");
                    return null;
                }
                ResendHandle handle = sent.handle;
                this.resendHandleState.setValue(handle);
                MutableStateRef lastId = this.lastVerificationIdState;
                // The id and handle are stored on every emission, but the step callback fires only
                // for a new id. For example, a resend that returns the same id keeps the current
                // step and only restarts the countdown.
                if (!Checks.areEqual(lastId.getValue(), verificationId)) {
                    lastId.setValue(verificationId);
                    this.stepCallback.invoke(PhoneAuthStep.EnterVerificationCode);
                }
                this.cooldownPolicy.getClass();
                this.countdown.startCountdown(60);
            }
        }
        return uva.a;
    }
}
