/*
 * Suspend lambda that, given a coroutine scope, launches two sibling coroutines in it. The first
 * is a SuspendTaskLambda over owner, scope and handler; the second is a DispatchingSuspendLambda2
 * over owner and repository. invoke goes through create to get a fresh instance holding the scope
 * in state, then runs invokeSuspend directly.
 */
package unnamed;

public final class SuspendLaunchLambda extends SuspendLambda implements Function2 {
    public final MultiTaskRunner repository;
    public final StateSource scope;
    public Object state;
    public final LaunchOwner owner;
    public final DispatchingLambda handler;

    public SuspendLaunchLambda(LaunchOwner owner, StateSource scope, DispatchingLambda handler, MultiTaskRunner repository, ResumableCallback resumableCallback) {
        super(2, resumableCallback);
        this.owner = owner;
        this.scope = scope;
        this.handler = handler;
        this.repository = repository;
    }

    @Override
    public final ResumableCallback create(Object obj, ResumableCallback resumableCallback) {
        StateSource scope = this.scope;
        MultiTaskRunner repository = this.repository;
        SuspendLaunchLambda suspendLaunchLambda = new SuspendLaunchLambda(this.owner, scope, this.handler, repository, resumableCallback);
        // The scope argument is kept in state because invokeSuspend reads it from there rather
        // than taking it as a parameter.
        suspendLaunchLambda.state = obj;
        return suspendLaunchLambda;
    }

    @Override // unnamed.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SuspendLaunchLambda) create((CoroutineScope3) obj, (ResumableCallback) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed prior result is rethrown here, before any coroutine is launched.
        ResultUtils.throwOnFailure(obj);
        CoroutineScope3 coroutineScope3 = (CoroutineScope3) this.state;
        LaunchOwner owner = this.owner;
        StateSource scope = this.scope;
        // The return value of this first launch is dropped. The lambda returns only the second
        // one, and neither is awaited here.
        CoroutineUtils2.launch(coroutineScope3, null, null, new SuspendTaskLambda(owner, scope, this.handler, null, (byte) 11), 3);
        return CoroutineUtils2.launch(coroutineScope3, null, null, new DispatchingSuspendLambda2(owner, this.repository, null, (byte) 22), 3);
    }
}
