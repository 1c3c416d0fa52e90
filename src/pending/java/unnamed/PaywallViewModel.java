/*
 * Holds paywall screen state. It takes its collaborators from a FragmentBinding and, at
 * construction, seeds the card payment method. It then exposes the purchase manager's flows as
 * StateFlows in its own scope for price, button, footer, total, discount and legal content.
 * Construction also stamps the startup tracker with a start time and the paywall name and launches
 * its work, while start() launches the tracker report. Purchase actions log analytics and then run
 * coroutines on the IO dispatcher. Payment method changes apply only to cloud payments.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.lordavex.common_ui.ActivityIsNullException;

import java.util.Locale;
import java.util.Set;

public abstract class PaywallViewModel extends ViewModel {
    public final StateBinder purchaseHandler;
    public final Context context;
    /**
     * Cast to PurchaseManagerImpl in the constructor and in selectPaymentMethod, so any other
     * implementation fails with ClassCastException.
     */
    public final PurchaseManager state;
    public final OfferSelector paymentResultHandler;
    public final PremiumFlowResolver router;
    public final Flow availablePaymentMethods;
    public final Logger5 analytics;
    public final CoroutineContext2 ioDispatcher;
    public final CoroutineContext2 defaultDispatcher;

    public final PaywallStartupTracker paywallTracker;
    /**
     * Name of the paywall for analytics event tracking.
     */
    public final String paywallName;
    public final Integer paywallId;
    public final StateFlow2 footerState;
    public final SourceFlow paymentFlow;
    public final StateFlow2 buttonState;
    public final StateFlow2 priceState;
    public final StateFlow2 totalState;
    public final StateFlow2 discountState;
    public final StateFlow2 legalState;
    public final MutableStateFlow selectedMethod;
    /**
     * The same object as selectedMethod, assigned in the constructor; both start at FALSE.
     */
    public final MutableStateFlow pendingMethod;

    public PaywallViewModel(FragmentBinding deps, Integer paywallId, String paywallName) {
        deps.getClass();
        this.purchaseHandler = (StateBinder) deps.stateBinder;
        this.state = (PurchaseManager) deps.purchaseManager;
        this.analytics = (Logger5) deps.analytics;
        this.ioDispatcher = (CoroutineContext2) deps.ioDispatcher;
        this.defaultDispatcher = (CoroutineContext2) deps.defaultDispatcher;
        this.paywallTracker = (PaywallStartupTracker) deps.startupTracker;
        final SessionStore sessionStore = (SessionStore) deps.sessionStore;
        this.router = (PremiumFlowResolver) deps.flowResolver;
        this.context = (Context) deps.context;
        this.paywallId = paywallId;
        this.paywallName = paywallName;
        this.paymentResultHandler = (OfferSelector) deps.offerSelector;

        final PurchaseManagerImpl manager = (PurchaseManagerImpl) this.state;
        // Sets CARD only when no method is selected yet, so an existing selection is kept.
        manager.paymentMethodSelector.selectedFlow.compareAndSet(null, PaymentMethod.CARD);

        this.priceState = Flows.stateIn(manager.ruSubscriptionState,
                LifecycleScopeHolder.scopeOf(this), Dispatchers2.main, PaymentMethod.CARD);

        final SourceFlow subscriptionFlow = manager.subscriptionFlow;
        final TimeoutPolicy timeoutPolicy = new TimeoutPolicy(5000L, Long.MAX_VALUE);

        // Unlike the other states, the button uses the TimeoutPolicy built above and starts as
        // FALSE until the subscription flow emits.
        this.buttonState = Flows.stateIn(subscriptionFlow, LifecycleScopeHolder.scopeOf(this), timeoutPolicy, Boolean.FALSE);
        this.footerState = Flows.stateIn(manager.ruBillingState, LifecycleScopeHolder.scopeOf(this), Dispatchers2.main, Placeholders.EMPTY);
        this.selectedMethod = EmptyHolder.of(Boolean.FALSE);
        this.pendingMethod = this.selectedMethod;
        this.availablePaymentMethods = sessionStore.paymentMethods;
        this.paymentFlow = manager.paymentStatusFlow;

        final PaymentMethodsLambda selector = new PaymentMethodsLambda(this, (byte) 0);
        final CombineFlow totalFlow = new CombineFlow(manager.totalFlow, manager, paywallName, (byte) 11);
        // totalFlow is combined first with the manager and paywall name, then with this view model
        // and selector variant 0. The result is collected in the view model scope plus the IO
        // dispatcher and starts as an empty DataState.
        this.totalState = Flows.stateIn(new CombineFlow(totalFlow, this, selector, (byte) 5), Checks.withDispatcher(LifecycleScopeHolder.scopeOf(this), this.ioDispatcher), Dispatchers2.main, new DataState(null, null));
        final PaymentMethodsLambda function1 = new PaymentMethodsLambda(this, (byte) 1);
        final CombineFlow discountFlow = new CombineFlow(manager.totalFlow, manager, paywallName, (byte) 11);
        // Same pipeline as totalState, but over a separate CombineFlow and selector variant 1.
        this.discountState = Flows.stateIn(new CombineFlow(discountFlow, this, function1, (byte) 5), Checks.withDispatcher(LifecycleScopeHolder.scopeOf(this), this.ioDispatcher), Dispatchers2.io, new DataState(null, null));
        // Built from totalState, so this line must stay after that assignment; moving it earlier
        // would pass a null source.
        this.legalState = Flows.stateIn(new CompletionFlow(this.totalState, (byte) 13), Checks.withDispatcher(LifecycleScopeHolder.scopeOf(this), this.ioDispatcher), Dispatchers2.io, new DataState(null, null));
        // The tracker's start time in wall-clock milliseconds and its paywall name are set before
        // the launch below, so they are in place when WorkAction is started.
        this.paywallTracker.startTimeMillis = System.currentTimeMillis();
        this.paywallTracker.paywallName = paywallName;
        CoroutineUtils2.launch(this.paywallTracker.coroutineScope, this.paywallTracker.dispatcher, null, new WorkAction(this.paywallTracker, null), 2);
    }

    @Override
    public final void start() {
        final PaywallStartupTracker tracker = this.paywallTracker;
        CoroutineUtils2.launch(tracker.coroutineScope, tracker.dispatcher, null, new TrackerReportTask(tracker, null), 2);
    }

    public String getTag() {
        return "PaywallViewModel";
    }

    public final void makePurchase(FragmentActivity activity, AuthCallback callback) {
        // The click is logged before the activity check, so it is recorded even when the purchase
        // cannot proceed.
        this.analytics.logEvent(this.getTag(), "make_purchase_clicked", true);
        if (activity == null) {
            // A null activity is reported to both analytics and the startup tracker, each with its
            // own exception instance, and nothing is launched.
            this.analytics.logError(this.getTag(), "makePurchaseError", new ActivityIsNullException());
            this.paywallTracker.reportError(new ActivityIsNullException());
            return;
        }

        final CoroutineScope lifecycleScope = LifecycleScopeHolder.scopeOf(this);
        final CoroutineContext2 ioDispatcher = this.ioDispatcher;
        // The purchase itself runs in AdPolicyCoroutine on the IO dispatcher, tied to this view
        // model's scope.
        CoroutineUtils2.launch(lifecycleScope, ioDispatcher, null, new AdPolicyCoroutine(this, activity, callback, null, (byte) 5), 2);
    }

    public final void makePurchaseWithOffer(FragmentActivity currentActivity, PaymentOffer currentOffer) {
        this.makePurchase(currentActivity, new OfferAuthCallback(currentOffer, null, (byte) 1));
    }

    public final void selectProvider(IncludedLayoutBinding binding, FragmentActivity activity) {
        final MutableStateFlow selectedProvider = StateBinder.bind(this.purchaseHandler, binding, activity);
        final CoroutineScope viewModelScope = LifecycleScopeHolder.scopeOf(this);
        final CoroutineContext2 ioDispatcher = this.ioDispatcher;
        CoroutineContext2 io = ioDispatcher;
        BackgroundTaskCoroutine block = new BackgroundTaskCoroutine(selectedProvider, this, null, (byte) 3);
        CoroutineUtils2.launch(viewModelScope, io, null, block, 2);
    }

    public final void selectPaymentMethod(PaymentMethod method) {
        method.getClass();
        PurchaseManagerImpl manager = (PurchaseManagerImpl) this.state;
        PaywallSettings paymentMethodSelector = manager.paymentMethodSelector;
        String paywallName = this.paywallName;
        paywallName.getClass();
        // Selection changes apply only when the current product configuration is a cloud payment;
        // otherwise the call does nothing.
        if (((PaymentConfig) manager.productsState.flow.getValue()).getType() == PaymentKind.CLOUD_PAYMENT) {
            StateFlow2 state = paymentMethodSelector.availableFlow;
            StateFlow2 available = paymentMethodSelector.availableFlow;
            MutableStateFlow mutableStateFlow = paymentMethodSelector.selectedFlow;
            if (((Set) state.flow.getValue()).contains(method)) {
                PaymentMethod paymentMethod = (PaymentMethod) mutableStateFlow.getValue();
                Set set = (Set) available.flow.getValue();


                // The effective selection is the stored method if it is still available, otherwise
                // the first available one. Passing that same method does nothing: no write and no
                // event.
                if ((set.contains(paymentMethod) ? paymentMethod : (PaymentMethod) CollectionUtils.first((Iterable) set)) != method) {
                    if (((Set) available.flow.getValue()).contains(method)) {
                        // Writes only when the selector holds null, so a stored method is not
                        // replaced here, though the event below is still logged.
                        mutableStateFlow.compareAndSet(null, method);
                    }
                    Logger5 analytics = manager.analytics;
                    Bundle bundle = new Bundle();
                    String name = method.name();
                    name.getClass();
                    // Locale.ROOT keeps the lowercase name independent of the device locale, so
                    // CARD becomes card.
                    String lowerCase = name.toLowerCase(Locale.ROOT);
                    lowerCase.getClass();
                    bundle.putString("method", lowerCase);
                    bundle.putString("payment_provider", method.provider);
                    bundle.putString("paywall", paywallName);
                    bundle.putString("source", "paywall");
                    analytics.log(bundle, "sbp_method_selected");
                }
            }
        }
    }

    public final Object startPayment(FragmentActivity activity, Continuation continuation) {
        final PaymentCoroutine action = new PaymentCoroutine(activity, null, (byte) 1);
        final Object withContext = CoroutineUtils2.withContext(this.defaultDispatcher, action, continuation);
        // Follows the suspend-function convention: the suspension marker is passed up unchanged,
        // and otherwise the call completes with Unit.
        if (withContext == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return withContext;
        }
        return Unit.INSTANCE;
    }
}
