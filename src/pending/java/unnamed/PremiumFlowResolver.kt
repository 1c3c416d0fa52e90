/*
 * Keeps three stored preferences in step: the current user flow, the first flow the user had, and
 * a premium enforcement start time. fetchFlowCard reads the current and original flows into a card
 * PaymentRequest, while checkPremiumEnforcement rewrites the preferences under a mutex.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class PremiumFlowResolver(val store: PreferenceStore) {
    val flowName = FlowDefaults.DEFAULT.settings.flowName
    /**
     * withLock serializes the read, check and write steps, so concurrent calls cannot both record
     * an original flow.
     */
    val mutex = Mutex()

    val userFlow: Flow<String> = store.keyMapper(KeyValueOperation(flowName, 23), "user_flow").wrapWithSharing()
    val userFlowState: Flow<String> = userFlow.map { it }.wrapWithSharing()
    /**
     * The default is an empty string, so a blank value means no original flow has been recorded
     * yet.
     */
    val originalUserFlow = store.keyMapper(KeyValueOperation("", 23), "original_user_flow")

    suspend fun fetchFlowCard(cardHolder: String): PaymentRequest {
        val flow = userFlowState.first()
        val original = originalUserFlow.first()
        return PaymentRequest(flow, original, cardHolder, PaymentMethod.CARD)
    }

    // Moves the stored user flow back to the default one, keeping the first registered flow as the original
    suspend fun checkPremiumEnforcement(): Unit = mutex.withLock {
        val flow = userFlow.first()
        if (flow == flowName) {
            val isSuccessful = originalUserFlow.first() in listOf("flow4", "flow4_close")
            if (isSuccessful) {
                val startTime = store.longMapper(0L, "premium_enforcement_start_time").first()
                if (startTime > 0L) store.putDefault("premium_enforcement_start_time", "0")
            }
        } else {
            // With user_flow "flow2" and no original recorded, "flow2" is saved; blank values and
            // "not_yet_registered" are never saved.
            if (flow.isNotBlank() && flow != "not_yet_registered" && originalUserFlow.first().isBlank()) {
                store.putDefault("original_user_flow", flow)
            }
            store.putDefault("premium_enforcement_start_time", "0")
            store.putDefault("user_flow", flowName)
        }
    }
}
