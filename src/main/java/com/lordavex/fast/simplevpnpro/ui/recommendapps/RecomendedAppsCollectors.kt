package com.lordavex.fast.simplevpnpro.ui.recommendapps

import android.view.View
import android.widget.TextView

// The collectors RecomendedAppsFragment starts for its app bar, toolbar and buttons; each runs
// its lifecycle block, which collects only while the view is resumed.

/** The app bar background of the screen type. */
internal suspend fun View.collectAppbarBackground(fragment: RecomendedAppsFragment) =
    AppbarLifecycle(fragment, fragment, this)()

/** The connection status with its active time, hidden while not connected. */
internal suspend fun View.collectConnectDuration(activeTime: TextView, fragment: RecomendedAppsFragment) =
    ConnectDurationLifecycleBlock(fragment, fragment, this, activeTime).collect()

/** The title and its icon. */
internal suspend fun TextView.collectTitle(fragment: RecomendedAppsFragment) =
    TitleLifecycleBlock(fragment, fragment, this).collect()

/** The three advertising texts of the screen type. */
internal suspend fun View.collectAdTexts(fragment: RecomendedAppsFragment) =
    AdTextsLifecycleBlock(fragment, fragment).collect()

/** The premium button of the toolbar, hidden with premium. */
internal suspend fun View?.collectPremiumButtonVisibility(fragment: RecomendedAppsFragment) {
    val premiumButton = this ?: return
    RepeatOnResumedPremiumVisibility(fragment, fragment, premiumButton)()
}

/** Which of the get-premium and disconnect buttons shows. */
internal suspend fun RecomendedAppsFragment.collectPremiumState() =
    CreateViewPremiumLifecycle(this, this)()

/** The connect or disconnect label of the button. */
internal suspend fun RecomendedAppsFragment.collectVpnButtonLabel() =
    CreateViewVpnLifecycle(this, this)()
