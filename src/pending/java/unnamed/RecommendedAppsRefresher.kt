/*
 * Wraps the fragment's openOtherApps call as a suspend refresh function.
 */
package unnamed

import com.lordavex.fast.simplevpnpro.ui.recommendapps.RecomendedAppsFragment

class RecommendedAppsRefresher(
    val branch: Byte,
    val fragment: RecomendedAppsFragment,
) {

    suspend fun refresh() {
        fragment.openOtherApps()
    }
}
