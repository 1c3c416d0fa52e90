package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ScopedDispatchRunner(
    val repo: ERepo,
    val dispatcher: CoroutineDispatcher,
) {
    // Runs the exchange with the client on [dispatcher]
    suspend fun execute(mwa: MobileWalletAdapterClient) {
        // Suspends until the block finishes on the dispatcher.
        withContext(dispatcher, DispatchedBlock(this, mwa, 19))
    }
}
