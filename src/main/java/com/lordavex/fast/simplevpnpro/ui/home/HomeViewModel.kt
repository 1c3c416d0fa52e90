/*
 * Backs the home screen. It turns flows from the VPN service, premium status, ads, special-offer
 * manager, support notifications and app config into StateFlows and Flows that the UI observes. It
 * also carries out the screen's actions: connect and disconnect through the ad helpers, reconnect,
 * replacing the static config, buying special offers, and opening external links. Properties are
 * initialised in declaration order, so specialOfferRemainTime must stay above the flows that read
 * it. The only mutable state is reconnectJob, which is used to serialise reconnect attempts.
 * lastConnectConfig is read synchronously by staticReplaceClick.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lordavex.appinfo.api.AppInfoRepository
import com.lordavex.common.currentTimeMillis
import com.lordavex.common.getClassNameTag
import com.lordavex.common.getPackageInfo
import com.lordavex.common.isRussia
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.dagger_qualifiers.MainDispatcher
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.core.appconfig.AppConfigRepository
import com.lordavex.fast.simplevpnpro.core.common.adaptToDurationText
import com.lordavex.fast.simplevpnpro.core.common.connectWithAd
import com.lordavex.fast.simplevpnpro.core.common.disconnectWithAd
import com.lordavex.fast.simplevpnpro.services.BlockVpnIfSubscriptionExpiredUseCase
import com.lordavex.fast.simplevpnpro.services.HelperShowPrivacy
import com.lordavex.fast.simplevpnpro.services.PremiumEnforcement
import com.lordavex.fast.simplevpnpro.services.SpecialOfferManager
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver
import com.lordavex.fast.simplevpnpro.services.ads.AdsService
import com.lordavex.fast.simplevpnpro.services.connectconfig.ConfigType
import com.lordavex.fast.simplevpnpro.services.connectconfig.ConnectConfigRepository
import com.lordavex.fast.simplevpnpro.services.connectconfig.LocationConfig
import com.lordavex.fast.simplevpnpro.services.currentlocation.LocationRestrictionsManager
import com.lordavex.fast.simplevpnpro.services.metrics.VpnMetricsCollector
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer
import com.lordavex.fast.simplevpnpro.services.support.MessageRepository
import com.lordavex.fast.simplevpnpro.services.support.push.SupportNotificationStore
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionQuality
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface
import com.lordavex.fast.simplevpnpro.ui.paywalls.PaywallRequestEvent
import com.lordavex.fast.simplevpnpro.ui.paywalls.PaywallTypeManager
import com.lordavex.logger.api.LogService
import com.lordavex.premium_status.PremiumStatusRepository
import com.lordavex.premium_status.PremiumType
import java.util.Locale
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.math.roundToInt
import kotlin.time.Duration
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.config.ConfigStore

/**
 * Work that returns to the UI, the AlertDialog, runs on mainDispatcher. Flow sharing and
 * background calls use defaultDispatcher. Constructor parameters without val are used only by the
 * property initialisers below.
 */
class HomeViewModel @Inject constructor(
    private val vpnService: VPNServiceInterface,
    private val adsService: AdsService,
    private val logService: LogService,
    @DefaultDispatcher
    private val defaultDispatcher: CoroutineDispatcher,
    private val locationRestrictionsManager: LocationRestrictionsManager,
    private val premiumEnforcement: PremiumEnforcement,
    blockVpnIfSubscriptionExpiredUseCase: BlockVpnIfSubscriptionExpiredUseCase,
    private val connectConfigRepo: ConnectConfigRepository,
    private val helperShowPrivacy: HelperShowPrivacy,
    premiumRepo: PremiumStatusRepository,
    private val vpnMetricsCollector: VpnMetricsCollector,
    private val appContext: Context,
    private val paywallTypeManager: PaywallTypeManager,
    private val userInfoRepo: AppInfoRepository,
    supportNotificationStore: SupportNotificationStore,
    messagesRepository: MessageRepository,
    private val userFlowSaver: UserFlowSaver,
    private val settingRepository: ConfigStore,
    private val specialOfferManager: SpecialOfferManager,
    @MainDispatcher
    private val mainDispatcher: CoroutineDispatcher,
    appConfigRepository: AppConfigRepository
) : ViewModel() {

    /**
     * Used as the analytics tag when opening an external app fails.
     */
    private val tag = getClassNameTag()
    /**
     * The banner is wanted only when a flow type has been started, the persisted flag is still
     * false, and premium is inactive. markPremiumEnforcementStartBannerAsShown writes the same
     * key, so both string literals must stay identical.
     */
    val shouldShowPremEnforceBanner = combine(
        userFlowSaver.startedFlowType,
        settingRepository.getBoolean(
            "is_premium_enforcement_start_banner_showed", false
        ),
        premiumRepo.isPremiumActive
    ) { startedFlowType, isBannerShowed, isPremium ->
        startedFlowType != null && !isBannerShowed && !isPremium
    }.distinctUntilChanged()

    /**
     * Kept as a StateFlow so staticReplaceClick can read the latest protocol and location pair
     * through .value without suspending.
     */
    private val lastConnectConfig: StateFlow<Pair<ConfigType, LocationConfig?>?> =
        connectConfigRepo.lastRequestedConfig

    /**
     * A positive notification count switches to the repository's message list and counts unread
     * entries. For example, three messages with one unread give 1. A zero count short-circuits to
     * 0, and the later map turns 0 into null. The stateIn initial value is 0, so collectors see 0
     * until the upstream emits.
     */
    val newUnreadMessagesCount = supportNotificationStore.activeNotificationsCount
        .distinctUntilChanged()
        .flatMapLatest {
            // flatMapLatest drops the previous message subscription whenever the notification
            // count changes.
            if (it > 0) {
                val messages = messagesRepository.getSupportMessages()
                messages.map { messageList ->
                    messageList.filter { message -> message.isRead.not() }.size
                }
            } else {
                flowOf(0)
            }
        }
        .map { newNotificationCount ->
            newNotificationCount.takeIf { count -> count > 0 }
        }
        .distinctUntilChanged()
        .stateIn(viewModelScope + defaultDispatcher, SharingStarted.WhileSubscribed(1000L), 0)

    private val isPremiumActive = premiumRepo.isPremiumActive
    /**
     * A products list that shares no element with this set is treated as full premium. For
     * example, [TIME_PACKAGE] intersects and is not full, and an empty list gives an empty
     * intersection.
     */
    private val timePackOrNonePrem = setOf(PremiumType.NONE, PremiumType.TIME_PACKAGE)

    /**
     * The button is hidden when the user holds only products outside NONE and TIME_PACKAGE.
     */
    val hideNoAdsBtn = combine(
        premiumRepo.premiumProducts
            .distinctUntilChanged()
            .map { products -> products.intersect(timePackOrNonePrem).isEmpty() },
        flowOf(false),
    ) { hasFullPremium, hidePremiumAd ->
        hasFullPremium || hidePremiumAd
    }.distinctUntilChanged()

    /**
     * Null while premium is active; otherwise the manager's remaining offer time. Eager sharing
     * gives the dependent flows and buySpecialOffer a current value right away.
     */
    val specialOfferRemainTime: StateFlow<Duration?> = isPremiumActive.flatMapLatest {
        if (it) flowOf(null)
        else specialOfferManager.offerRemainTime
    }.stateIn(
        viewModelScope + defaultDispatcher,
        SharingStarted.Eagerly,
        null
    )

    /**
     * A null offer with two empty strings is the "no offer" value. It is used as both the initial
     * and the inactive state.
     */
    data class SpecialOfferData(
        val subscriptionOffer: SubscriptionOffer?,
        val discountText: String,
        val priceText: String
    )

    /**
     * The subscribe URL is exposed only while specialOfferRemainTime is null. This banner and the
     * offer countdown are therefore never both non-null.
     */
    val tgSubscribeBannerUrl = combine(
        appConfigRepository.getAppConfig(),
        specialOfferRemainTime
    ) { appConfig, remainTime ->
        appConfig.tgSubscribeUrl.takeIf { remainTime == null }
    }.distinctUntilChanged()
        .stateIn(viewModelScope + defaultDispatcher, SharingStarted.Eagerly, null)

    /**
     * Only flips of the active flag trigger new work. The offer is read once with first() at each
     * flip, so a changed offer while the flag stays true is not picked up. Texts are built from
     * that single snapshot.
     */
    val specialOfferData: StateFlow<SpecialOfferData> = specialOfferRemainTime
        .map { it != null }
        .distinctUntilChanged()
        .flatMapLatest { isOfferActive ->
            flow {
                val offer = if (isOfferActive) specialOfferManager.offer.first() else null

                emit(
                    if (offer == null) SpecialOfferData(null, "", "")
                    else
                        SpecialOfferData(
                            subscriptionOffer = offer,
                            discountText = getSpecialOfferDiscountText(offer),
                            priceText = getSpecialOfferPriceText(offer)
                        )
                )
            }
        }
        .distinctUntilChanged()
        .stateIn(viewModelScope + defaultDispatcher, SharingStarted.Eagerly, SpecialOfferData(null, "", ""))

    /**
     * Same empty-value convention as SpecialOfferData: null offer and empty strings mean nothing
     * to show.
     */
    data class SpecialOfferAfterTimeoutData(
        val subscriptionOffer: SubscriptionOffer?,
        val descriptionTextFirst: String,
        val descriptionTextSecond: String
    )

    /**
     * The mirror of specialOfferData, active when the remaining time is null. That includes
     * premium users, whose remaining time is forced to null. With Lazily, the upstream starts only
     * on the first collector, and until it emits, .value and first() return the empty initial
     * value.
     */
    val specialOfferAfterTimeoutData: StateFlow<SpecialOfferAfterTimeoutData> =
        specialOfferRemainTime
            .map { it == null }
            .distinctUntilChanged()
            .flatMapLatest { isTimeoutPassed ->
                flow {
                    val offer = if (isTimeoutPassed) specialOfferManager.offerAfterTimeout.first() else null

                    emit(
                        if (offer == null) SpecialOfferAfterTimeoutData(null, "", "")
                        else
                            SpecialOfferAfterTimeoutData(
                                subscriptionOffer = offer,
                                descriptionTextFirst = getSpecialOfferDescriptionTextFirst(offer),
                                descriptionTextSecond = getSpecialOfferDescriptionTextSecond(offer),
                            )
                    )
                }
            }
            .distinctUntilChanged()
            .stateIn(
                viewModelScope + defaultDispatcher,
                SharingStarted.Lazily,
                SpecialOfferAfterTimeoutData(
                    null,
                    "",
                    ""
                ),
            )

    /**
     * Starts as disconnected. The upstream stays subscribed for one second after the last
     * collector leaves, which avoids restarting on short UI gaps.
     */
    val connectionStateFlow = vpnService.state
        .stateIn(
            viewModelScope + defaultDispatcher,
            SharingStarted.WhileSubscribed(1000L),
            ConnectionState.disconnected
        )

    /**
     * The protocol's display name is resolved from its resource id. It is null when no protocol is
     * active.
     */
    val connectionStateAndActiveProtocolName =
        combine(
            vpnService.state,
            vpnService.activeProtocol
        ) { connectionState, serviceType ->
            Pair(
                first = connectionState,
                second = serviceType?.let { appContext.getString(it.nameResId) }
            )
        }

    /**
     * Null while the app config's showReconnectButton is off.
     */
    val connectionQuality = vpnService.connectionQuality
        .combine(appConfigRepository.getAppConfig()) { quality, appConfig ->
            quality.takeIf { appConfig.showReconnectButton }
        }
        .distinctUntilChanged()
    /**
     * Also false while connectionQuality is null, that is, while the reconnect button is switched
     * off in config.
     */
    val isExcellentConnection =
        connectionQuality.map { it == ConnectionQuality.EXCELLENT }.distinctUntilChanged()

    /**
     * minEndTime of the current timed location, or null when there is none. distinctUntilChanged
     * ignores re-emissions of the same end time.
     */
    private val timedLocationEndTimeFlow =
        locationRestrictionsManager.getCurrentTimedLocationId().map { timedLocationId ->
            timedLocationId?.minEndTime
        }.distinctUntilChanged()

    // null when not connected
    val connectEndTimeFlow = combine(
        premiumRepo.vipConnectRemainTime,
        premiumRepo.premiumProducts,
        timedLocationEndTimeFlow,
        connectionStateFlow
    ) { vipConnectRemainTime: Duration, premiumProducts: List<PremiumType>, timedLocationEndTime: Long?,
        connectionState: ConnectionState ->
        var connectEndTime = timedLocationEndTime
        // For full-premium users with positive VIP time, the VIP end replaces the timed-location
        // end. For example, 2 hours remaining at time T gives T + 7,200,000 ms. currentTimeMillis
        // is read only when one of the four inputs emits.
        if (premiumProducts.intersect(timePackOrNonePrem).isEmpty()) {
            if (vipConnectRemainTime > Duration.ZERO) {
                connectEndTime = currentTimeMillis() + vipConnectRemainTime.inWholeMilliseconds
            }
        }
        // Any state other than connected, including connecting, yields null.
        if (connectionState != ConnectionState.connected) null else connectEndTime
    }.flatMapLatest {
        flowOf(it)
    }.distinctUntilChanged()
        .map { connectEndTime ->
            connectEndTime
        }
        .stateIn(viewModelScope + defaultDispatcher, SharingStarted.Lazily, null)

    /**
     * Null until premium enforcement has started; otherwise the remaining time.
     */
    val premiumEnforcementRemainTimeFlow = premiumEnforcement.remainTimeIfStarted

    /**
     * True once enforcement has started, whatever time remains.
     */
    val isPremiumEnforcementViewShown = premiumEnforcementRemainTimeFlow.map {
        it != null
    }

    /**
     * The 70 ms debounce passes a value only after it has held for that long. This absorbs moments
     * when the protocol and the last config update separately.
     */
    val shouldShowStaticInfoFlow = combine(
        vpnService.activeProtocol,
        lastConnectConfig
    ) { activeProtocol, lastConfig ->
        activeProtocol != null && lastConfig != null
    }.debounce(70L)
        .distinctUntilChanged()

    /**
     * The button opens the paywall when the enforcement time has reached zero or below, or the
     * subscription has expired, but not while connected. For example, remaining time 0 while
     * disconnected gives true; the same while connected gives false, so the button can still
     * disconnect.
     */
    val shouldConnectBtnOpenPaywall = combine(
        premiumEnforcementRemainTimeFlow.map { remainTime -> remainTime != null && remainTime <= 0L },
        blockVpnIfSubscriptionExpiredUseCase(),
        connectionStateFlow,
    ) { isEnforcementEnded, isSubscriptionExpired, connectionState ->
        (isEnforcementEnded || isSubscriptionExpired) && connectionState != ConnectionState.connected
    }.distinctUntilChanged()

    /**
     * The connect button is blocked while an ad is being prepared.
     */
    val isConnectButtonAccessibleFlow =
        adsService.isPreparingToShowAd()
            .map {
                it.not()
            }.distinctUntilChanged()


    /**
     * Emits null instead of the connection state while an ad is being prepared, so the button can
     * show a neutral state.
     */
    val conStateForConnectButtonFlow =
        combine(connectionStateFlow, adsService.isPreparingToShowAd()) { connectionState, isPreparingToShowAd ->
            connectionState.takeUnless { isPreparingToShowAd }
        }.distinctUntilChanged()

    /**
     * Phased offers compare the first phase's price with the offer's price. Other offers compare
     * the price with the discounted price, using 0 when none is set. A null result from the
     * offer's calculation becomes 0 percent, and a fractional result is rounded to the nearest
     * integer.
     */
    private fun calculateDiscountPercent(offer: SubscriptionOffer): Int {
        val (priceMicros, priceWithDiscountMicros) = if (offer.hasPhases) {
            Pair(offer.phases.first().priceMicros, offer.priceMicros)
        } else {
            Pair(offer.priceMicros, offer.priceWithDiscountMicros ?: 0L)
        }

        return offer.calculateDiscountPercent(priceMicros, priceWithDiscountMicros)?.roundToInt() ?: 0
    }

    /**
     * In the Russian locale the text is fixed and depends only on whether a trial exists.
     * Otherwise it wraps the trial duration, passed through adaptToDurationText with true and "-",
     * into a "free trial" sentence.
     */
    private fun getSpecialOfferDescriptionTextFirst(subscriptionOffer: SubscriptionOffer): String {
        return if (isRussia()) {
            if (subscriptionOffer.hasTrial())
                "Бесплатный доступ"
            else
                "Premium за 199 RUB"
        } else {
            "Get ${
                adaptToDurationText(
                    subscriptionOffer.trialHumanReadableDuration(appContext.resources),
                    true, "-"
                )
            } free trial"
        }
    }

    /**
     * The second line is non-empty only for the Russian locale with a trial; everywhere else it is
     * empty.
     */
    private fun getSpecialOfferDescriptionTextSecond(subscriptionOffer: SubscriptionOffer): String {
        return if (isRussia() && subscriptionOffer.hasTrial())
            "к Premium на 3 дня"
        else ""
    }

    /**
     * The rounded percentage is inserted into the premium_with_d_off string resource.
     */
    internal fun getSpecialOfferDiscountText(subscriptionOffer: SubscriptionOffer): String {
        val discountPercent = calculateDiscountPercent(subscriptionOffer)

        return appContext.getString(R.string.premium_with_d_off, discountPercent)
    }

    /**
     * The Russian branch shows the discounted price (or the full price if there is none),
     * formatted with 0 decimal places, followed by a weekly suffix. The other branch builds its
     * text separately, so discountPrice is used only in the Russian branch.
     */
    internal fun getSpecialOfferPriceText(subscriptionOffer: SubscriptionOffer): String {
        val decPlaces = if (isRussia()) 0 else 2
        val discountPrice = subscriptionOffer.formattedPriceWithDiscount(decPlaces)
            ?: subscriptionOffer.formattedPrice(decPlaces)

        return if (isRussia()) {
            "${subscriptionOffer.currencyCode} ${discountPrice.toInt()} " +
                    "за неделю"
        } else {
            getSpecialOfferPriceTextForEng(subscriptionOffer)
        }
    }

    /**
     * The whole string is uppercased, including the currency code and the duration produced by
     * adaptToDurationText.
     */
    private fun getSpecialOfferPriceTextForEng(subscriptionOffer: SubscriptionOffer): String {
        return "${subscriptionOffer.currencyCode} ${subscriptionOffer.formattedPriceWithDiscount()} FIRST ${
            adaptToDurationText(
                subscriptionOffer.humanReadableDuration(appContext.resources)
            )
        }".uppercase()
    }

    @Suppress("unused")
    private fun getSpecialOfferPriceTextForEng2(subscriptionOffer: SubscriptionOffer): String {
        val subDurationSecs = (subscriptionOffer.durationInMillis() / 1000).seconds
        val (durationCalculated, durationText) = when {
            subDurationSecs.inWholeDays <= 1L -> Pair(
                (1).hours,
                "hour"
            )

            subDurationSecs.inWholeDays < 7L -> Pair(
                (1).days,
                "day"
            )

            subDurationSecs.inWholeDays <= 31L -> Pair(
                (7).days,
                "week"
            )

            subDurationSecs.inWholeDays in 32L..366L -> Pair(
                (30).days,
                "month"
            )

            else -> Pair(
                (1).hours,
                "hour"
            )
        }

        val currentDayPrice =
            "%.2f".format(
                (subscriptionOffer.priceWithDiscountMicros ?: subscriptionOffer.priceMicros)
                    .toDouble() / 1_000_000
                        / (subDurationSecs.inWholeSeconds.toDouble() / durationCalculated.inWholeSeconds)
            )

        return "${subscriptionOffer.currencyCode} $currentDayPrice FOR THE $durationText".uppercase()
    }

    /**
     * Builds a start parameter from language, country, app version and user id, joined with
     * underscores after "c_". For example, en, us and version 1.2.3 give c_en_us_simple_1-2-3_
     * followed by the user id.
     */
    private suspend fun createTelegramUrl(): String {
        val lang = getLanguage(appContext)
        val country = getCountry(appContext)
        val appVersion = getAppVersionString(appContext)
        val userId = getUserId()

        return "https://t.me/example_support_bot?start=" +
                "c_" + lang + "_" + country + "_" + appVersion + "_" + userId
    }

    /**
     * Dots become dashes so the version fits between the underscore separators. Both a null
     * version and a thrown exception give "unknown".
     */
    private fun getAppVersionString(context: Context): String {
        val version = runCatching {
            val packageInfo = getPackageInfo(context)
            packageInfo?.versionName?.replace('.', '-') ?: "unknown"
        }.getOrElse { "unknown" }

        return "simple_$version"
    }

    private fun getCountry(context: Context): String {
        // Above API level M, the first entry of the locale list is used; older levels use the
        // single configuration locale. Lowercasing with Locale.ROOT keeps the result independent
        // of the device's language rules.
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            context.resources.configuration.locales[0].country.lowercase(Locale.ROOT)
        } else {
            context.resources.configuration.locale.country.lowercase(Locale.ROOT)
        }
    }

    private fun getLanguage(context: Context): String {
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            context.resources.configuration.locales[0].language.lowercase(Locale.ROOT)
        } else {
            context.resources.configuration.locale.language.lowercase(Locale.ROOT)
        }
    }

    /**
     * The repository call runs on the default dispatcher so callers on the main thread are not
     * blocked.
     */
    private suspend fun getUserId(): String {
        return withContext(defaultDispatcher) {
            userInfoRepo.getUserId()
        }
    }

    /**
     * A null activity makes the safe call skip startActivity without throwing, so nothing is
     * logged. Exceptions from startActivity, such as ActivityNotFoundException when no app handles
     * the URL, are caught and logged with the URL.
     */
    private fun openExternalApp(activity: Activity?, url: String) {
        val result = runCatching {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            activity?.startActivity(intent)
        }

        if (result.exceptionOrNull() != null) {
            logService.analyticLog(
                tag, "open_external_app_error",
                "url" to url
            )
        }
    }

    /**
     * Suspends until the user answers the dialog. OK resumes with true; Cancel, back or touching
     * outside resumes with false. The dialog is built on the main dispatcher because views must be
     * created on the UI thread.
     */
    private suspend fun showSpecialOfferRuDialog(activity: Activity, hasTrial: Boolean): Boolean {
        val dialogText = "Стоимость подписки " +
                "${if (hasTrial) "по истечении пробного периода " else ""}" +
                "- 199 рублей в неделю." +
                "\nОтключить автоматическое продление подписки можно в любой момент в личном кабинете.\n"
        return withContext(mainDispatcher) {
            suspendCancellableCoroutine { cont ->
                AlertDialog.Builder(activity)
                    .setMessage(dialogText)
                    .setPositiveButton(android.R.string.ok) { _, _ -> cont.resume(true) }
                    .setNegativeButton(android.R.string.cancel) { _, _ -> cont.resume(false) }
                    .setOnCancelListener { cont.resume(false) }
                    .show()
            }
        }
    }

    /**
     * The lambda reads specialOfferData.value when the manager calls it, so the purchase uses the
     * offer current at that moment.
     */
    fun buySpecialOffer(activity: Activity) {
        viewModelScope.launch(defaultDispatcher) {
            specialOfferManager.makePurchaseBeforeTimeout(activity) {
                specialOfferData.value.subscriptionOffer
            }
        }
    }

    /**
     * Outside the Russian locale the purchase goes ahead directly. In it, the user must confirm
     * the price dialog first. A null offer is treated as having no trial for the dialog text.
     */
    fun buySpecialOfferAfterTimeout(activity: Activity) {
        viewModelScope.launch(defaultDispatcher) {
            val offer = specialOfferAfterTimeoutData.first().subscriptionOffer
            if (isRussia().not() || showSpecialOfferRuDialog(
                    activity,
                    offer?.hasTrial() ?: false
                )
            ) {
                specialOfferManager.makePurchaseAfterTimeout(activity) {
                    offer
                }
            }
        }
    }

    suspend fun connectionClick(activity: MainActivity) {
        // The home screen has one button: in any state but disconnected or error it stops or
        // cancels the connection (HomeFragment sends every such click here).
        val state = vpnService.state.first()
        // Error counts like disconnected here, so a click after a failure starts a new connection
        // instead of disconnecting.
        if (state != ConnectionState.disconnected && state != ConnectionState.error) {
            return disconnectionClick(activity)
        }
        logService.analyticLog(
            "connect_clicked",
            Bundle()
        )
        // connectWithAd receives both the ad service and the VPN service, so any ad handling and
        // the connection both go through this one call.
        connectWithAd(adsService, vpnService, activity)
    }

    /**
     * The metrics collector is notified only after disconnectWithAd returns.
     */
    suspend fun disconnectionClick(activity: Activity) {
        logService.analyticLog(
            "disconnect_clicked",
            Bundle()
        )
        disconnectWithAd(adsService, vpnService, activity)

        vpnMetricsCollector.onDisconnectClicked()
    }

    /**
     * Writes the key read by shouldShowPremEnforceBanner, which switches that banner off for good.
     */
    fun markPremiumEnforcementStartBannerAsShown() {
        settingRepository.set("is_premium_enforcement_start_banner_showed", true)
    }

    /**
     * Both paywall entry points send PaywallRequestEvent.OTHER.
     */
    fun navigateToPaywall(fragment: Fragment) {
        viewModelScope.launch {
            paywallTypeManager.navigateToPaywall(fragment, PaywallRequestEvent.OTHER)
        }
    }

    fun navigateToPaywallFromConnectButton(fragment: Fragment) {
        viewModelScope.launch {
            paywallTypeManager.navigateToPaywall(fragment, PaywallRequestEvent.OTHER)
        }
    }

    /**
     * Only records the toggle click in metrics; the connection itself is driven by
     * connectionClick.
     */
    fun onConnectClick() {
        vpnMetricsCollector.onVpnToggleClicked()
    }

    /**
     * Runs in viewModelScope's default context. getUserId switches to the default dispatcher for
     * the repository call.
     */
    fun openTelegram(activity: Activity?) {
        viewModelScope.launch {
            val tgUrl = createTelegramUrl()
            openExternalApp(activity, tgUrl)
        }
    }

    // The previous reconnect attempt, cancelled before a new one starts
    private var reconnectJob: Job? = null

    /**
     * cancelAndJoin waits until the previous attempt has fully stopped, so two disconnect/connect
     * sequences never interleave. The function returns once the new job has launched, not when it
     * finishes.
     */
    suspend fun reconnect(activity: Activity) {
        logService.analyticLog("reconnect_clicked")
        reconnectJob?.cancelAndJoin()
        reconnectJob = viewModelScope.launch(defaultDispatcher) {
            vpnService.disconnect()
            // A 500 ms gap separates the disconnect from the following connect.
            delay(500)

            // connect is retried once, 500 ms later, only when the first call ends in the error
            // state. The result of the second call is not checked.
            vpnService.connect(activity)
            if (vpnService.state.first() != ConnectionState.error) return@launch
            delay(500)

            vpnService.connect(activity)
        }
    }

    fun registerShowPrivacyOnClickListener(textView: TextView, activity: Activity) {
        helperShowPrivacy.registerTermsOnClickListener(textView, activity)
    }

    /**
     * Passes the current time as the start time for enforcement.
     */
    fun startPremiumEnforcementIfNotStarted() {
        viewModelScope.launch {
            premiumEnforcement.startFeatureIfNotStarted(startTime = currentTimeMillis())
        }
    }

    fun staticReplaceClick(activity: MainActivity) {
        // Does nothing when no config has been requested yet (or the request had no config).
        lastConnectConfig.value?.run {
            val protocol = first
            // A pair without a location config ends the block, so no job is launched.
            val config = second ?: return@run

            // Runs on the IO dispatcher for the cache deletion and the VPN calls.
            viewModelScope.launch(Dispatchers.IO) {
                logService.analyticLog(
                    "replace_static_clicked",
                    Bundle()
                )
                // Removes the cached config for this protocol and location before the disconnect
                // and connect steps.
                connectConfigRepo.deleteCashedConfig(protocol, config)
                vpnService.disconnect()
                delay(500)
                vpnService.connect(activity)

                delay(500)
                vpnService.connect(activity)
            }
        }
    }

    /**
     * Opens the given URL directly; unlike openTelegram, it builds no start parameter.
     */
    fun subscribeToTelegram(activity: FragmentActivity?, url: String) {
        openExternalApp(activity, url)
    }
}
