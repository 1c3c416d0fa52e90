/*
 * Wraps one fixed static call behind a single-argument function object, choosing the call by the
 * integer index given at construction. On invoke, the matching branch casts the argument to the
 * type that call expects and returns the call's result unchanged. A mismatched index and argument
 * therefore fails only at invoke time, when the cast throws. Indices 0 to 28 are matched
 * explicitly. Every other index, including negative ones, reaches the final branch.
 */
package app.dispatch

import androidx.savedstate.serialization.SavedStateConfig_androidKt
import androidx.work.impl.utils.PreferenceUtils

import app.auth.AuthState
import app.util4.SerializationUtils
import app.serializer.DefaultSerializer
import app.typecheck.TypeChecks
import app.types.TypeKey
import app.util2.SerializerSupport

import com.lordavex.common.boundresource.Resourcer
import com.lordavex.fast.simplevpnpro.services.authenticator.Authenticator
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.SubscriptionFlow
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.SubscriptionListItem
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.remotesource.DefaultSubscriptionOffersSource
import com.lordavex.fast.simplevpnpro.services.vpn.EndpointGroupResult
import com.lordavex.fast.simplevpnpro.services.vpn.ServiceBlockPendingResult
import com.lordavex.fast.simplevpnpro.ui.paywalls.timepackfirst.UserAction

import ru.quasavia.sdk.api.QuasaviaApi
import ru.quasavia.sdk.api.models.QuasaviaBinInfoResponse
import ru.quasavia.sdk.util.ToolsKt

/**
 * The index is fixed for the object's lifetime, so each instance always routes to the same call.
 * It is exposed as a plain field.
 */
class ArgDispatcher(@JvmField val index: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (index) {
            // The cast is to a nullable type, so a null argument reaches the call instead of
            // throwing. Branches 3 and 6 do the same.
            0 -> QuasaviaApi.b(p1 as Boolean?)
            // A non-null cast, so a null argument throws here before the call is made.
            1 -> QuasaviaApi.a(p1 as QuasaviaBinInfoResponse)
            2 -> SavedStateConfig_androidKt.a(p1 as List<*>)
            3 -> PreferenceUtils.a(p1 as Long?)
            // The lookup runs in two steps. An existing serializer from serializerOrNull wins.
            // Otherwise a DefaultSerializer is built only when TypeChecks.isEligible accepts the
            // key. If neither applies, the result is null.
            4 -> SerializationUtils.serializerOrNull(p1 as TypeKey<Any>) ?: if (TypeChecks.isEligible(p1)) DefaultSerializer(p1) else null
            // This is the same lookup as index 4, but the result passes through
            // SerializerSupport.wrap. A null lookup stays null through ?.let, so wrap never
            // receives null.
            5 -> (SerializationUtils.serializerOrNull(p1 as TypeKey<Any>) ?: if (TypeChecks.isEligible(p1)) DefaultSerializer(p1) else null)?.let { SerializerSupport.wrap(it) }
            6 -> ToolsKt.a(p1 as Byte?)
            7 -> com.lordavex.fast.simplevpnpro.core.common.ignoreThrowable(p1 as Throwable)
            // Indices 8 and 9 reach two toResourceState overloads, and the cast type decides which
            // one is called.
            8 -> Authenticator.toResourceState(p1 as Resourcer)
            9 -> Authenticator.toResourceState(p1 as AuthState)
            10 -> Authenticator.toResourceStateIsNot(p1 as Resourcer)
            11 -> Authenticator.isResourceNotLoadingResourceStateNotLoading(p1 as Resourcer)
            12 -> DefaultSubscriptionOffersSource.collectShellOffersByBillingService(p1 as SubscriptionFlow)
            13 -> DefaultSubscriptionOffersSource.SubscriptionOfferProvider(p1 as SubscriptionListItem)
            14 -> ServiceBlockPendingResult.a(p1 as EndpointGroupResult)
            15 -> ServiceBlockPendingResult.b(p1 as EndpointGroupResult)
            // Indices 16 to 29 each hand a SubscriptionOffer or UserAction to a per-paywall
            // function. They are grouped by package in runs: 16–19, 20–23, 24–26, 27–28, then the
            // default.
            16 -> com.lordavex.fast.simplevpnpro.ui.paywalls.cup.ignoreEnglish2PreviewOffer(p1 as SubscriptionOffer)
            17 -> com.lordavex.fast.simplevpnpro.ui.paywalls.cup.ignoreEnglishPreviewOffer(p1 as SubscriptionOffer)
            18 -> com.lordavex.fast.simplevpnpro.ui.paywalls.cup.ignoreScreenPreviewOffer(p1 as SubscriptionOffer)
            19 -> com.lordavex.fast.simplevpnpro.ui.paywalls.cup.ignoreRuPreviewOffer(p1 as SubscriptionOffer)
            20 -> com.lordavex.fast.simplevpnpro.ui.paywalls.onetimenew.ignoreRuPreviewOffer(p1 as SubscriptionOffer)
            21 -> com.lordavex.fast.simplevpnpro.ui.paywalls.onetimenew.ignoreRu2PreviewOffer(p1 as SubscriptionOffer)
            22 -> com.lordavex.fast.simplevpnpro.ui.paywalls.onetimenew.ignoreScreenPreviewOffer(p1 as SubscriptionOffer)
            23 -> com.lordavex.fast.simplevpnpro.ui.paywalls.onetimenew.ignoreEnglishPreviewOffer(p1 as SubscriptionOffer)
            24 -> com.lordavex.fast.simplevpnpro.ui.paywalls.shield.ignoreOfferRu(p1 as SubscriptionOffer)
            25 -> com.lordavex.fast.simplevpnpro.ui.paywalls.shield.ignoreOfferScreenEnglish(p1 as SubscriptionOffer)
            26 -> com.lordavex.fast.simplevpnpro.ui.paywalls.shield.ignoreOfferEnglish(p1 as SubscriptionOffer)
            27 -> com.lordavex.fast.simplevpnpro.ui.paywalls.timepackfirst.onPreviewRuAction(p1 as UserAction)
            28 -> com.lordavex.fast.simplevpnpro.ui.paywalls.timepackfirst.onPreviewM200Action(p1 as UserAction)
            else -> com.lordavex.fast.simplevpnpro.ui.paywalls.v4.ignoreOfferPreviewOffer(p1 as SubscriptionOffer)
        }
    }
}
