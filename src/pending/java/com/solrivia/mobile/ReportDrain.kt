package com.solrivia.mobile

import unnamed.rc4
import unnamed.sie
import unnamed.z42

/**
 * Waits, within [timeoutMs], until every child of the job in [scope] has completed.
 * Returns immediately if [scope] has no job.
 */
public suspend fun drainReports(scope: z42, timeoutMs: Long) {
    val job = scope.coroutineContext[rc4] ?: return
    sie.P(timeoutMs) {
        // Join a snapshot of the children, then re-snapshot until none remain.
        while (true) {
            // Children started while earlier ones are joined are picked up by the next snapshot.
            // The loop exits only once a snapshot is empty.
            val children = job.children.toList()
            if (children.isEmpty()) break
            children.forEach { it.join() }
        }
    }
}
