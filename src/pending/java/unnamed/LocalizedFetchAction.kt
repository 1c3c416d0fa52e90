/*
 * Forwards fixed request fields to a FetchSession, along with the default locale's language and
 * country and any stored version string.
 */
package unnamed

import java.util.Locale

internal class LocalizedFetchAction(
    private val id: Int,
    private val key: String,
    private val label: String,
    private val level: Int,
    private val tag: String,
    private val variant: String,
    private val flag: Boolean,
    private val accessor: RemoteSource,
) {
    suspend fun fetch(fetcher: FetchSession): Any? {
        val language = Locale.getDefault().language
        val country = Locale.getDefault().country
        // Casting to a nullable String throws if the stored entry is some other non-null type.
        val stored = accessor.storage.entry.get() as String?
        // Only a non-blank stored value is passed on
        val version = if (stored != null && !stored.isBlank()) stored else null
        // Arguments are positional, so their order must match the session's fetch parameters.
        return fetcher.fetch(
            id,
            key,
            label,
            level,
            tag,
            language,
            country,
            "v6",
            variant,
            flag,
            version,
        )
    }
}
