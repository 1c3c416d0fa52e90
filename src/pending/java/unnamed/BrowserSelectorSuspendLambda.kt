/*
 * Runs one of four jobs for a browser-selector fragment, picked by variant: 0 refreshes the view
 * model, 1 and 2 combine a browser list with the selected browser, and any other value watches the
 * selection alone.
 */
package unnamed

import com.lordavex.fast.simplevpnpro.ui.browser.BrowserSelectorFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class BrowserSelectorSuspendLambda(
    private val fragment: BrowserSelectorFragment,
    private val variant: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (variant.toInt()) {
            0 -> {
                fragment.viewModel.refresh()
            }

            1 -> {
                val vm = fragment.viewModel
                // Pairs all browsers with the selection; BrowserCollector mode 0 handles each
                // combined emission.
                CombineFlow(
                    listOf<Flow<*>>(vm.browsers, vm.selectedBrowser).toList().toTypedArray(),
                    0
                ).collect(BrowserCollector(fragment, 0))
            }

            2 -> {
                val vm = fragment.viewModel
                // Same as variant 1, but uses installedBrowsers and collector mode 1.
                CombineFlow(
                    listOf<Flow<*>>(vm.installedBrowsers, vm.selectedBrowser).toList().toTypedArray(),
                    1
                ).collect(BrowserCollector(fragment, 1))
            }

            else -> {
                // Collecting a state flow never completes.
                fragment.viewModel.selectedBrowser.collect(BrowserCollector(fragment, 2))
            }
        }
    }
}
