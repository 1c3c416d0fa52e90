/*
 * Picks a primary or secondary endpoint URL from candidate lists built from three mapper flows and
 * the application config, and caches the choice per kind. urlCandidates is a shared flow with a
 * replay of one that stays active for five seconds after its last subscriber. shuffledUrls copies
 * and shuffles its latest lists. selectUrl returns the cached candidate or picks a new one, while
 * selectNextUrl moves away from the current one. Both run a FetchAction on endpointHolder and
 * store the choice in the matching state.
 */
package unnamed

import java.util.Collections
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.plus

class EndpointSelector(
    val endpointHolder: EndpointHolder,
    scope: CoroutineScope,
    context: CoroutineContext,
    flowMapper: FlowMapper,
    application: Application2,
) {
    val urlCandidates = run {
        val config = application.configFlow()
        // The config becomes a StateFlow that starts at null, so the combine below can emit before
        // any config arrives.
        val configState = a8g.s(MappedFlow(config, 24)).stateIn(
            scope + context,
            SharingStarted.WhileSubscribed(5000L, Long.MAX_VALUE),
            null
        )
        val combined = a8g.s(
            combine(
                flowMapper.primaryFlow,
                flowMapper.secondaryFlow,
                flowMapper.tertiaryFlow,
                MappedFlow(configState, 10),
                UrlCombineLambda(this, null, 1)
            )
        )
        val errorHandler = UrlErrorLambda(this, null, 10)
        a8g.s(
            HandledFlow(combined, errorHandler, 2).shareIn(
                scope + context,
                SharingStarted.WhileSubscribed(5000L, Long.MAX_VALUE),
                1
            )
        )
    }

    /**
     * Cached selections that selectUrl fills and selectNextUrl replaces; null means nothing has
     * been chosen yet.
     */
    val primaryUrlState = MutableStateFlow<UrlCandidate?>(null)

    val secondaryUrlState = MutableStateFlow<UrlCandidate?>(null)

    suspend fun selectUrl(secondary: Boolean): UrlCandidate? {
        val state = if (secondary) secondaryUrlState else primaryUrlState
        // A cached candidate is returned even if its url has since been excluded.
        val cached = state.value
        if (cached != null) {
            return cached
        }
        val candidates = shuffledUrls(secondary)
        val excluded = endpointHolder.excludedUrlHashes.first()
        var selected = candidates.firstOrNull {
            // Exclusion compares String.hashCode values, so a url whose hash collides with an
            // excluded one is skipped too.
            !excluded.contains(it.info.url.hashCode())
        }
        // When every candidate is excluded, the list goes to oi1.K0; a null there logs a message
        // and returns null with the state unchanged.
        if (selected == null) {
            selected = oi1.K0(candidates)
            if (selected == null) {
                com.velvovik.internal.content.nativead.a.c("No available urls")
                return null
            }
        }
        val url = selected.info.url
        endpointHolder.execute(FetchAction(url, endpointHolder, null, 0))
        state.update { selected }
        return selected
    }

    suspend fun selectNextUrl(secondary: Boolean): UrlCandidate? {
        val state = if (secondary) secondaryUrlState else primaryUrlState
        val current = state.value?.info
        val candidates = shuffledUrls(secondary)
        val excluded = endpointHolder.excludedUrlHashes.first()
        var next = candidates.firstOrNull {
            // This compares the whole info object, while the fallback below compares only the url.
            !excluded.contains(it.info.url.hashCode()) && it.info != current
        }
        if (next == null) {
            // Fall back to any url other than the current one, then to any url at all.
            next = candidates.firstOrNull { it.info.url != current?.url }
            if (next == null) {
                next = oi1.K0(candidates)
                if (next == null) {
                    com.velvovik.internal.content.nativead.a.c("No available next urls")
                    return null
                }
            }
        }
        // The FetchAction runs for the url being left, with variant 1, while selectUrl uses 0 for
        // the new url; with no current url nothing runs.
        if (current != null) {
            endpointHolder.execute(FetchAction(current.url, endpointHolder, null, 1))
        }
        state.update { next }
        return next
    }

    suspend fun shuffledUrls(secondary: Boolean): MutableList<UrlCandidate> {
        val lists = urlCandidates.first()
        val list = oi1.v1(if (secondary) lists.secondary else lists.primary)
        // A copy is shuffled, so the shared lists keep their order, and each call can return a
        // different order.
        Collections.shuffle(list)
        return list
    }
}
