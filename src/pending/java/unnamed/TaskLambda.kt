/*
 * Packs four suspendable tasks into one class. Each public constructor fixes kind and places its
 * arguments in the shared owner, arg and extra slots, and run casts them back according to kind.
 * Kind 0 stores a time range in the controller's data store and logs the outcome. Kind 1 awaits a
 * matching result from a request flow. Kind 2 may launch a report on the reporter's scope. Kind 3
 * resolves an offset and runs a guarded step.
 */
package unnamed

// kind selects which of the four tasks run() performs
class TaskLambda private constructor(
    val kind: Byte,
    private val time: Long,
    private val owner: Any?,
    private val arg: Any?,
    private val extra: Any?,
) {

    /**
     * Stores source in owner, key in arg and options in extra.
     */
    constructor(source: RequestSource, key: String, options: RequestOptions, time: Long) :
        this(1, time, source, key, options)

    constructor(controller: AppLaunchController) : this(0, 0L, controller, null, null)

    /**
     * Note the reordering: state goes to owner, channel to arg and controller to extra.
     */
    constructor(time: Long, state: ConnectionState, controller: ConnectionController, channel: String?) :
        this(2, time, state, channel, controller)

    constructor(state: OffsetState, time: Long, holder: FloatHolder) : this(3, time, state, holder, null)

    /**
     * Only kind 3 uses receiver, casting it to OffsetScope; the other kinds ignore it.
     */
    suspend fun run(receiver: Any?): Any? {
        return when (kind.toInt()) {
            0 -> {
                val controller = owner as AppLaunchController
                val analytics = controller.analytics
                val result = runCatching {
                    val now = System.currentTimeMillis()
                    val adjusted = CoroutineUtils2.awaitFirst(controller.delayDuration) as Number
                    // With now = 1000 and a delay of 500, the range is TimeRange(1500, 1000).
                    val range = TimeRange(adjusted.toLong() + now, now)
                    // If encoding fails, an empty string is stored under "APP_LIVE" instead of
                    // aborting the block.
                    controller.dataStore.put(
                        runCatching { TimeRange.json.encodeToString(TimeRange.serializer(), range) }
                            .getOrDefault(""),
                        "APP_LIVE",
                    )
                    controller.analytics.log("AppUnlockManager", "set_app_unlock_success", true)
                    ResultSuccess(true)
                }
                // Failures are logged before the fallback result is returned.
                result.exceptionOrNull()?.let { error ->
                    analytics.logError("set_app_unlock", error)
                    analytics.log("AppUnlockManager", "set_app_unlock_failed", true)
                }
                // Success yields ResultSuccess(true); any exception in the block yields
                // ResultError(false, ...).
                result.getOrDefault(ResultError(false, Exception("Error")))
            }
            1 -> {
                val block = RequestBlock(owner as RequestSource, arg as String, extra as RequestOptions, time, null)
                CoroutineUtils2.awaitFirstMatching(BlockFlow(block, 19), ResultPredicate(2, null, 7))
            }
            2 -> {
                val state = owner as ConnectionState
                val controller = extra as ConnectionController
                val channel = arg as String?
                if (state == ConnectionState.LocalTunnel || state == ConnectionState.StartConnect ||
                    time <= 0L || channel == null
                ) {
                    // Nothing runs when the state is LocalTunnel or StartConnect, time is not
                    // positive, or channel is null.
                    Unit
                } else {
                    val config = CoroutineUtils2.awaitFirst(controller.settingsSource.config) as ApiResponse
                    // time is compared in milliseconds against a limit in seconds. For example,
                    // limitSeconds = 30 gives 30000, so time 25000 reports and 31000 does not.
                    if (time <= config.limitSeconds * 1000L) {
                        val reporter = controller.reporter
                        CoroutineUtils2.launch(reporter.scope, null, null, ReportBlock(reporter, channel, time, null), 3)
                    }
                    Unit
                }
            }
            else -> {
                val state = owner as OffsetState
                // The offset is resolved at the stored time before the guard receives it along
                // with the step.
                val resolved = state.offsetAt(time)
                val step = OffsetStep(arg as FloatHolder, state, receiver as OffsetScope, 14)
                CollectionSizing.guard(0.0f, resolved, null, step, 12)
                Unit
            }
        }
    }
}
