/*
 * Runs one of four watchers on a PurchaseManagerImpl, chosen by caseIndex. Index 0 sends the
 * reshaped, shared purchases flow into an EventCollector, and index 1 hands billing updates to
 * ViewFinder.collectLatest. The other indexes call observeOffers, which links a mutable flag to a
 * payment-strategy flow under a fixed key.
 */
package unnamed

class SubscriptionStatusLambda(
    private val `$this$launch`: PurchaseManagerImpl,
    private val `$caseIndex`: Byte
) {
    suspend operator fun invoke() {
        when (this.`$caseIndex`) {
            0.toByte() -> {
                // purchasesFlow goes through tr3.b, then TypedFlowCollector, then wrapWithSharing,
                // before EventCollector receives its items.
                val purchases = tr3.b(this.`$this$launch`.purchasesFlow, StartParams(3, null, 6))
                val serverConfigWebView = AppUtils.wrapWithSharing(
                    TypedFlowCollector(purchases, 3)
                )
                serverConfigWebView.collect(EventCollector(this.`$this$launch`, 28))
            }
            1.toByte() -> {
                val `$this$launch` = this.`$this$launch`
                val channelFlow =
                    `$this$launch`.billingClient.updates
                ViewFinder.collectLatest(channelFlow, BackgroundTaskCoroutine(`$this$launch`, null, 13))
            }
            2.toByte() -> {
                // Case 2 and the default case have the same shape and differ only in the key
                // string, the target flag and the source flow.
                val mutableStateFlow =
                    this.`$this$launch`.hasActiveRuSubscription
                val stateFlow =
                    this.`$this$launch`.paymentStrategy.activeSubscriptionFlow()
                this.`$this$launch`.observeOffers(
                    "has_active_ru_subscription",
                    mutableStateFlow,
                    stateFlow
                )
            }
            else -> {
                // Any index other than 0, 1 or 2 lands here and watches the time-package flow.
                val mutableStateFlow2 =
                    this.`$this$launch`.hasActiveRuTimePackages
                val stateFlow2 =
                    this.`$this$launch`.paymentStrategy.activeTimePackagesFlow()
                this.`$this$launch`.observeOffers(
                    "has_active_ru_time_packages",
                    mutableStateFlow2,
                    stateFlow2
                )
            }
        }
    }
}
