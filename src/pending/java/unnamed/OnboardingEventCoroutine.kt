/*
 * Logs an analytics event named by the kind byte, with a fixed tag and the first string from the
 * owner's event flow.
 */
package unnamed

import android.os.Bundle

class OnboardingEventCoroutine(
    private val owner: OnboardingOwner,
    private val kind: Byte
) {
    private val flowName = "user_flow"

    val eventName: String
        get() = when(kind.toInt()) {
            0b00 -> "onboarding_completed"
            0b01 -> "onboarding_exit"
            else -> "onboarding_shown"
        }

    suspend fun record() {
        val b = Bundle()
        b.putString("onboarding_tag", "survey")

        val text = SharedUtils.awaitFirst(owner.events.flow) as String
        b.putString(flowName, text)

        owner.analytics.logEvent("AppMetrics", b, eventName)
    }
}
