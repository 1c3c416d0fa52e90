/*
 * Runs the two-step TOTP second-factor enrollment for one signed-in user: generateTotpSecret
 * obtains a multi-factor session and a secret, and enrollTotp later submits the code the user's
 * authenticator derives from that secret.
 */
package unnamed

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.TotpMultiFactorGenerator
import kotlinx.coroutines.tasks.await

class AuthRepository(auth: FirebaseAuth, private val user: FirebaseUser) {

    suspend fun enrollTotp(secret: TotpSecretHolder, code: String, displayName: String) {
        val assertion = TotpMultiFactorGenerator.getAssertionForEnrollment(secret.secret, code)
        // A failed enrollment task makes await throw.
        user.multiFactor.enroll(assertion, displayName).await()
    }

    suspend fun generateTotpSecret(): TotpSecretHolder {
        val session = user.multiFactor.session.await()
        val secret = TotpMultiFactorGenerator.generateSecret(session).await()
        return TotpSecretHolder(secret)
    }
}
