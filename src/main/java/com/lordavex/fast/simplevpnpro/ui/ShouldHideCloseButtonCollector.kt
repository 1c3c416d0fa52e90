/*
 * Forwards each emitted value's hideOnboardingPaywallCloseButton to the wrapped collector. Every
 * value must be a PaywallsConfig, otherwise the cast throws ClassCastException.
 */
package com.lordavex.fast.simplevpnpro.ui

import com.lordavex.fast.simplevpnpro.core.paywallsconfig.PaywallsConfig
import kotlinx.coroutines.flow.FlowCollector

@JvmInline
value class ShouldHideCloseButtonCollector<T : Any>(
    val collector: FlowCollector<Boolean?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) =
        collector.emit((value as PaywallsConfig).hideOnboardingPaywallCloseButton)
}
