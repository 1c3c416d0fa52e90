/*
 * Persists and reads back the last used sign-in provider id, an optional identifier and a
 * timestamp in a preferences DataStore.
 */
package unnamed

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first

object SessionStore {

    val providerIdKey = stringPreferencesKey("last_provider_id")
    val identifierKey = stringPreferencesKey("last_identifier")
    val timestampKey = longPreferencesKey("last_timestamp")

    suspend fun loadLastSession(context: Context): LastSession? {
        // first takes a single snapshot of the stored preferences rather than observing later
        // changes.
        val prefs = context.lastSessionDataStore.data.first()

        val providerId = prefs[providerIdKey]
        val identifier = prefs[identifierKey]
        val timestamp = prefs[timestampKey]

        // Identifier may be missing, but without a provider id or a timestamp there is no usable
        // session, so null is returned.
        return if (providerId != null && timestamp != null) {
            LastSession(providerId, identifier, timestamp)
        } else {
            null
        }
    }

    suspend fun saveLastSession(context: Context, providerId: String, identifier: String?) {
        context.lastSessionDataStore.edit(
            ApkPackageManager(providerId, identifier, null, 1)
        )
    }
}
