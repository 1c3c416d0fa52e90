/*
 * Reads and clears a stored saved-credentials flag in the context's preference store, and a
 * missing flag reads as false.
 */
package unnamed

import android.content.Context

object CredentialsStore {

    val PROFILE_EXISTS_KEY = StringKey("has_saved_credentials")

    suspend fun hasSavedCredentials(context: Context): Boolean {
        return context.store.data.first()[PROFILE_EXISTS_KEY] ?: false
    }

    suspend fun clearCredentials(context: Context) {
        AppUtils.edit(context.store) { prefs ->
            prefs.remove(PROFILE_EXISTS_KEY)
        }
    }
}
