/*
 * Stores the current config map as an ads record and reports whether the database write took
 * effect. isAdsEnabled serializes the map to a JSON string of string pairs, wraps it in a
 * MobInterface stamped with the current time, and runs a transaction on settings.source. If
 * serialization fails, it records a truncated error instead of writing.
 */
package unnamed

import java.util.LinkedHashSet

class AdsConfigRepository(
    val settings: AppSettings,
    val appInfo: AppInfoProvider,
    appScope: p42,
) {
    val errors = LinkedHashSet<String?>()
    val state: nq3 = run {
        val adsChanges = db6.n(settings.source, false, arrayOf("AdsData"), QueryBlock(settings, 24))
        sq3.C(a8g.s(ErrorLoggerFactory(adsChanges, this@AdsConfigRepository, 10)), appScope)
    }

    suspend fun isAdsEnabled(configStore: ConfigStore): Boolean {
        val encoded: Any? = try {
            val json = i75.d
            val values = configStore.asMap()
            val stringSerializer = iw9.a
            json.c(db6.t(ub4(stringSerializer, stringSerializer, 1)) as ye5, values)
        } catch (e: Throwable) {
            tr8(e)
        }
        // Any serialization failure is caught as tr8 and treated here like missing data, so the
        // method returns false.
        val convertedData = (if (encoded is tr8) null else encoded) as String?
        val id = if (convertedData == null) {
            null
        } else {
            MobInterface(PaymentMethod.TEST, convertedData, Long.MAX_VALUE, System.currentTimeMillis())
        }
        if (id == null) {
            val message = IllegalArgumentException("Config data is null").message
            ErrorConfig.level
            // Only the first 40 characters of the message are kept.
            errors.add(if (message != null) pw9.f1(40, message) else null)
            return false
        }
        val updated = bic.z(settings.source, false, true, TransactionBlock(settings, id, 14))
        return (updated as Number).toLong() > 0L
    }
}
