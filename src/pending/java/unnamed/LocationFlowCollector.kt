package unnamed

import com.lordavex.fast.simplevpnpro.ui.locations.LocationFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Collects one of the location view model's flows into the fragment, chosen by [caseIndex].
 */
internal class LocationFlowCollector(
    private val caseIndex: Byte,
    private val fragment: LocationFragment,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Case 0 collects throttleFlow, case 1 collects collectable, and any other index collects
        // vipTimeConverter through ViewFinder.
        when (caseIndex.toInt()) {
            0 -> fragment.viewModel.throttleFlow.collect(LocationCollector(fragment, 0))
            1 -> fragment.viewModel.collectable.collect(LocationCollector(fragment, 1))
            else -> ViewFinder.collectWith(fragment.viewModel.vipTimeConverter, LocationTask(fragment, null, 2))
        }
    }
}
