/*
 * Exposes flows from its injected collaborators and forwards four suspend calls to the billing
 * object. Each call passes its arguments on unchanged, in the same order.
 */
package unnamed

import androidx.fragment.app.FragmentActivity

class PurchaseRepository(
    val billing: AuthTokenManager,
    configHolder: ConfigHolder,
    val config: FragmentConnectInfoBinding,
) : bab() {
    val updates: Flow3<Any?> =
        config.onPurchasesUpdatedFlow

    /**
     * The config flow, transformed with variant 6, becomes a state flow in this object's
     * view-model scope on the default dispatcher. It starts as null until the first value arrives.
     */
    val stateFlow: StateFlow2<Any?> = Flows.toStateFlow(
        TransformedFlow(configHolder.configFlow, 6),
        ViewModelScopes.scopeOf(this),
        Dispatchers2.DEFAULT,
        null
    )
    val state: Flow4<Any?> =
        billing.state

    suspend fun launchPurchase(
        activity: FragmentActivity,
        accountId: String,
        offerToken: String,
    ) {
        billing.signInWithEmail(activity, accountId, offerToken)
    }

    suspend fun queryPurchases(
        productId: String,
        offerToken: String,
    ) {
        billing.signInCustom(productId, offerToken)
    }

    suspend fun acknowledgePurchase(
        activity: FragmentActivity,
        purchaseToken: String,
        productId: String,
    ) {
        billing.createAccount(activity, purchaseToken, productId)
    }

    suspend fun consumePurchase(
        purchaseToken: String,
        offerToken: String,
        accountId: String,
    ) {
        billing.authorizeCustom(purchaseToken, offerToken, accountId)
    }
}
