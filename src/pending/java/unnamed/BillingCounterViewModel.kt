/*
 * Builds the state for a billing screen by combining token, premium, price, dialog, server-config,
 * launch and region data into shared and state flows, and keeps a small persisted counter. All
 * flows are set up as properties when the model is constructed. The combined screen model is
 * shared on `stateDispatchers`, and the other shared or flowOn flows use `dispatchers`. The final
 * init block then launches a start task with the fully built model. `incrementCounter` works on
 * its own: it reads and writes a stored number and reports any failure instead of throwing.
 */
package unnamed

import com.lordavex.fast.simplevpnpro.utils.GlobalConst

class BillingCounterViewModel(
    stubTicketUseCase: StubTicketUseCase,
    val dispatchers: CoroutineContext2,
    stateDispatchers: CoroutineContext2,
    encodingAdapter: EncodingAdapter,
    transactionAdapter: TransactionAdapter,
    val premiumCheckStore: PremiumCheckStore,
    val crashReporter: Logger2,
    premiumStateStore: PremiumStateStore,
    priceInfoUseCase: PriceInfoUseCase,
    dialogConfigUseCase: DialogConfigUseCase,
    serverConfigUseCase: ServerConfigUseCase,
    recaptchaInfoUseCase: ConfigHolder,
    val fallbackConfigProvider: FallbackConfigProvider,
    val credentialProvider: CredentialProvider,
    tokenManager: AuthTokenManager,
    gatewayConfigUseCase: GatewayConfigUseCase,
    val billingManager: BillingManager,
) : BaseViewModel() {

    var canShow = false
    var dialogValue: Long? = null

    init {
        GlobalConst.termsLink
    }

    val privacyUrl = GlobalConst.privacyLink

    val encryptionEnabledFlow = recaptchaInfoUseCase.encryptionEnabled

    val priceDetailsFlow = AppUtils.wrapWithSharing(
        CombinedFlow(
            TokenFlow(tokenManager.tokenState, 3),
            PremiumInfoFlow(recaptchaInfoUseCase.recaptchaInfo, premiumStateStore, 21),
            PairTransform(3, null, 5),
            4
        )
    )

    val purchaseActionsFlow = PurchaseFlow(transactionAdapter.purchaseState, 21)

    val serviceTypeFlow = FlowSharing.shareIn(
        encodingAdapter.serviceType,
        Checks.scopeWithContext(ViewModelScopes.scope(this), dispatchers),
        SharingModes.lazily,
        1
    )

    val showDialogFlow = EmptyHolder.create(false)

    /**
     * Prices, dialog config and server config are combined first. That result is combined with
     * launch state, recaptcha map and regions, then mapped and held as a state flow whose starting
     * value is false.
     */
    val screenModelStateFlow = run {
        val uiStateInternal = AppUtils.wrapWithSharing(
            Checks.combine(
                PriceFlow(priceInfoUseCase.prices, 7),
                dialogConfigUseCase.dialogConfig(),
                serverConfigUseCase.serverConfig(),
                TripleTransform(4, null, 0)
            )
        )

        val screenModelFlow = Checks.combine(
            stubTicketUseCase.launchState,
            stubTicketUseCase.recaptchaMap,
            stubTicketUseCase.regions,
            uiStateInternal,
            QuadTransform(5, null, 1)
        )

        FlowSharing.stateIn(
            AppUtils.wrapWithSharing(StateMapFlow(screenModelFlow, 1)),
            Checks.scopeWithContext(ViewModelScopes.scope(this), stateDispatchers),
            SharingModes.lazily,
            false
        )
    }

    /**
     * Pairs the current screen model with `showDialogFlow`, so a change to either one produces a
     * new value.
     */
    val adVisibilityFlow = Flow3Holder.flowOn(
        CombinedFlow(screenModelStateFlow, showDialogFlow, PairTransform(3, null, 4), 4),
        dispatchers
    )

    val dialogEventState = EmptyHolder.create(null)

    /**
     * Callers get `dialogEventState` through this read-only view, which starts at null.
     */
    val dialogEvent = FlowSharing.asStateFlow(dialogEventState)

    init {
        // Kotlin runs initializers in order, so this block runs after every property above is set,
        // and the task receives a fully built model.
        launchTask(ViewModelScopes.scope(this), dispatchers, null, ViewModelStartTask(this, null, 5), 2)
    }

    // Counts how often billing was enabled, up to 3.
    suspend fun incrementCounter() {
        try {
            // A missing value reads as 0, and only the first emitted value is used.
            val value = premiumCheckStore.getLong(0L, "app_rus_billing_enabled_counter").first()
            // For example, a stored 2 becomes 3, while a stored 3 stays 3, so the value never goes
            // past 3.
            if (value < 3L)
                premiumCheckStore.putLong(value + 1L, "app_rus_billing_enabled_counter")
        } catch (e: Throwable) {
            crashReporter.logError("event_code_25007", e)
        }
    }
}
