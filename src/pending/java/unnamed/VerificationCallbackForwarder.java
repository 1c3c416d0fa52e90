/*
 * Forwards the four callbacks of the verification listener to one target, cast to v91. A sent
 * code, with its id and resend token, or a completed credential is wrapped in an event object and
 * passed to b. Callbacks a and d pass null or the FirebaseException to l instead.
 */
package unnamed;

import com.google.firebase.FirebaseException;

public final class VerificationCallbackForwarder extends ho7 {
    public final p08 target;

    public VerificationCallbackForwarder(p08 target) {
        this.target = target;
    }

    @Override
    public final void a(String verificationId) {
        // getClass is a null check: a null verification id throws NullPointerException before the
        // target is reached.
        verificationId.getClass();
        ((v91) this.target).l(null);
    }

    @Override
    public final void b(String verificationId, go7 forceResendingToken) {
        verificationId.getClass();
        CodeSentEvent result = new CodeSentEvent(verificationId, forceResendingToken);
        ((v91) this.target).b(result);
    }

    @Override
    public final void c(do7 credential) {
        CredentialCompletedEvent result = new CredentialCompletedEvent(credential);
        ((v91) this.target).b(result);
    }

    @Override
    public final void d(FirebaseException exception) {
        ((v91) this.target).l(exception);
    }
}
