/*
 * Composable content for a sign-in dialog. When the composer runs it, it wraps a SignInBodyLambda
 * built from the captured email, provider, auth UI, activity and callback in a composable lambda.
 * It then renders that lambda inside ThemeProvider.ThemedSurface using the dialog state.
 */
package unnamed;

import com.lordavex.authenticator.FirebaseSignInActivity;

public final class SignInContentLambda implements Function2 {
    public final SignInDialogState dialogState;
    public final String email;
    public final ResourceProvider provider;
    public final com.firebase.ui.auth.b authUi;
    public final FirebaseSignInActivity activity;
    public final SignInCallback callback;

    public SignInContentLambda(SignInDialogState dialogState, String email, ResourceProvider provider, com.firebase.ui.auth.b authUi, FirebaseSignInActivity activity, SignInCallback callback) {
        this.dialogState = dialogState;
        this.email = email;
        this.provider = provider;
        this.authUi = authUi;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        ComposerState composer = (ComposerState) first;
        // Unboxing cast, so a second argument that is not an Integer throws ClassCastException.
        int mask = (Integer) second;
        int mask2 = mask & 1;
        int check = mask & 3;
        // For example, mask 0 gives shouldRun true and mask 2 gives false; when shouldExecute
        // returns false, the whole group is skipped.
        boolean shouldRun = check != 2;
        if (composer.shouldExecute(mask2, shouldRun)) {
            ComposableLambda content = ComposableLambdaHolder.composableLambda(370559120, new SignInBodyLambda(this.email, this.provider, this.authUi, this.activity, this.callback, (byte) 2), composer);
            SignInDialogState state = this.dialogState;
            ThemeProvider.ThemedSurface(state, content, composer, 56, 0);
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
