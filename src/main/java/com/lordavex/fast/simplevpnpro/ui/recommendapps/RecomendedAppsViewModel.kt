/*
 * Turns a chosen screen category into the flows a recommended-apps screen observes: a title, a
 * title icon, an app bar background, three promo lines and a list of app cards. The category
 * starts as null, and every flow derived from it filters nulls out, so nothing is emitted until
 * setScreenType is called. For each category, exhaustive when blocks pick parallel lists of title
 * ids, icon ids and URLs. getDataList joins these lists by index into RecommAppsModel entries and
 * rebuilds them whenever the category or the premium status changes. VPN state is exposed as a
 * connected flag and as a duration that is null while not connected, and disableEnableVpn toggles
 * the connection based on that flag.
 */
package com.lordavex.fast.simplevpnpro.ui.recommendapps

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface
import com.lordavex.fast.simplevpnpro.ui.paywalls.PaywallRequestEvent
import com.lordavex.fast.simplevpnpro.ui.paywalls.PaywallTypeManager
import com.lordavex.fast.simplevpnpro.ui.recommendapps.RecomendedAppsFragment.ScreenType
import com.lordavex.premium_status.PremiumStatusRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlin.math.min

/**
 * Holds appContext so that strings and drawables can be resolved inside the flows, off the main
 * thread, without needing a view.
 */
class RecomendedAppsViewModel(
    private val appContext: Context,
    premiumRepo: PremiumStatusRepository,
    private val vpnServiceInterface: VPNServiceInterface,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
    private val paywallTypeManager: PaywallTypeManager
) : ViewModel() {
    /**
     * Single source of the current category for all derived flows. Because it is a StateFlow,
     * setting the same type again emits nothing new.
     */
    private val screenType: MutableStateFlow<ScreenType?> = MutableStateFlow(null)
    /**
     * flowOn moves the filter, the map and the getString call onto defaultDispatcher, while
     * collectors still receive values in their own context.
     */
    val screenTitle: Flow<String> =
        screenType
            .filterNotNull()
            .map { screenType -> getScreenTitle(screenType) }
            .distinctUntilChanged()
            .flowOn(defaultDispatcher)
    /**
     * AppCompatResources.getDrawable returns a nullable Drawable, so collectors must handle a null
     * icon.
     */
    val screenTitleIcon: Flow<Drawable?> =
        screenType
        .filterNotNull()
        .map { screenType -> getScreenTitleIcon(screenType) }
        .distinctUntilChanged()
        .flowOn(defaultDispatcher)
    /**
     * Emits a raw drawable resource id rather than a loaded drawable, so the collector resolves it
     * itself.
     */
    val appbarBackgroundResId: Flow<Int> =
        screenType
            .filterNotNull()
            .map { screenType -> getAppbarBackground(screenType) }
            .distinctUntilChanged()
            .flowOn(defaultDispatcher)

    /**
     * Emits three already-localized promo strings for each category.
     */
    val adTexts: Flow<List<String>> =
        screenType
            .filterNotNull()
            .map { screenType -> getAdTexts(screenType) }
            .distinctUntilChanged()
            .flowOn(defaultDispatcher)

    val isPremiumEnabledFlow: Flow<Boolean> = premiumRepo.isPremiumActive

    /**
     * combine emits only after both the non-null category and the premium flag have produced a
     * value. It then rebuilds the whole list when either one changes. For example, GAMING with
     * premium true yields five cards that all carry true.
     */
    val dataList: Flow<List<RecommAppsModel>> = combine(screenType.filterNotNull(), isPremiumEnabledFlow) { screenType, isPremiumEnabled ->
        getDataList(screenType, isPremiumEnabled)
    }.flowOn(defaultDispatcher)

    /**
     * Only ConnectionState.connected maps to true, and every other state counts as not connected.
     */
    val isVpnConnected: Flow<Boolean> =
        vpnServiceInterface.state
            .map { it == ConnectionState.connected }
            .distinctUntilChanged()

    /**
     * flatMapLatest cancels the previous duration subscription whenever the flag flips. While the
     * VPN is not connected, this flow emits a single null.
     */
    val connectDuration: Flow<Long?> = isVpnConnected.flatMapLatest {
        if (it) {
            vpnServiceInterface.connectDuration
        }
        else {
            flowOf(null)
        }
    }

    /**
     * Reads the flag once with first() when the coroutine runs, and calls disconnect or connect
     * based on that snapshot. Because the coroutine is launched in viewModelScope, it is cancelled
     * if the ViewModel is cleared before it finishes.
     */
    fun disableEnableVpn(activity: Activity) {
        viewModelScope.launch(defaultDispatcher) {
            if (isVpnConnected.first()) {
                vpnServiceInterface.disconnect()
            } else {
                vpnServiceInterface.connect(activity)
            }
        }
    }

    /**
     * Being suspend, it must be called from a coroutine. It always passes
     * PaywallRequestEvent.OTHER as the reason.
     */
    suspend fun navigateToPaywall(fragment: Fragment) {
        paywallTypeManager.navigateToPaywall(fragment, PaywallRequestEvent.OTHER)
    }

    /**
     * Drives every category-based flow. Until this is first called, those flows stay silent.
     */
    fun setScreenType(type: ScreenType) {
        screenType.value = type
    }

    /**
     * The when has no else branch, so every ScreenType value must be listed here. A new type will
     * not compile until it is added to this block and to the other category switches.
     */
    private fun getAppbarBackground(screenType: ScreenType): Int {
        return when(screenType) {
            ScreenType.SOCIAL -> R.drawable.pic_recomm_social
            ScreenType.MOVIES -> R.drawable.pic_recomm_movies_tv
            ScreenType.GAMING -> R.drawable.pic_recomm_gaming
            ScreenType.BROWSING -> R.drawable.pic_recomm_browsing
        }
    }

    /**
     * Position matters: index i here must describe the same app as index i in getBrowsingTitles
     * and getBrowsingUrls.
     */
    private fun getBrowsingIcons(): List<Int> {
        return listOf(
            R.drawable.logo_safari,
            R.drawable.logo_google_chrome,
            R.drawable.logo_opera,
            R.drawable.logo_brave,
            R.drawable.logo_firefox
        )
    }

    /**
     * String resource ids in the same order as the browsing icons and URLs.
     */
    private fun getBrowsingTitles(): List<Int> {
        return listOf(
            R.string.safari,
            R.string.google_chrome,
            R.string.opera,
            R.string.brave,
            R.string.firefox_mozilla
        )
    }

    /**
     * Store page links in the same order as the browsing icons and titles.
     */
    private fun getBrowsingUrls(): List<String> {
        return listOf(
            "https://play.google.com/store/apps/details?id=savannah.internet.web.browser&hl=en",
            "https://play.google.com/store/apps/details?id=com.android.chrome&hl=en",
            "https://play.google.com/store/apps/details?id=com.opera.browser&hl=en",
            "https://play.google.com/store/apps/details?id=com.brave.browser&hl=en",
            "https://play.google.com/store/apps/details?id=org.mozilla.firefox&hl=en"
        )
    }

    /**
     * Each of these three dispatchers chooses the matching per-category list. getDataList relies
     * on the lists lining up by index.
     */
    private fun getDataIcons(screenType: ScreenType): List<Int> {
        return when(screenType) {
            ScreenType.SOCIAL -> getSocialIcons()
            ScreenType.MOVIES -> getMoviesIcons()
            ScreenType.GAMING -> getGamingIcons()
            ScreenType.BROWSING -> getBrowsingIcons()
        }
    }

    private fun getDataTitles(screenType: ScreenType): List<Int> {
        return when(screenType) {
            ScreenType.SOCIAL -> getSocialTitles()
            ScreenType.MOVIES -> getMoviesTitles()
            ScreenType.GAMING -> getGamingTitles()
            ScreenType.BROWSING -> getBrowsingTitles()
        }
    }

    /**
     * Returns URLs as plain strings. Opening them is left to whoever consumes RecommAppsModel.
     */
    private fun getDataUrls(screenType: ScreenType): List<String> {
        return when(screenType) {
            ScreenType.SOCIAL -> getSocialUrls()
            ScreenType.MOVIES -> getMoviesUrls()
            ScreenType.GAMING -> getGamingUrls()
            ScreenType.BROWSING -> getBrowsingUrls()
        }
    }

    /**
     * Gaming logos, in the same order as getGamingTitles and getGamingUrls.
     */
    private fun getGamingIcons(): List<Int> {
        return listOf(
            R.drawable.logo_call_of_duty,
            R.drawable.logo_pubg,
            R.drawable.logo_ea_football,
            R.drawable.logo_roblox,
            R.drawable.logo_brawl_stars
        )
    }

    private fun getGamingTitles(): List<Int> {
        return listOf(
            R.string.call_of_duty_mobile,
            R.string.pubg_mobile,
            R.string.ea_sports_mobile_football,
            R.string.roblox,
            R.string.brawl_stars
        )
    }

    private fun getGamingUrls(): List<String> {
        return listOf(
            "https://play.google.com/store/apps/details?id=com.activision.callofduty.shooter&hl=en",
            "https://play.google.com/store/apps/details?id=com.tencent.ig&hl=en",
            "https://play.google.com/store/apps/details?id=com.ea.gp.fifamobile&hl=en",
            "https://play.google.com/store/apps/details?id=com.roblox.client&hl=en",
            "https://play.google.com/store/apps/details?id=com.supercell.brawlstars&hl=en"
        )
    }

    /**
     * Movie logos, in the same order as getMoviesTitles and getMoviesUrls.
     */
    private fun getMoviesIcons(): List<Int> {
        return listOf(
            R.drawable.logo_netflix,
            R.drawable.logo_youtube,
            R.drawable.logo_max,
            R.drawable.logo_amazon_prime_video,
            R.drawable.logo_disney
        )
    }

    private fun getMoviesTitles(): List<Int> {
        return listOf(
            R.string.netflix_us,
            R.string.youtube,
            R.string.max,
            R.string.amazon_prime_video_us,
            R.string.disney_plus
        )
    }

    /**
     * The second entry is a store search link rather than an app details page, so its card opens a
     * list of results.
     */
    private fun getMoviesUrls(): List<String> {
        return listOf(
            "https://play.google.com/store/apps/details?id=com.netflix.mediaclient&hl=en",
            "https://play.google.com/store/search?q=%D1%8E%D1%82%D1%83%D0%B1&c=apps&hl=en",
            "https://play.google.com/store/apps/details?id=com.wbd.hbomax&hl=en",
            "https://play.google.com/store/apps/details?id=com.amazon.avod.thirdpartyclient&hl=en",
            "https://play.google.com/store/apps/details?id=com.disney.disneyplus&hl=en"
        )
    }

    /**
     * Social logos, in the same order as getSocialTitles and getSocialUrls.
     */
    private fun getSocialIcons(): List<Int> {
        return listOf(
            R.drawable.logo_tik_tok,
            R.drawable.logo_instagram,
            R.drawable.logo_twitter,
            R.drawable.logo_snapchat,
            R.drawable.logo_facebook
        )
    }

    private fun getSocialTitles(): List<Int> {
        return listOf(
            R.string.tiktok,
            R.string.instagram,
            R.string.twitter,
            R.string.snapchat,
            R.string.facebook
        )
    }

    private fun getSocialUrls(): List<String> {
        return listOf(
            "https://play.google.com/store/apps/details?id=com.zhiliaoapp.musically&hl=en",
            "https://play.google.com/store/apps/details?id=com.instagram.android&hl=en",
            "https://play.google.com/store/apps/details?id=com.twitter.android&hl=en",
            "https://play.google.com/store/apps/details?id=com.snapchat.android&hl=en",
            "https://play.google.com/store/apps/details?id=com.facebook.katana&hl=en"
        )
    }

    /**
     * Builds a list of three string ids and then resolves each one with getString. The result
     * follows appContext's locale; for example, SOCIAL yields three resolved strings.
     */
    private fun getAdTexts(screenType: ScreenType): List<String> {
        return when(screenType) {
            ScreenType.SOCIAL -> listOf(
                R.string.access_to_social_networks,
                R.string.secure_connection,
                R.string.anonymity_online
            )
            ScreenType.MOVIES -> listOf(
                R.string.access_your_favorite_content,
                R.string.stable_connection,
                R.string.ultra_fast_servers
            )
            ScreenType.GAMING -> listOf(
                R.string.best_gaming_servers,
                R.string.anti_ddos_protection,
                R.string.low_ping_connection
            )
            ScreenType.BROWSING -> listOf(
                R.string.access_your_favorite_sites,
                R.string.privat_session,
                R.string.secure_connection
            )
        }.map { appContext.getString(it) }
    }

    /**
     * Resolves the category's title id through appContext into a display string.
     */
    private fun getScreenTitle(screenType: ScreenType): String {
        return appContext.getString(
            when(screenType) {
                ScreenType.SOCIAL -> R.string.social
                ScreenType.MOVIES -> R.string.movies_tv
                ScreenType.GAMING -> R.string.gaming
                ScreenType.BROWSING -> R.string.browsing
            }
        )
    }

    /**
     * Loads the drawable through AppCompatResources, which also handles vector resources on older
     * platform levels.
     */
    private fun getScreenTitleIcon(screenType: ScreenType): Drawable? {
        return AppCompatResources.getDrawable(
            appContext,
            when(screenType) {
                ScreenType.SOCIAL -> R.drawable.icon_social
                ScreenType.MOVIES -> R.drawable.icon_movie_tv
                ScreenType.GAMING -> R.drawable.icon_gaming
                ScreenType.BROWSING -> R.drawable.icon_browsing
            }
        )
    }

    /**
     * Builds one card per index, up to the size of the shortest list. With five titles, five icons
     * and five URLs, it returns five models that all carry the same isPremiumEnabled value.
     */
    private fun getDataList(screenType: ScreenType, isPremiumEnabled: Boolean): List<RecommAppsModel> {
        val dataTitles = getDataTitles(screenType)
        val dataIcons = getDataIcons(screenType)
        val dataUrls = getDataUrls(screenType)

        // Only as many entries as the shortest of the title, icon and URL lists
        val dataSize = min(dataTitles.size, min(dataIcons.size, dataUrls.size))
        val dataList = mutableListOf<RecommAppsModel>()
        for (i in 0 until dataSize) {
            // Resolves the title here, so the model holds display text rather than a resource id.
            val title = appContext.getString(dataTitles[i])
            // Formats the button label by passing the resolved title as the argument to the open_s
            // pattern.
            val buttonTitle = appContext.getString(R.string.open_s, title)
            val logoId = dataIcons[i]
            val url = dataUrls[i]
            dataList.add(
                RecommAppsModel(
                    logoId,
                    title,
                    buttonTitle,
                    url,
                    isPremiumEnabled)
            )
        }

        // Returns a fresh list on every call. If any source list is empty, the result is empty.
        return dataList
    }
}
