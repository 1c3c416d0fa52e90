/*
 * Picks a working ByeDPI strategy for YouTube, keeps it active while it is watched, and falls back
 * to proxy when the watch ends. runSwitcher loops while the coroutine is active. When no strategy
 * is active, findWorkingStrategy probes candidates with probeStrategy, applies the first one that
 * passes, and records its id. applyStrategy then suspends until the watch reports a result, and
 * switchToProxy clears the routing so that the next pass searches again. activeStrategy is the
 * shared state that decides between searching and watching.
 */
package unnamed

import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive

/** Активация и контроль переключателя стратегий ByeDPI для YouTube. */
class ByDpiYoutubeSwitcher(private val logger: Logger) {

    /**
     * Holds the id of the strategy now in use, or null when a search is needed. It is reset to
     * null on every exit from runSwitcher.
     */
    private val activeStrategy = MutableStateFlow<String?>(null)
    val activeStrategyFlow: StateFlow<String?> = activeStrategy.asStateFlow()

    /** Последняя стратегия, на которую был переключён YouTube. */
    private val youtubeStrategy = MutableStateFlow<String?>(null)

    private companion object {
        // Wait before the next search when no candidate passes or routing cannot be applied.
        val retryDelay = 20.minutes
    }

    /** Следит за активной стратегией, пока наблюдение не сообщит о сбое. */
    private suspend fun applyStrategy(strategy: Strategy, runner: ProbeRunner) {
        // The awaited result becomes the failure text in the log. An exception becomes its string.
        // Cancellation is rethrown so the switcher can stop.
        val error = try {
            runner.watch(strategy.index).awaitResult()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.error("ByDpiYoutubeSwitcher", "bydpi_watch_error", e)
            e.toString()
        }
        logger.info(
            "ByDpiYoutubeSwitcher", "bydpi_active_failed",
            "${strategy.label} '${strategy.id}' $error",
        )
    }

    /** Основной цикл: подбирает рабочую стратегию, следит за ней и при сбое ищет новую. */
    suspend fun runSwitcher(
        routing: ByDpiRouting,
        preferred: String?,
        runner: ProbeRunner,
        onSwitched: suspend (String) -> Unit,
        applyRouting: (String) -> Boolean,
    ) {
        // After a successful search this is replaced with the found id, so that strategy is probed
        // first after a later failure.
        var preferredId = preferred
        logger.info(
            "ByDpiYoutubeSwitcher", "bydpi_switcher_start",
            "candidates=${routing.strategies.size} preferred=${preferred ?: "-"}",
        )
        // An unknown preferred id is only logged. The search still runs, and no candidate is moved
        // to the front.
        if (preferred != null && routing.strategies.none { it.id == preferred }) {
            logger.info("ByDpiYoutubeSwitcher", "bydpi_preferred_not_in_config", preferred)
        }
        try {
            while (currentCoroutineContext().isActive) {
                // A null or unknown active id yields null here and starts a search.
                val strategy = routing.strategies.firstOrNull { it.id == activeStrategy.value }
                if (strategy == null) {
                    val found = findWorkingStrategy(routing, preferredId, runner, applyRouting, onSwitched)
                    if (found != null) {
                        preferredId = found.id
                        // On the next pass the lookup finds this strategy by id and starts
                        // watching it.
                        continue
                    }
                    logger.info(
                        "ByDpiYoutubeSwitcher", "bydpi_no_working_strategy",
                        "retry_in=$retryDelay",
                    )
                    delay(retryDelay)
                    continue
                }

                // These run in order: the watch returns, routing is cleared and activeStrategy
                // becomes null, so the loop searches again.
                applyStrategy(strategy, runner)
                switchToProxy(applyRouting)
            }
        } catch (e: CancellationException) {
            logger.info(
                "ByDpiYoutubeSwitcher", "bydpi_switcher_stop",
                "active=${activeStrategy.value ?: "-"}",
            )
            throw e
        } finally {
            // Runs on cancellation and on any other exception.
            activeStrategy.value = null
        }
    }

    /** Проверяет кандидатов по очереди и переключает YouTube на первую рабочую стратегию. */
    private suspend fun findWorkingStrategy(
        routing: ByDpiRouting,
        preferred: String?,
        runner: ProbeRunner,
        applyRouting: (String) -> Boolean,
        onSwitched: suspend (String) -> Unit,
    ): Strategy? {
        // A disabled strategy is kept only if it is preferred. The stable sort moves the preferred
        // one first, and the others keep their order. For example, a (disabled), b and c with
        // preferred c gives the order c, b.
        val candidates = routing.strategies
            .filter { !it.disabled || it.id == preferred }
            .sortedWith(Comparator { left: Strategy, right: Strategy ->
                (right.id == preferred).compareTo(left.id == preferred)
            })
        logger.info(
            "ByDpiYoutubeSwitcher", "bydpi_search_start",
            "order=${candidates.joinToString { it.id }}",
        )
        // Probes run one at a time and stop at the first success.
        val strategy = candidates.firstOrNull { probeStrategy(it, runner) } ?: return null

        // Stops before routing is changed if the coroutine was cancelled during the probes.
        currentCoroutineContext().ensureActive()
        // On failure no state is set. runSwitcher then waits retryDelay.
        if (!applyRouting(strategy.label)) {
            logger.info("ByDpiYoutubeSwitcher", "bydpi_apply_failed", strategy.label)
            return null
        }
        activeStrategy.value = strategy.id
        youtubeStrategy.value = strategy.id
        onSwitched(strategy.id)
        logger.info(
            "ByDpiYoutubeSwitcher", "bydpi_youtube_switched",
            "${strategy.label} '${strategy.id}'",
        )
        return strategy
    }

    /**
     * Always logs reason=watch_failed. The applyRouting result is only logged.
     */
    fun switchToProxy(applyRouting: (String) -> Boolean) {
        val clearing = applyRouting("")
        activeStrategy.value = null
        logger.info(
            "ByDpiYoutubeSwitcher", "bydpi_youtube_to_proxy",
            "reason=watch_failed cleared=$clearing",
        )
    }

    /** Проверяет стратегию и записывает в лог результат и время проверки. */
    suspend fun probeStrategy(
        strategy: Strategy,
        runner: ProbeRunner,
    ): Boolean {
        val started = System.currentTimeMillis()
        // A null result from check means success. A thrown exception counts as a failure, with its
        // string as the error text.
        val error: String? = try {
            val check = strategy.index
            runner.check(check)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.error("ByDpiYoutubeSwitcher", "bydpi_check_error", e)
            e.toString()
        }
        val message = strategy.label
        val success = error == null
        // Wall-clock time that also covers failed probes.
        val duration = System.currentTimeMillis() - started
        val name = strategy.id
        val msg2 = error ?: ""
        logger.info(
            "ByDpiYoutubeSwitcher", "bydpi_probe",
            "$message ok=$success took=${duration}ms strategy='$name' $msg2",
        )
        return error == null
    }
}
