/*
 * Chooses which subscription offers to show and does a few small service jobs: converting status
 * codes to and from bytes, answering codec queries, reading and writing auth data, and checking
 * whether the internet can be reached. The `type` byte given at construction decides how the byte
 * conversion methods and `toString` behave. The companion's `resolveOffers` walks each offer
 * config's slots. For each slot it finds main and fallback offers through `findMatchingEntry`,
 * then picks discount candidates from the schedule and discount rules. Each candidate must pass
 * `isBetterMatch`, and the chosen offer is copied with the config uid and period override fields.
 */
package unnamed

import android.content.Context
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.net.Network
import android.view.MenuItem
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.net.URL
import java.net.URLConnection
import java.nio.charset.StandardCharsets
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException
import javax.net.ssl.HttpsURLConnection

/**
 * One class implements many single-method interfaces, so each instance answers all of them. Only
 * `fromBytes`, `toBytes` and `toString` depend on `type`.
 */
open class AppConfigHelper(@JvmField val type: Byte) : SuccessContinuation<Void, Boolean>,
    ItemsSource<Any>,
    StreamSource<InputStream>,
    CodecSupport,
    ByteConverter<Any?>,
    CipherProvider,
    ValueComparator<ValueKey>,
    ContentListener,
    MenuCallback,
    SecureDecoderCheck,
    Predicate<Any?>,
    ExecutorProvider {

    companion object {
        @JvmField
        var instance: AppConfigHelper? = null

        /**
         * Returns the first offer with the same brand and model. A null or blank brand id never
         * matches. The model is compared exactly, so passing "" matches only offers whose modelId
         * is "", not any model.
         */
        @JvmStatic
        fun findMatchingEntry(brandId: String?, modelId: String?, allOffers: List<Offer>): Offer? {
            return allOffers.find { offer ->
                !brandId.isNullOrBlank() &&
                        offer.brandId == brandId &&
                        offer.modelId == modelId
            }
        }

        /**
         * Uses the first intro period's duration if there is one, else the offer's total duration.
         * For example, a plan with a 7-day intro reports 7 days, not its full billing length.
         */
        @JvmStatic
        fun getDurationMs(offer: Offer): Long {
            return offer.introPeriods
                .firstOrNull()
                ?.durationMs ?: offer.totalDurationMs()
        }

        /**
         * Both offers must share group and billing period. The candidate then needs a positive
         * duration that is strictly shorter. With isDiscount, an equal-length trial or intro offer
         * also wins if its activationPeriod is below the current duration. For example, current 30
         * days and candidate 7 days gives true; 30 against 30 passes only through the discount
         * branch.
         */
        @JvmStatic
        fun isBetterMatch(candidate: Offer, current: Offer, isDiscount: Boolean): Boolean {
            if (candidate.groupId != current.groupId || candidate.billingPeriod != current.billingPeriod) {
                return false
            }
            return getDurationMs(candidate) > 0 &&
                    (getDurationMs(candidate) < getDurationMs(current) ||
                            (isDiscount && (candidate.isTrial() || candidate.isIntro()) &&
                                    getDurationMs(candidate) == getDurationMs(current) &&
                                    candidate.activationPeriod < getDurationMs(current)))
        }

        /**
         * Each config adds its lifetime offer, if any, followed by one resolved offer per slot.
         * Slots that find no offer are dropped. In fallback mode the discount rules are skipped
         * entirely.
         */
        @JvmStatic
        fun resolveOffers(
            allOffers: List<Offer>,
            offerConfigsFromDb: List<OfferConfig>,
            globalDiscounts: SubscriptionDiscountsConfig,
            isFallbackMode: Boolean,
            daysInProduct: Long
        ): List<Offer> {
            val result = mutableListOf<Offer>()

            for (offerUicConfig in offerConfigsFromDb) {
                val slotConfig = offerUicConfig.slots
                val offerUid = offerUicConfig.uid

                val schedule = slotConfig.mapNotNull { slotEntity ->
                    val id = slotEntity.offerIds

                    // The model-specific lookup is tried first, then the brand's entry with an
                    // empty model id.
                    val mainOfferOriginal = findMatchingEntry(id.mainBrandId, id.modelId ?: "", allOffers)
                        ?: findMatchingEntry(id.mainBrandId, "", allOffers)

                    val fallbackOfferOriginal = findMatchingEntry(id.fallbackBrandId, id.modelId ?: "", allOffers)
                        ?: findMatchingEntry(id.fallbackBrandId, "", allOffers)

                    // Offer the discounts are compared against
                    val baseOffer = mainOfferOriginal ?: fallbackOfferOriginal ?: return@mapNotNull null

                    // Picks the first offer that is neither trial nor intro, checking main before
                    // fallback. The brand-only entries are also checked, so a model-specific trial
                    // does not hide a plain brand offer.
                    val selectedOfferOriginal: Offer? = listOfNotNull(
                        mainOfferOriginal,
                        fallbackOfferOriginal,
                        findMatchingEntry(id.mainBrandId, "", allOffers),
                        findMatchingEntry(id.fallbackBrandId, "", allOffers)
                    )
                        .firstOrNull { !it.isTrial() && !it.isIntro() }

                    // Looks for an intro, non-trial offer, checking the fallback brand before the
                    // main one.
                    val fallbackBrandOffer = listOfNotNull(fallbackOfferOriginal, mainOfferOriginal)
                        .firstOrNull { it.isIntro() && !it.isTrial() }

                    // Outside fallback mode an intro offer wins over the plain selected offer.
                    val preferredOffer = if (!isFallbackMode && fallbackBrandOffer != null) {
                        fallbackBrandOffer
                    } else {
                        selectedOfferOriginal
                    }

                    // In fallback mode the slot yields the preferred offer stamped with the config
                    // uid, or nothing.
                    if (isFallbackMode) {
                        return@mapNotNull preferredOffer?.copy(uid = offerUicConfig.uid)
                    }

                    // The rule is matched by the base offer's brand and by uid, where an empty uid
                    // list matches every config. If discounts are disabled this is null, and every
                    // discount candidate below is null too.
                    val localConfig = globalDiscounts.rules.find { rule ->
                        rule.brandId == baseOffer.brandId && (rule.uids.isEmpty() || rule.uids.contains(offerUid))
                    }?.takeIf { globalDiscounts.enabled }

                    // Drops negative days, keeps the first entry for each day and sorts by day.
                    // For example, days [5, -1, 0, 5, 10] become [0, 5, 10].
                    val validSchedule = (localConfig?.schedule ?: emptyList())
                        .filter { it.day >= 0 }
                        .distinctBy { it.day }
                        .sortedBy { it.day }

                    // Takes the last entry already reached. With days [0, 5, 10] and daysInProduct
                    // 7, the entry is day 5 at index 1. If no day has been reached the entry is
                    // null and the index is -1.
                    val activeScheduleEntry = validSchedule.findLast { it.day <= daysInProduct }
                    val activeScheduleIndex = validSchedule.indexOf(activeScheduleEntry)

                    // A scheduled discount counts only if it is a trial that beats the base offer.
                    val scheduledDiscountOffer = activeScheduleEntry
                        ?.scheduledDiscount
                        ?.takeIf { it.uids.isEmpty() || it.uids.contains(offerUid) }
                        ?.let { findMatchingEntry(it.brandId, it.modelId, allOffers) }
                        ?.takeIf { candidate ->
                            candidate.isTrial() &&
                                    isBetterMatch(candidate, baseOffer, isDiscount = false)
                        }

                    // A base discount counts only if it is not a trial and beats the base offer.
                    val baseDiscountOffer = activeScheduleEntry
                        ?.baseDiscount
                        ?.takeIf { it.uids.isEmpty() || it.uids.contains(offerUid) }
                        ?.let { findMatchingEntry(it.brandId, it.modelId, allOffers) }
                        ?.takeIf { candidate ->
                            !candidate.isTrial() &&
                                    isBetterMatch(candidate, baseOffer, isDiscount = false)
                        }

                    // The entry's own brand and model are used only when it carries neither
                    // discount.
                    val schedulePlanOffer = activeScheduleEntry
                        ?.takeIf { it.baseDiscount == null && it.scheduledDiscount == null }
                        ?.let { findMatchingEntry(it.brandId, it.modelId, allOffers) }
                        ?.takeIf { candidate ->
                            isBetterMatch(candidate, baseOffer, isDiscount = false)
                        }

                    // Any offer taken from the active schedule entry
                    val scheduleOffer = scheduledDiscountOffer ?: baseDiscountOffer ?: schedulePlanOffer

                    // An activation discount must be a trial whose activationPeriod lies strictly
                    // between 0 and its own duration.
                    val activationDiscountOffer = localConfig
                        ?.activationDiscount
                        ?.takeIf { it.uids.isEmpty() || it.uids.contains(offerUid) }
                        ?.let { findMatchingEntry(it.brandId, it.modelId, allOffers) }
                        ?.takeIf { candidate ->
                            candidate.isTrial() &&
                                    candidate.activationPeriod > 0 &&
                                    candidate.activationPeriod < getDurationMs(candidate) &&
                                    isBetterMatch(candidate, baseOffer, isDiscount = true)
                        }

                    val retentionDiscountOffer = localConfig
                        ?.retentionDiscount
                        ?.takeIf { it.uids.isEmpty() || it.uids.contains(offerUid) }
                        ?.let { findMatchingEntry(it.brandId, it.modelId, allOffers) }
                        ?.takeIf { candidate ->
                            isBetterMatch(candidate, baseOffer, isDiscount = true)
                        }

                    // Priority order is schedule, then trial retention, then activation, then
                    // non-trial retention, then the intro offer, then the plain offer.
                    val bestOffer =
                        scheduleOffer
                            ?: retentionDiscountOffer?.takeIf { it.isTrial() }
                            ?: activationDiscountOffer
                            ?: retentionDiscountOffer
                            ?: fallbackBrandOffer
                            ?: selectedOfferOriginal
                            ?: return@mapNotNull null

                    // Offers that are not discounts only get the config uid.
                    if (bestOffer !== scheduleOffer &&
                        bestOffer !== retentionDiscountOffer &&
                        bestOffer !== activationDiscountOffer
                    ) {
                        bestOffer.copy(uid = offerUicConfig.uid)
                    } else {
                        val baseDuration = getDurationMs(baseOffer)
                        // A trial keeps its own activationPeriod; any other offer takes the base
                        // offer's duration. originalDurationMs is set only when the chosen offer
                        // is shorter, so 7 days against a 30-day base records 30. The schedule
                        // index override is 1-based, so index 1 becomes 2.
                        bestOffer.copy(
                            uid = offerUicConfig.uid,
                            activationPeriod = if (bestOffer.isTrial()) bestOffer.activationPeriod else getDurationMs(baseOffer),
                            regularDurationMs = if (bestOffer.isTrial()) null else bestOffer.totalDurationMs(),
                            originalDurationMs = if (getDurationMs(bestOffer) < baseDuration) baseDuration else null,
                            initialPeriodOverride = if (bestOffer === scheduleOffer && activeScheduleEntry != null) {
                                activeScheduleEntry.day
                            } else {
                                null
                            },
                            isRetentionOverride = bestOffer === retentionDiscountOffer,
                            initialPeriodIndexOverride = if (bestOffer === scheduleOffer) activeScheduleIndex + 1 else null,
                            activationPeriodMsOverride = if (bestOffer === scheduleOffer) {
                                // The gap back to the previous schedule day, counting from 0 for
                                // the first entry. For days [0, 5, 10] with index 1 this is 5 - 0
                                // = 5.
                                activeScheduleEntry!!.day - (validSchedule
                                    .getOrNull(activeScheduleIndex - 1)
                                    ?.day ?: 0)
                            } else {
                                null
                            },
                            additionalPeriodMsOverride = if (bestOffer === scheduleOffer) {
                                // The gap to the next schedule day, or 0 for the last entry. For
                                // days [0, 5, 10] with index 1 this is 10 - 5 = 5.
                                validSchedule
                                    .getOrNull(activeScheduleIndex + 1)
                                    ?.let { it.day - activeScheduleEntry!!.day }
                                    ?: 0
                            } else {
                                null
                            }
                        )
                    }
                }

                // A lifetime offer is looked up by brand only. It must not be a trial or intro,
                // must have a positive activationPeriod and must have no regular duration.
                val lifetimeOffer = offerUicConfig.lifetimeOffer
                    ?.let { findMatchingEntry(it.brandId, "", allOffers) }
                    ?.takeIf {
                        !it.isTrial() &&
                                !it.isIntro() &&
                                it.activationPeriod > 0 &&
                                it.regularDurationMs == null
                    }
                    ?.copy(uid = offerUicConfig.uid)

                // The lifetime offer goes ahead of the slot offers for the same config.
                result += listOfNotNull(lifetimeOffer) + schedule
            }

            // `toSet` keeps first-seen order, so duplicates from different configs drop out
            // without reordering the list.
            return result.toSet().toList()
        }
    }

    /**
     * Sets type 24.
     */
    constructor(unused: DirectInput) : this(type = 24) {
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }

    /**
     * Sets type 21.
     */
    constructor(event: EventBase) : this(type = 21)

    override fun getStreamType(): Class<InputStream> {
        return InputStream::class.java
    }

    /**
     * Only "secure-playback" for "video/avc" is reported. The capabilities argument is ignored.
     */
    override fun isFeatureSupported(
        feature: String?,
        mimeType: String?,
        capabilities: MediaCodecInfo.CodecCapabilities?
    ): Boolean {
        return "secure-playback" == feature && "video/avc" == mimeType
    }

    override fun supportsFormat(
        mimeType: String?,
        capabilities: MediaCodecInfo.CodecCapabilities?
    ): Boolean {
        return false
    }

    /**
     * Type 12 passes the bytes through unchanged. Every other type treats them as a status code.
     */
    override fun fromBytes(bytes: ByteArray): Any? {
        return when (type.toInt()) {
            12 -> bytes
            else ->
                when {
                    // A single byte of 48 returns OK directly. Input that cannot be parsed becomes
                    // UNKNOWN, and its description carries the bytes read as ASCII.
                    bytes.size == 1 && bytes[0].toInt() == 48 -> StatusFactory.OK
                    else -> lookupStatusCode(bytes)
                        ?: StatusFactory.UNKNOWN
                            .withDescription("Unknown code ${String(bytes, StandardCharsets.US_ASCII)}")
                }
        }
    }

    /**
     * Delegates to the platform codec list, together with `getCodecInfoAt`.
     */
    override fun getCodecCount(): Int {
        return MediaCodecList.getCodecCount()
    }

    override fun getCodecInfoAt(index: Int): MediaCodecInfo {
        return MediaCodecList.getCodecInfoAt(index)
    }

    // Parses a one- or two-digit ASCII status code
    private fun lookupStatusCode(bytes: ByteArray): StatusFactory? {
        // index points at the units digit: 0 for one byte, 1 for two.
        var index = 0
        // For example, "42" gives tens 40 and "7" gives tens 0. An empty array or one of three or
        // more bytes returns null.
        val tens: Int = when (bytes.size) {
            1 -> 0
            2 -> {
                val first = bytes[0]
                if (first < '0'.code.toByte() || first > '9'.code.toByte()) {
                    return null
                }
                index = 1
                (first - '0'.code.toByte()) * 10
            }
            else -> return null
        }

        val digit = bytes[index]
        if (digit < '0'.code.toByte() || digit > '9'.code.toByte()) {
            return null
        }

        // The code can range from 0 to 99.
        val code: Int = digit - '0'.code.toByte() + tens

        val statuses: List<StatusFactory> = StatusFactory.STATUS_LIST

        // A code past the end of the list returns null, which `fromBytes` turns into UNKNOWN.
        return if (code < statuses.size) {
            statuses[code]
        } else {
            null
        }
    }

    /**
     * Accepts every value.
     */
    override fun test(value: Any?): Boolean {
        return true
    }

    /**
     * The default never skips a method; subclasses may override it.
     */
    open fun shouldSkipMethod(method: Method): Boolean {
        return false
    }

    /**
     * Type 0 prints "Empty"; any other type uses the default object text.
     */
    override fun toString(): String =
        when (type.toInt()) {
            0 -> "Empty"
            else -> super.toString()
        }

    /**
     * Clears every preference in the auth data store.
     */
    suspend fun fetchConfig(context: Context) {
        context.authDataStore
            .edit { preferences -> preferences.clear() }
    }

    /**
     * Passes the edit built by `AppNotifier.reportEvent` to the auth data store.
     */
    suspend fun reportEvent(
        context: Context,
        tag: String,
        message: String,
    ) {
        context.authDataStore
            .edit(
                AppNotifier.reportEvent(
                    tag,
                    message
                )
            )
    }

    /**
     * Ignores the result and returns a task already completed with TRUE.
     */
    override fun then(result: Void?): Task<Boolean> {
        return Tasks.forResult(java.lang.Boolean.TRUE)
    }

    /**
     * Null gives an empty list. A non-Node argument fails the cast with ClassCastException.
     */
    override fun getItems(element: Any?): Iterable<Any> {
        return (element as Node?)?.children()
            ?: emptyList()
    }

    @Throws(IOException::class)
    override fun closeStream(stream: InputStream) {
        stream.close()
    }

    @Throws(FileNotFoundException::class)
    override fun openFile(file: File): InputStream {
        return FileInputStream(file)
    }

    /**
     * Type 12 expects a ByteArray. Other types expect a StatusFactory and return its ASCII code
     * bytes. A value of the wrong class throws ClassCastException.
     */
    override fun toBytes(data: Any?): ByteArray? {
        return when (type.toInt()) {
            12 -> data as ByteArray
            else -> (data as StatusFactory).code.valueAscii
        }
    }

    /**
     * With no provider the default provider lookup is used.
     */
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun getCipher(
        cipherName: String?,
        provider: Provider?
    ): Any? {
        return if (provider == null) {
            Cipher.getInstance(cipherName)
        } else Cipher.getInstance(cipherName, provider)
    }

    /**
     * Compares with equals, not identity.
     */
    override fun isEqual(first: ValueKey, second: ValueKey): Boolean {
        return first == second
    }

    override fun secureDecodersExplicit(): Boolean {
        return false
    }

    /**
     * Closing the menu needs no action here.
     */
    override fun onMenuClosed(menu: MenuItemImpl) {
    }

    /**
     * Returns false, leaving the selection unhandled.
     */
    override fun onMenuItemSelected(menu: MenuItemImpl, item: MenuItem?): Boolean {
        return false
    }

    /**
     * Numbers parameters from 1, so index 0 gives "parameter #1".
     */
    open fun describeParameter(index: Int, method: Method): String {
        return "parameter #${index + 1}"
    }

    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * The base version always throws AssertionError, so a subclass has to override it before it is
     * called.
     */
    open fun invokeMethod(
        method: Method,
        declaringClass: Class<*>,
        proxy: Any?,
        args: Array<Any?>?
    ): Any? {
        throw AssertionError()
    }

    /**
     * Reads one snapshot of the store. Returns null unless both the provider id and the user id
     * are present.
     */
    suspend fun fetchSettings(
        context: Context,
    ): AuthResult? {
        val paramsHolder = context.authDataStore
            .data
            .first()

        val providerId = paramsHolder.get(AuthProviderParams.PROVIDER_ID)
        val userId = paramsHolder.get(AuthProviderParams.USER_ID)

        if (providerId != null && userId != null) {
            val email = paramsHolder.get(AuthProviderParams.EMAIL)
            val authType = paramsHolder.get(AuthProviderParams.AUTH_TYPE)

            // Credentials are built only when the auth type maps to a kind and a credential is
            // stored. PAIR keeps a possibly null value, TOKEN uses "" for a missing value, and
            // other kinds give null.
            val credentialsHolder: AuthCredentialsHolder? =
                authType.let(CredentialKind::findEntry)
                    ?.let { credentialKind ->
                        paramsHolder.get(AuthProviderParams.CREDENTIAL)?.let { credential ->
                            val value = paramsHolder.get(AuthProviderParams.CREDENTIAL_VALUE)

                            when (credentialKind) {
                                CredentialKind.PAIR -> PairCredentials(credential, value)
                                CredentialKind.TOKEN -> TokenCredentials(value ?: "")
                                else -> null
                            }
                        }
                    }

            return AuthResult(userId, providerId, email, credentialsHolder)
        }

        return null
    }

    /**
     * Passes the edit built by `AppNotifier.sendRequest` to the auth data store.
     */
    suspend fun sendRequest(
        context: Context,
        endpointId: String,
        method: String,
        queryParams: String,
    ) {
        context.authDataStore
            .edit(
                AppNotifier.sendRequest(
                    endpointId,
                    method,
                    queryParams
                )
            )
    }

    private suspend fun checkConnection(
        networkCallback: Network?,
        timeoutMs: Int,
        setTag: Function2<String, String, Unit>,
        endpoint: String
    ): Boolean {
        // Declared outside the try so the finally block can disconnect whatever was opened.
        var connection: HttpsURLConnection? = null
        var ok = false

        try {
            connection =
                if (networkCallback != null) {
                    // With a Network the connection goes through that network. A non-HTTPS
                    // connection becomes null.
                    networkCallback.openConnection(URL(endpoint)) as? HttpsURLConnection
                } else {
                    // The URL lookup gets half of the timeout
                    val url = createSafeUrl(endpoint, timeoutMs / 2, setTag) as URL?
                    val instrumented = url?.let {
                        FirebasePerfUrlConnection.instrument(it.openConnection()) as URLConnection
                    }

                    (instrumented as? HttpsURLConnection)
                }

            // The null case records a tag and returns false. The finally block still runs but has
            // nothing to disconnect.
            if (connection == null) {
                setTag.invoke("InternetChecker", "connection_is_null")
                return false
            }

            // The same timeout applies to both connect and read, so a slow server can take up to
            // twice timeoutMs.
            connection.requestMethod = "GET"
            connection.connectTimeout = timeoutMs
            connection.readTimeout = timeoutMs

            val code = connection.responseCode
            // Only 2xx responses count as reachable.
            ok = code in 200..299

        } catch (t: Throwable) {
            // Any exception or error, including a timeout, reports the endpoint as unreachable.
            ok = false

        } finally {
            connection?.disconnect()
        }

        return ok
    }

    suspend fun isInternetReachable(
        endpoint: String,
        isProduction: Boolean,
        networkCallback: Network?,
        setTag: Function2<String, String, Unit>
    ): Boolean {
        // Production waits 3000 ms per phase and other builds 1000 ms. The URL lookup without a
        // Network gets half of this.
        val timeoutMs = if (isProduction) 3000 else 1000

        val result = checkConnection(networkCallback, timeoutMs, setTag, endpoint)

        return result
    }
}
