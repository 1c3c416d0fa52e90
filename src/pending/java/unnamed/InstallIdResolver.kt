/*
 * Decides whether a user-supplied regex matches any identifier known for this install. Each
 * candidate is formatted as "name:value" and tested in order: every stored preference entry, then
 * the cached id, then the stored email, then an install id fetched with a timeout. The first match
 * returns true. A null, blank or uncompilable pattern returns false at once.
 */
package unnamed

class InstallIdResolver(val store: PreferenceStore2, val source: Source) {
    val cachedId: mj5 = sie.D(xm5.SYNCHRONIZED, IdLookup(this, 0))

    suspend fun hasMatchingId(userId: String?): Boolean {
        if (userId == null || pw9.H0(userId)) return false

        // A malformed pattern makes the method return false instead of throwing.
        val regex = runCatching { Pattern2(userId, 0) }.getOrNull() ?: return false
        val storedId = store.all()
        if (storedId.isNotEmpty()) {
            for ((id, value) in storedId) {
                val storedPair = id.name + ":" + value
                if (regex.matches(storedPair)) {
                    return true
                }
            }
        }

        // A null cached id is still interpolated, so the candidate becomes "id:null".
        val id = cachedId.value as String?
        if (regex.matches("id:$id")) {
            return true
        }

        val settings = (source as StoreSource).settings
        // The email is read with an empty-string default, and a blank value is treated as absent.
        val storedEmail = sp6.A(settings.observe(DefaultValue("", 23), "email")) as String
        val email = if (!pw9.H0(storedEmail)) storedEmail else null
        if (email != null && regex.matches("email:$email")) {
            return true
        }

        // The install id lookup runs last because it can wait up to the five second timeout.
        val fbInstallId = getCachedInstallId(IdLookup(this, 1))
        if (fbInstallId != null && regex.matches("fbInstallId:$fbInstallId")) {
            return true
        }

        return false
    }

    // Runs the lookup with a five second timeout; a blank or missing result gives null.
    suspend fun getCachedInstallId(lookup: IdLookup): String? {
        val timeout = sp6.V(5, d23.SECONDS)
        val ddVar = sie.Q(timeout, LookupBlock(lookup, null, 17)) as LookupResult?
        var str: String? = null
        // Only a `ResultSuccess` result is used; any other result, or none, leaves the method
        // returning null.
        if (ddVar is ResultSuccess) {
            val value = ddVar.value as String
            if (!pw9.H0(value)) {
                str = value
            }
        }
        return str
    }
}
