/*
 * Keeps a custom sign-in session in a preference store and turns server token responses into
 * users. request and refreshToken save each response through saveSession. getAccessToken serves
 * the stored token until shortly before expiry, then calls refreshToken. clearSession sends the
 * refresh token through runWebservice, then blanks all six keys. Each suspend method that catches
 * failures rethrows CancellationException, so cancellation is never swallowed.
 */
package com.lordavex.authenticator.customauth

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import org.json.JSONObject
import unnamed.AppUtils
import unnamed.AppsRequest
import unnamed.CombineTransform
import unnamed.Flow3
import unnamed.FunctionReference
import unnamed.HttpClient
import unnamed.KeyValueOperation
import unnamed.ObfuscatedHolder
import unnamed.PreferenceStore
import unnamed.TokenResponse
import unnamed.User
import unnamed.UserPayload

class CustomAuthManager(
    private val store: PreferenceStore,
    private val scope: HttpClient,
    private val runner: ObfuscatedHolder,
) {

    /**
     * Only four of the six stored keys feed this flow; the refresh token and expiry are not part
     * of it.
     */
    val authFlow: Flow3<User?> = AppUtils.wrapWithSharing(combine(
        store.getFlow(KeyValueOperation("", 23), P_ACCESS_TOKEN),
        store.getFlow(KeyValueOperation("", 23), P_USER_ID),
        store.getFlow(KeyValueOperation("", 23), P_EMAIL),
        store.getFlow(KeyValueOperation("", 23), P_NAME),
        transform = CombineTransform(5, null, 0)
    ))

    suspend fun runWebservice(t: suspend (Boolean) -> Any?) =
        runner.fetchWithRetry(
            "CustomAuthManager",
            FunctionReference(
                2, this, CustomAuthManager::class.java, "webservice",
                "webservice(ZLkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 6
            ),
            false,
            t
        )

    suspend fun getAccessToken(): String? {
        val accessToken = store.getFlow(KeyValueOperation("", 23), P_ACCESS_TOKEN).first().takeIf { it.isNotBlank() }
            ?: return null
        // With expiresAt = 1,000,000 ms, the cached token is returned only while now is below
        // 700,000. After that refreshToken runs, and its null result on failure goes straight back
        // to the caller.
        val expiresAt = store.getLongFlow(0L, P_EXPIRES_AT).first()
        // Refresh five minutes before the token expires.
        return if (System.currentTimeMillis() < expiresAt - 300000L) {
            accessToken
        } else {
            refreshToken()
        }
    }

    suspend fun clearSession() {
        val refreshToken = store.getFlow(KeyValueOperation("", 23), P_REFRESH_TOKEN).first()
        if (refreshToken.isNotBlank()) {
            // The remote call is best effort: any failure other than cancellation is dropped, so
            // the local keys below are cleared anyway.
            runCatching { runWebservice(AppsRequest(refreshToken, null, 2)) }
                .exceptionOrNull()?.let { if (it is CancellationException) throw it }
        }
        store.putString("", P_ACCESS_TOKEN)
        store.putString("", P_REFRESH_TOKEN)
        store.putLong(0L, P_EXPIRES_AT)
        store.putString("", P_USER_ID)
        store.putString("", P_EMAIL)
        store.putString("", P_NAME)
    }

    suspend fun refreshToken(): String? {
        val refreshToken = store.getFlow(KeyValueOperation("", 23), P_REFRESH_TOKEN).first().takeIf { it.isNotBlank() }
            ?: return null
        return try {
            // The cast sits inside the try, so an unexpected result type also ends in null rather
            // than an exception.
            val db = runWebservice(AppsRequest(refreshToken, null, 3)) as TokenResponse
            saveSession(db)
            db.accessToken
        } catch (e: CancellationException) {
            throw e
        } catch (_: Throwable) {
            null
        }
    }

    fun saveSession(db: TokenResponse) {
        store.setString(P_ACCESS_TOKEN, db.accessToken)
        store.setString(P_REFRESH_TOKEN, db.refreshToken)
        // expiresIn is in seconds: 3600 gives an expiry 3,600,000 ms from now.
        store.putLong(System.currentTimeMillis() + db.expiresIn * 1000L, P_EXPIRES_AT)
        store.setString(P_USER_ID, db.user.id)
        store.setString(P_EMAIL, db.user.email)
        // A missing name is stored as an empty string.
        store.putString(db.user.name ?: "", P_NAME)
    }

    /**
     * The session is saved before the user is returned. Catch order matters: cancellation and
     * CustomAuthException pass through unchanged, HTTP errors are mapped, and any other Exception
     * becomes Unknown. A Throwable that is not an Exception propagates as is.
     */
    suspend fun request(block: suspend () -> TokenResponse): User {
        return try {
            val db = block()
            saveSession(db)
            db.user.toUser()
        } catch (e: CancellationException) {
            throw e
        } catch (e: retrofit2.HttpException) {
            throw mapHttpError(e)
        } catch (e: CustomAuthException) {
            throw e
        } catch (e: Exception) {
            throw CustomAuthException.Unknown(e.message ?: "unknown")
        }
    }

    private fun mapHttpError(e: retrofit2.HttpException): CustomAuthException {
        val errorMsg = runCatching {
            // Any failure reading or parsing the body gives null. A JSON body without an error
            // field gives an empty string, which falls to the non-Key and non-google branches.
            e.response()?.errorBody()?.string()?.let { JSONObject(it).optString("error") }
        }.getOrNull()
        return when (e.code()) {
            400 -> if (errorMsg != null && errorMsg.startsWith("Key:")) {
                // The first single-quoted word is the field, so "Key: 'email' failed" gives email.
                // With no quoted word the field is null.
                val field = Regex("'(\\w+)'").find(errorMsg)?.groupValues?.getOrNull(1)
                CustomAuthException.ValidationError(field)
            } else {
                CustomAuthException.RegistrationFailed("registration_failed")
            }
            // The match is case-sensitive.
            401 -> if (errorMsg?.contains("google") == true) {
                CustomAuthException.InvalidGoogleToken("invalid_google_token")
            } else {
                CustomAuthException.InvalidCredentials("invalid_credentials")
            }
            429 -> CustomAuthException.TooManyRequests("too_many_requests")
            else -> CustomAuthException.ServerError("server_error")
        }
    }

    companion object {
        /**
         * saveSession writes these keys, clearSession blanks them, and the readers above use them.
         */
        private const val P_ACCESS_TOKEN = "custom_auth_access_token"
        private const val P_REFRESH_TOKEN = "custom_auth_refresh_token"
        private const val P_EXPIRES_AT = "custom_auth_expires_at"
        private const val P_USER_ID = "custom_auth_user_id"
        private const val P_EMAIL = "custom_auth_email"
        private const val P_NAME = "custom_auth_name"

        @JvmStatic
        fun UserPayload.toUser() = User(
            id = id,
            email = email,
            name = name,
            photoUrl = photoUrl
        )
    }

}
