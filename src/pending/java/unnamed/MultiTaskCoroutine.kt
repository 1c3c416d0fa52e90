/*
 * Groups three suspending helpers that keep no state of their own and work only on the objects
 * passed in. They tear down a V2ray manager, compare a refreshed account with the stored one, and
 * start a worker.
 */
package unnamed

import android.os.Build
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

class MultiTaskCoroutine {
    suspend fun stopV2ray(manager: V2rayServiceManager) {
        try {
            // NonCancellable lets both joins finish even if the caller is already cancelled. The
            // stats job is stopped before the connection job.
            withContext(NonCancellable) {
                manager.statsJob.cancelAndJoin()
                manager.connectionJob.cancelAndJoin()
            }

            // runCatching absorbs a failing close, so the fields below are still reset.
            manager.tunnelSession?.runCatching { close() }
            manager.tunnelSession = null
            manager.connectionState.update(null)
            manager.serverConfig.value = ""
            // The isInitialized check avoids an UninitializedPropertyAccessException when the
            // lateinit v2rayPoint was never assigned.
            if (manager::v2rayPoint.isInitialized && manager.v2rayPoint.isRunning) {
                manager.v2rayPoint.stopLoop()
            }
        } catch (_: Throwable) {
        }
    }

    /**
     * Returns null on a blank email, a missing account, a refresh whose first flag is false, a
     * null refreshed account, or an account equal to the stored one.
     */
    suspend fun resolveAccountEmail(holder: SettingsHolder): Pair<String, Account>? {
        val email =
            (holder.settings as SettingsImpl).store.getString("email")
                .first()
                .takeIf { it.isNotBlank() }
                ?: return null
        val account = holder.accountFlow.firstOrNull() ?: return null
        // Only a successful refresh that yields a different account counts
        val refreshed = holder.refreshAccount().takeIf { it.first } ?: return null
        val refreshedAccount = refreshed.second
        if (refreshedAccount != null && account != refreshedAccount) {
            return email to refreshedAccount
        }
        return null
    }

    suspend fun runWork(worker: ListenableWorker, wrapper: WorkerWrapper, foregroundUpdater: nnb): Any? {
        val workSpec = wrapper.a
        // Expedited work below API 31 is promoted to the foreground on the executor's dispatcher
        // before startWork is called.
        if (workSpec.expedited && Build.VERSION.SDK_INT < 31) {
            val context = wrapper.b
            val mainThreadExecutor = wrapper.e.d
            withContext(mainThreadExecutor.asCoroutineDispatcher()) {
                promoteToForeground(worker, workSpec, foregroundUpdater, context)
            }
        }

        Logger.get().a(epb.a, "Starting work for ${workSpec.workerClassName}")
        val future = worker.startWork()
        return epb.a(future, worker)
    }
}
