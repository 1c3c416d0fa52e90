/*
 * One callback class for five behaviours chosen by kind. Kind 0 places measured entries, kinds 1
 * to 3 react to a request result for three retrier classes, and any other kind forwards everything
 * to yads.bf1.a. The generic constructor takes the kind explicitly, while the typed one always
 * builds kind 4. The four Object fields are cast to different types per kind, so they must be
 * filled in the order that kind expects.
 */
package unnamed;

import android.os.Bundle;

public final class WebserviceRetryDispatcher implements AuthCallback {

    public final byte kind;

    public final Object owner;

    public final Object listener;

    public final int attempt;

    public final Object holder;

    public final Object helper;

    public WebserviceRetryDispatcher(byte b, int i, Object owner, Object listener, Object holder, Object helper) {
        this.kind = b;
        this.owner = owner;
        this.listener = listener;
        this.attempt = i;
        this.holder = holder;
        this.helper = helper;
    }

    /**
     * Always kind 4, the forwarding path; its typed parameters come in a different order from the
     * generic constructor.
     */
    public WebserviceRetryDispatcher(yads.tv1 owner, AuthCallback listener, yads.bf1 holder, int i, AuthCallback helper) {
        this.kind = 4;
        this.owner = owner;
        this.listener = listener;
        this.holder = holder;
        this.attempt = i;
        this.helper = helper;
    }

    @Override
    public final Object invoke(Object obj) {
        uva unit = uva.a;
        Object helper = this.helper;
        Object holder = this.holder;
        Object listener = this.listener;
        Object owner = this.owner;
        switch (this.kind) {
            case 0:
                EntryRecord[] records = (EntryRecord[]) owner;
                LayoutPolicy policy = (LayoutPolicy) listener;
                LayoutScope scope = (MeasuringScope) holder;
                int[] positions = (int[]) helper;
                EntryTarget entryTarget = (EntryTarget) obj;
                int length = records.length;
                int i = 0;
                // Walks records and positions in lockstep, so positions needs at least as many
                // slots as records.
                for (int i2 = 0; i2 < length; i2++) {
                    EntryRecord entryRecord = records[i2];
                    int i3 = i + 1;
                    entryRecord.getClass();
                    Object data = entryRecord.getData();
                    LayoutData layoutData = data instanceof LayoutData ? (LayoutData) data : null;
                    DirectionMode layoutDirection = scope.getLayoutDirection();
                    AlignmentSpec alignmentSpec = layoutData != null ? layoutData.alignmentSpec : null;
                    // An entry's own alignment from its LayoutData takes priority; without one,
                    // the policy alignment is used. Either is asked with the entry size, the
                    // stored int and the layout direction, and the result is passed to placeEntry
                    // together with positions[i].
                    EntryTarget.placeEntry(entryTarget, entryRecord, alignmentSpec != null ? alignmentSpec.alignment.align(entryRecord.size, this.attempt, layoutDirection) : policy.alignment.align(entryRecord.size, this.attempt, layoutDirection), positions[i]);
                    i = i3;
                }
                return unit;
            case 1:
                ac6 liveData = (ac6) owner;
                SuperContext superContext = (SuperContext) listener;
                LocationsRetrier retrier = (LocationsRetrier) holder;
                t14 callback = (t14) helper;
                RequestResult result = (RequestResult) obj;
                liveData.m(superContext);
                int i4 = this.attempt;
                // Built before the result is inspected: attempt 4 makes the follow-up a
                // DeliverResultAction, and any other value makes a RetryAction carrying the
                // attempt. The action is used only by the failure and error branches.
                AuthCallback action = i4 == 4 ? new DeliverResultAction(liveData, result, null, (byte) 0) : new RetryAction((byte) 0, i4, null, callback, liveData, retrier);
                result.getClass();
                // Success posts a DispatchRunnable to the main-thread handler, and failure
                // launches the follow-up action. An error first logs an "api_fetch_error" event
                // tagged "LocationsWebserviceRetrier" with the error message, then launches the
                // action. For example, attempt 2 with an ErrorResult logs the event and launches a
                // RetryAction holding 2.
                if (result instanceof SuccessResult) {
                    ((MainThreadExecutor) retrier.executors.mainExecutor).handler.post(new DispatchRunnable(retrier, liveData, result, (byte) 14));
                } else if (result instanceof FailureResult) {
                    FloatStateFactory.launch(new LaunchAction(action, null, (byte) 0));
                } else if (result instanceof ErrorResult) {
                    Bundle bundle = FloatHash.bundleOf("tag", "LocationsWebserviceRetrier");
                    bundle.putString("message", ((ErrorResult) result).message);
                    retrier.analytics.logEvent(bundle, "api_fetch_error");
                    FloatStateFactory.launch(new LaunchAction(action, null, (byte) 1));
                } else {
                    // Any other RequestResult subtype reaches Unreachable.fail and, if that
                    // returns, the branch yields null instead of the unit value.
                    Unreachable.fail();
                    unit = null;
                }
                return unit;
            // Same flow as kind 1 for a RetryingRequester, tagged "SubscriptionWebserviceRetrier",
            // with its own DispatchRunnable and LaunchAction kinds.
            case 2:
                ac6 liveData2 = (ac6) owner;
                SuperContext superContext2 = (SuperContext) listener;
                RetryingRequester retryingRequester = (RetryingRequester) holder;
                StoreBlock storeBlock = (StoreBlock) helper;
                RequestResult result2 = (RequestResult) obj;
                liveData2.m(superContext2);
                int i5 = this.attempt;
                AuthCallback action2 = i5 == 4 ? new DeliverResultAction(liveData2, result2, null, (byte) 1) : new RetryAction((byte) 1, i5, null, storeBlock, liveData2, retryingRequester);
                result2.getClass();
                if (result2 instanceof SuccessResult) {
                    ((MainThreadExecutor) retryingRequester.executors.mainExecutor).handler.post(new DispatchRunnable(retryingRequester, liveData2, result2, (byte) 23));
                } else if (result2 instanceof FailureResult) {
                    FloatStateFactory.launch(new LaunchAction(action2, null, (byte) 2));
                } else if (result2 instanceof ErrorResult) {
                    Bundle bundle2 = FloatHash.bundleOf("tag", "SubscriptionWebserviceRetrier");
                    bundle2.putString("message", ((ErrorResult) result2).message);
                    retryingRequester.analytics.logEvent(bundle2, "api_fetch_error");
                    FloatStateFactory.launch(new LaunchAction(action2, null, (byte) 3));
                } else {
                    Unreachable.fail();
                    unit = null;
                }
                return unit;
            // Same flow again for a RetryingFetcher, tagged "WebserviceRetrier".
            case 3:
                ac6 liveData3 = (ac6) owner;
                SuperContext superContext3 = (SuperContext) listener;
                RetryingFetcher retryingFetcher = (RetryingFetcher) holder;
                SuspendActionContinuation suspendActionContinuation = (SuspendActionContinuation) helper;
                RequestResult result3 = (RequestResult) obj;
                liveData3.m(superContext3);
                int i6 = this.attempt;
                AuthCallback action3 = i6 == 4 ? new DeliverResultAction(liveData3, result3, null, (byte) 2) : new RetryAction((byte) 2, i6, null, suspendActionContinuation, liveData3, retryingFetcher);
                result3.getClass();
                if (result3 instanceof SuccessResult) {
                    ((MainThreadExecutor) retryingFetcher.executors.mainExecutor).handler.post(new DispatchRunnable(retryingFetcher, liveData3, result3, (byte) 27));
                } else if (result3 instanceof FailureResult) {
                    FloatStateFactory.launch(new LaunchAction(action3, null, (byte) 5));
                } else if (result3 instanceof ErrorResult) {
                    Bundle bundle3 = FloatHash.bundleOf("tag", "WebserviceRetrier");
                    bundle3.putString("message", ((ErrorResult) result3).message);
                    retryingFetcher.analytics.logEvent(bundle3, "api_fetch_error");
                    FloatStateFactory.launch(new LaunchAction(action3, null, (byte) 6));
                } else {
                    Unreachable.fail();
                    unit = null;
                }
                return unit;
            default:
                // Kind 4 and every unlisted kind hand all fields and the argument to yads.bf1.a
                // unchanged.
                return yads.bf1.a((yads.tv1) owner, (AuthCallback) listener, (yads.bf1) holder, this.attempt, (AuthCallback) helper, (yads.wj2) obj);
        }
    }
}
