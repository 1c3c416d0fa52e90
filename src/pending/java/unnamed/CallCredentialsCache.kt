/*
 * Reads stored call-link credentials from the preference store once and keeps them in memory.
 * After the first loadCredentials call, later calls return at once.
 */
package unnamed

class CallCredentialsCache(
    private val preferences: PreferenceStore
) {

    @Volatile
    private var cachedCredentials: CallLinkCredentials? = null
    @Volatile
    private var loaded = false

    suspend fun loadCredentials() {
        if (loaded) return

        val credsJson = FlowOperations.first(preferences.getString(ValueSupplier("", 23), "turnflow_creds_json")) as String
        // An empty JSON string caches null but still counts as loaded, so it is not read again.
        if (credsJson.isEmpty()) {
            cachedCredentials = null
            loaded = true
            return
        }

        cachedCredentials = CallLinkCredentials(
            credsJson = credsJson,
            credsExpiry = (FlowOperations.first(preferences.getLong(0L, "turnflow_creds_expiry")) as Number).toLong(),
            callLink = (FlowOperations.first(preferences.getString(ValueSupplier("", 23), "turnflow_call_link")) as String).ifEmpty { null }
        )
        loaded = true
    }

}
