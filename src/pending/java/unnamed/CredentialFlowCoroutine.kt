/*
 * Gathers independent suspend routines for credential retrieval, routing switches, cache refresh,
 * byte pumping and prioritised mutation. They share only the constructor's context, flag and
 * callbacks, and no method calls another.
 */
package unnamed

import android.content.Context
import android.util.Log
import com.firebase.ui.auth.credentialmanager.PasswordCredentialCancelledException
import com.firebase.ui.auth.credentialmanager.PasswordCredentialException
import com.firebase.ui.auth.credentialmanager.PasswordCredentialNotFoundException
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

class CredentialFlowCoroutine(
    private val context: Context,
    private val flow: ObservableValue<Boolean>,
    private val onSuccess: (String) -> Unit,
    private val onFailure: (String) -> Unit,
) {
    suspend fun retrieveCredentials(
        screenState: AuthScreenState,
        settings: SessionSettings,
        preferences: ConnectConfigRepository,
        onCredential: (Pair<String, String>) -> Unit,
        onComplete: () -> Unit,
    ) {
        // An already busy screen or a flag already set returns at once, so a retrieval never
        // starts while another is marked in progress.
        if (screenState.isBusy || flow.value) {
            return
        }

        // Skips the fetch entirely when the store reports nothing saved.
        if (!CredentialsStore.hasSavedCredentials(context)) {
            return
        }

        // The flag is set before the suspending fetch so that calls arriving during it see it and
        // return.
        flow.value = true
        try {
            val fetched = PasswordCredentialFetcher(context).fetch()
            val username = fetched.username
            val password = fetched.password

            Log.d("EmailAuthScreen", "Retrieved credential for: $username")
            // Order on success: constructor callbacks, then both stores, then the pair, then
            // onComplete; any caught exception skips every one of these steps.
            onSuccess(username)
            onFailure(password)
            settings.save(username)
            preferences.save(password)
            onCredential(username to password)
            onComplete()
        } catch (e: PasswordCredentialNotFoundException) {
            Log.d("EmailAuthScreen", "No saved credentials found")
        } catch (e: PasswordCredentialCancelledException) {
            Log.d("EmailAuthScreen", "User cancelled credential selection")
        } catch (e: PasswordCredentialException) {
            // Other credential failures are logged as warnings and swallowed, so the caller never
            // sees an exception from this method.
            Log.w("EmailAuthScreen", "Failed to retrieve credentials", e)
        }
    }

    suspend fun switchYoutube(
        switcher: ByDpiYoutubeSwitcher,
        routing: ByDpiRouting,
        probe: (String) -> Boolean,
        environment: NetworkEnvironment,
        resolve: suspend (String) -> String,
        target: RouteTarget,
        fallback: RouteFallback,
    ) {
        // A failing probe with an empty argument throws IllegalStateException before anything is
        // logged or routed.
        if (!probe("")) {
            error("Cannot reset ByeDPI routing")
        }
        switcher.logger.logEvent(
            "ByDpiYoutubeSwitcher",
            "bydpi_environment",
            "networkType" to environment.networkType,
            "whitelist" to environment.whitelisted,
            "available" to (environment.address != null),
        )
        // Routing is applied only with a known address on a network that is not whitelisted; for
        // example, whitelisted true logs the event and then returns.
        if (environment.address == null || environment.whitelisted) {
            return
        }
        val resolved = resolve(environment.networkType)
        // The restore lambda is handed over rather than called here.
        switcher.applyRouting(routing, resolved, target, { switcher.restore(environment, fallback) }, probe)
    }

    suspend fun refreshFlow(
        collector: FlowCollector<Any?>,
        source: () -> Flow<Any?>,
        needsRefresh: (Any?) -> Boolean,
        fetch: suspend () -> Flow<Any?>,
        repository: RefreshRepository,
        mapResult: (Any?) -> Any?,
        sink: RefreshSink,
    ) {
        // Only the first cached value decides whether a refresh is needed.
        val cached = source().first()
        if (!needsRefresh(cached)) {
            // source() is called again here, so the emitted values come from a fresh collection
            // rather than from the value already read.
            collector.emitAll(StaleValues(source()))
            return
        }
        try {
            val fresh = fetch()
            val result = CompletableDeferred<Any?>()
            // The store runs in the repository's own scope and reports its outcome through the
            // deferred.
            val job = repository.scope.launch { repository.store(fresh, sink, result) }
            // The mapped result is emitted as soon as the deferred completes, which can be before
            // the store job finishes; join then waits for it before the source is read again.
            collector.emit(Refreshed(mapResult(result.await())))
            job.join()
            collector.emitAll(FreshValues(source()))
        } catch (e: Throwable) {
            // Cancellation must propagate; any other failure is reported together with the cached value.
            if (e is CancellationException) {
                throw e
            }
            // On failure the collector still gets the cached value, paired with the error.
            collector.emit(RefreshFailed(cached, e))
        }
    }

    suspend fun readFlow(writer: ChannelWriter, source: ByteSource, readContext: CoroutineContext, pool: BufferPool) {
        source.use {
            // Starting at zero lets the loop run at least once; a negative read result ends it.
            var lastRead = 0
            // Pump until the source closes, the context is cancelled or the source reports end of data.
            while (source.isOpen && readContext.isActive && lastRead >= 0) {
                writer.output.writeChunk { buffer -> lastRead = source.readChunk(buffer, pool, readContext) }
                // Flushing after each chunk makes every chunk visible to the reader before the
                // next read.
                writer.output.flush()
            }
        }
    }

    suspend fun <T, R> collectState(
        scope: CoroutineScope,
        priority: MutationPriority,
        lock: MutationLock,
        block: suspend (T) -> R,
        receiver: T,
    ): R {
        // The !! throws if the scope's context has no Job.
        val entry = MutationEntry(priority, scope.coroutineContext[Job]!!)
        lock.claim(entry)
        // The mutex is held for the whole block; the finally clause runs even if the block throws.
        return lock.mutex.withLock {
            try {
                block(receiver)
            } finally {
                val current = lock.current
                // Clear the slot only while it still holds this entry.
                while (!current.compareAndSet(entry, null) && current.get() === entry) {
                }
            }
        }
    }
}
