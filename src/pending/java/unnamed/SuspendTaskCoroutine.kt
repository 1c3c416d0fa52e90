package unnamed

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.provider.Settings
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.OkHttpClient

 /**
  * Claims holder.currentTask before running task under the mutex. The claim is refused if the
  * current entry has higher priority; otherwise the previous entry's job is cancelled.
  */
 suspend fun runMutation(holder: TaskHolder, priority: DispatcherType, task: Callback2) = coroutineScope {
    // the job of this scope is the one cancelled when a mutation of higher or equal priority starts
    val currentJob = coroutineContext[Job]!!

    val taskEntry = TaskEntry(priority, currentJob)

    // attempt to cancel previous mutation
    val currentRef = holder.currentTask

    // Retries when another mutation replaced the entry between get and compareAndSet.
    while (true) {
        val current = currentRef.get()

        // stop this `use` if the currently submitted mutation declared higher priority
        if (current == null || taskEntry.priority >= current.priority) {
            // This branch works with `current == null` since we can't compare
            // priority with a missing job
            // actually atomically set this mutation as the new one, and possibly cancel an old one
            if (currentRef.compareAndSet(current, taskEntry)) {
                current?.job?.cancel()
                break
            }
        } else {
            // Thrown before the mutex is taken, so this task never runs while a higher-priority
            // entry is registered.
            throw CancellationException("Current mutation had a higher priority")
        }
    }

    val mutex = holder.mutex

    // Taken after the claim, so this task waits for a cancelled predecessor to release the lock.
    mutex.lock()
    try {
        task()
    } finally {
        // Only remove if this task entry is still the current value
        while (!currentRef.compareAndSet(taskEntry, null)) {
            if (currentRef.get() != taskEntry) break
        }
        mutex.unlock()
    }
}

 suspend fun runMutation(holder: TaskHolder2, priority: DispatcherType, task: Callback2) = coroutineScope {
    // the job of this scope is the one cancelled when the entry is replaced
    val currentJob = coroutineContext[Job]!!

    val taskEntry = TaskEntry2(priority, currentJob)

    val currentRef = holder.currentTask

    holder.register(taskEntry)

    val mutex = holder.mutex

    mutex.lock()
    try {
        task()
    } finally {
        // Only remove if this task entry is still the current value
        while (!currentRef.compareAndSet(taskEntry, null)) {
            if (currentRef.get() != taskEntry) break
        }
        mutex.unlock()
    }
}

suspend fun EndpointProber.checkTargetsPerProtocol(
    protocol: ProtocolType,
    server: Int?
): ServiceBlockPendingResult = coroutineScope {
    val endpointFactory = endpointSource
    val scope = probeScope
    // The client is built concurrently while the endpoint lists are read.
    val okHttpc = async {
        runSuspendAction(server)
    }
    val httpTargets = endpointFactory.getEndpoints(protocol, true)
    val icmpTargets = endpointFactory.getEndpoints(protocol, false)
    val invalidEndpoints = (icmpTargets + httpTargets).flatMap { provider ->
        provider.targets.filterIsInstance<UnresolvedEndpoint>()
    }

    // Any unresolved endpoint in either list fails the whole check before a probe is created. The
    // pending client job is cancelled along with this scope.
    if (invalidEndpoints.isNotEmpty()) {
        val invalidEndpointsString = invalidEndpoints.joinToString(";", prefix = "", postfix = "")
        error("Invalid targets in config for protocol: ${ProtocolNames.displayName(protocol)}. Invalid targets: $invalidEndpointsString")
    } else {
        val okHttpClient: OkHttpClient = okHttpc.await()
        // Probes are lazy and belong to probeScope, so they start only when started or awaited and
        // can outlive this call.
        val httpResults = httpTargets.map {
            EndpointGroupResult(
                endpoints = it.name, endpointProbe = scope.async(start = CoroutineStart.LAZY) {
                    probeHttp(
                        okHttpClient,
                        it
                    )
                }, it.targets, it.isRequired
            )
        }
        val pingResults = icmpTargets.map {
            EndpointGroupResult(
                endpoints = it.name, endpointProbe = scope.async(start = CoroutineStart.LAZY) {
                    probeSocket(okHttpClient, it)
                }, it.targets, it.isRequired
            )
        }
        ServiceBlockPendingResult(
            httpResult = httpResults, pingResult = pingResults, scope, server != null
        )
    }
}

fun Context.animatorDurationScaleFlow(
    resolver: ContentResolver,
    uri: Uri,
    observer: ContentObserver,
    changes: Channel<Unit>
): Flow<Float> = flow {
    // Registered when collection starts. The finally block unregisters it on completion, failure
    // or cancellation.
    resolver.registerContentObserver(uri, false, observer)
    try {
        // every change signalled by the observer re-reads the current scale
        for (change in changes) {
            // Falls back to 1 when the setting is absent.
            val animatorDurationScale = Settings.Global.getFloat(
                contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f
            )
            emit(animatorDurationScale)
        }
    } finally {
        resolver.unregisterContentObserver(observer)
    }
}
