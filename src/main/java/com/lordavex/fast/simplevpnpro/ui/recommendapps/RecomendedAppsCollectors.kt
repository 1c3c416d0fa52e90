package com.lordavex.fast.simplevpnpro.ui.recommendapps

import android.view.View
import android.widget.TextView

// The collectors RecomendedAppsFragment starts for its app bar, toolbar and buttons; each runs
// its lifecycle block, which collects only while the view is resumed.

/** The app bar background of the screen type. */
internal suspend fun View.appbarCollector1(fragment: RecomendedAppsFragment) =
    AppbarLifecycle(fragment, fragment, this)()

/** The connection status with its active time, hidden while not connected. */
internal suspend fun View.appbarCollector2(activeTime: TextView, fragment: RecomendedAppsFragment) =
    ConnectDurationLifecycleBlock(fragment, fragment, this, activeTime).collect()

/** The title and its icon. */
internal suspend fun TextView.appbarCollector3(fragment: RecomendedAppsFragment) =
    TitleLifecycleBlock(fragment, fragment, this).collect()

/** The three advertising texts of the screen type. */
internal suspend fun View.appbarCollector4(fragment: RecomendedAppsFragment) =
    AdTextsLifecycleBlock(fragment, fragment).collect()

/** The premium button of the toolbar, hidden with premium. */
internal suspend fun View?.toolbarCollector1(fragment: RecomendedAppsFragment) {
    val premiumButton = this ?: return
    RepeatOnResumedPremiumVisibility(fragment, fragment, premiumButton)()
}

/** Which of the get-premium and disconnect buttons shows. */
internal suspend fun RecomendedAppsFragment.presenceCollector1() =
    CreateViewPremiumLifecycle(this, this)()

/** The connect or disconnect label of the button. */
internal suspend fun RecomendedAppsFragment.presenceCollector2() =
    CreateViewVpnLifecycle(this, this)()
