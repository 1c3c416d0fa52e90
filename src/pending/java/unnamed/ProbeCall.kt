/*
 * Suspend state machine with two modes chosen by `invokeId`. In mode 0 it runs
 * `pendingVersion.migrate`, turns any thrown error into a `MigrationFailure` and returns
 * `nc7(outcome, flag)`. In mode 1 it runs a query through `pendingVersion.executor` and returns
 * `ProbeData` built from the result. In both modes, when the boolean argument is true, the version
 * is read from `versionProvider` before the result is built. Otherwise `initialVersion` is used.
 */
package unnamed

class ProbeCall(
    val pendingVersion: DataStoreMigration,
    val initialVersion: Int,
    completion: y22?,
    identifier: Byte
) : u4a(2, completion),
    t14 {

    /**
     * 0 selects the migration path and any other value selects the query path. `create` normalises
     * the id to 0 or 1.
     */
    val invokeId: Byte = identifier

    /**
     * Holds the boolean argument set by `create`, and is written back before each suspension so a
     * resumed call still sees it.
     */
    var countBefore: Boolean = false

    /**
     * Across the version lookup in state 2, this holds the caught Throwable in mode 0 or the query
     * result in mode 1.
     */
    var startTimestamp: Any? = null

    /**
     * Resume point: 0 before the first call, 1 after the migrate or execute call suspends, 2 after
     * the version lookup suspends. Any other value hits the error branch.
     */
    var state: Byte = 0

    override fun create(p1: Any?, completion: y22?): y22 {
        val probeCall = ProbeCall(pendingVersion, initialVersion, completion, (if (invokeId.toInt() == 0) 0 else 1).toByte())
        probeCall.countBefore = p1 as Boolean
        return probeCall
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val flag = p1 as Boolean
        return (create(flag, p2 as y22?) as ProbeCall).invokeSuspend(uva.a)
    }

    override fun invokeSuspend(p1: Any?): Any? {
        var result = p1
        var version = initialVersion
        val suspended = a52.COROUTINE_SUSPENDED
        if (invokeId.toInt() == 0) {
            val enabled: Boolean
            var outcome: MigrationResult? = null
            var error: Throwable? = null
            when (state.toInt()) {
                0 -> {
                    m7g.D(result)
                    enabled = countBefore
                    try {
                        countBefore = enabled
                        // The state is advanced before the call, so if the call suspends, the
                        // resume enters branch 1 with the call's result.
                        state = 1
                        result = pendingVersion.migrate(enabled, this)
                        if (result === suspended) {
                            return suspended
                        }
                        outcome = result as MigrationResult?
                    } catch (e: Throwable) {
                        // Every Throwable is captured here and reported as a `MigrationFailure`
                        // below instead of being rethrown.
                        error = e
                    }
                }
                1 -> {
                    enabled = countBefore
                    try {
                        // The resumed result is checked inside the try, so anything `m7g.D` throws
                        // is also reported as a migration failure.
                        m7g.D(result)
                        outcome = result as MigrationResult?
                    } catch (e: Throwable) {
                        error = e
                    }
                }
                2 -> {
                    enabled = countBefore
                    val pendingError = startTimestamp as Throwable
                    m7g.D(result)
                    version = (result as Number).toInt()
                    // The saved error and the freshly read version are reported together.
                    return nc7(MigrationFailure(pendingError, version), enabled)
                }
                else -> {
                    yxb.d("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            if (error != null) {
                // On failure the current version is read before reporting, if enabled.
                if (enabled) {
                    val dz = pendingVersion.versionProvider()
                    startTimestamp = error
                    countBefore = enabled
                    state = 2
                    val current = dz.getVersion(this)
                    if (current === suspended) {
                        return suspended
                    }
                    version = (current as Number).toInt()
                }
                // Example: with the flag false and `initialVersion` 3, the result is
                // `MigrationFailure(error, 3)`.
                outcome = MigrationFailure(error, version)
            }
            return nc7(outcome, enabled)
        } else {
            val enabled: Boolean
            when (state.toInt()) {
                0 -> {
                    m7g.D(result)
                    enabled = countBefore
                    countBefore = enabled
                    state = 1
                    // The executor's value is cast to `QueryExecutor` on each run and its result
                    // becomes the probe value.
                    result = (pendingVersion.executor.value as QueryExecutor).execute(ExecuteBlock(3, null, 7), this)
                    if (result === suspended) {
                        return suspended
                    }
                }
                1 -> {
                    enabled = countBefore
                    m7g.D(result)
                }
                2 -> {
                    val stored = startTimestamp
                    m7g.D(result)
                    version = (result as Number).toInt()
                    return ProbeData(
                        if (stored == null) 0 else stored.hashCode(),
                        version,
                        stored
                    )
                }
                else -> {
                    yxb.d("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            val value = result
            // The version lookup only happens when the flag is true. The value is saved first so
            // state 2 can rebuild the result after a resume.
            if (enabled) {
                val dz = pendingVersion.versionProvider()
                startTimestamp = value
                state = 2
                val current = dz.getVersion(this)
                if (current === suspended) {
                    return suspended
                }
                version = (current as Number).toInt()
            }
            // A null value hashes to 0. Example: a value of "a" gives hash 97 and, with the flag
            // false, version `initialVersion`.
            val dataFromSuspend = ProbeData(
                if (value == null) 0 else value.hashCode(),
                version,
                value
            )
            return dataFromSuspend
        }
    }
}
