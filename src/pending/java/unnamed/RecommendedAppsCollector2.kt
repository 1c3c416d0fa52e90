/*
 * Picks one of two view-model flows by caseId and collects it into a RecommendedAppsViewCollector
 * bound to the given view. Case 0 collects uiState with index 0, and every other byte collects
 * updates.flow with index 1.
 */
package unnamed

import android.view.View
import com.lordavex.fast.simplevpnpro.ui.recommendapps.RecomendedAppsFragment

class RecommendedAppsCollector2(
    private val fragment: RecomendedAppsFragment,
    private val view: View,
    private val caseId: Byte
) {

    suspend fun collect() {
        when (caseId) {
            (0).toByte() -> {
                fragment.viewModel.uiState.collect(
                    RecommendedAppsViewCollector(view, 0)
                )
                return
            }
            else -> {
                fragment.viewModel.updates.flow.collect(
                    RecommendedAppsViewCollector(view, 1)
                )
                return
            }
        }
    }
}
