/*
 * Builds the app's launch state from a preference store, unlock values and configuration as
 * derived flows, and starts one coroutine on the given scope during construction. The unlock and
 * app-live values live in private mutable states and are published as state flows. Each flow that
 * is moved with flowOn runs its upstream work on the injected dispatcher. showUnlockPopup is
 * separate from the flows: it needs an Activity and an Offer and hands them to the purchase path.
 */
package unnamed

import android.app.Activity

internal class AppLaunchController(private val dataStore: PreferenceStore, private val popupPresenter: AsyncTransform, unlockSource: SourceFlow, private val analytics: AdShowController, configHolder: ConfigHolder, private val dispatcher: CoroutineContext2, private val scope: CoroutineScope3, private val appState: Logger5, private val popupProvider: PremiumFlowResolver) {
    private val configFlow = configHolder.sourceFlow
    private val startCounter = dataStore.observe(1L, "app_start_counter")
    private val startCounterKind = KindDispatchFlow(startCounter, 1)
    private val unlockValues = unlockSource.values
    private val appLiveSource: Flow3<Boolean> = FlowBuilder.transform(
        dataStore.observeMapped(
            KeyValueOperation("", 23),
            "APP_LIVE",
        ),
        StartParams(3, null, 0),
    )
    private val appLiveState = MutableStates.of(false)
    private val startCounterFlow = EcParams.flowOn(FlowCollectDispatcher(unlockValues, this, 0), dispatcher)
    private val replayFlow: ReplayFetcher = configHolder.replayFlow
    private val combineTransform = ErrorHandler(3, null, 0)
    private val premiumFlow = EcParams.flowOn(FlowBuilder.transform(CombineFlow(unlockValues, replayFlow, combineTransform, 4), CoroutineAction(null, this, 0)), dispatcher)
    /**
     * Config, unlock values, the start counter flow and the app-live flow are merged into one
     * value by CombineMapper before wrapWithSharing is applied.
     */
    private val combinedState = AppUtils.wrapWithSharing(Checks.combine(configFlow, unlockValues, startCounterKind, FlowCollectDispatcher(appLiveSource, this, 1), CombineMapper(5, null)))
    private val unlockState = MutableStates.of(false)
    /**
     * Only the private MutableStates can be written, so callers of these flows cannot change the
     * unlock or app-live values.
     */
    private val unlockFlow: KFlow4<Boolean> = Flows.asStateFlow(unlockState)
    private val appLiveFlow: KFlow4<Boolean> = Flows.asStateFlow(appLiveState)

    suspend fun showUnlockPopup(offer: Offer, activity: Activity): Any? {
        val presenter = popupPresenter
        // The card is cast to PaymentRequest and the presenter to PurchaseManagerImpl, so any
        // other runtime type throws ClassCastException before a purchase starts.
        val request = popupProvider.fetchFlowCard("app_unlock_pop_up") as PaymentRequest
        return (presenter as PurchaseManagerImpl).makePurchase(offer, activity, request)
    }

    companion object {
        private const val DEFAULT_COUNT = 0
        private val delayDuration = Durations.toMillis(2)
    }

    init {
        // Runs from the constructor, so the coroutine is launched as soon as an instance exists;
        // its context is the dispatcher extended with an ExceptionHandler bound to this
        // controller.
        CoroutineUtils2.launch(scope, dispatcher.plus(ExceptionHandler(this)), null, DispatchingSuspendLambda2(this, null, 12), 2)
    }
}
