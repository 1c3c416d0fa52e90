/*
 * Renders one animated content item inside a composition. It picks lifecycle RESUMED when the
 * animatable has settled and nothing is pending, and STARTED otherwise. It keeps the first
 * AnimatedState in the composer's stored slot and publishes it through the shared scopeHolder. It
 * then provides lifecycle, scope, content state and the content scope looked up in contentMap to a
 * remembered content lambda.
 */
package unnamed;

import java.util.Map;

public final class AnimatedContentFunction implements AuthCallback2 {
    public final Map contentMap;
    public final AsyncResult scopeHolder;
    public final AnimatableState stateHolder;
    public final ObserverList pendingStates;

    public AnimatedContentFunction(AnimatableState animatableState, ObserverList pendingStates, AsyncResult scopeHolder, Map contentMap) {
        this.stateHolder = animatableState;
        this.pendingStates = pendingStates;
        this.scopeHolder = scopeHolder;
        this.contentMap = contentMap;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedState animatedState = (AnimatedState) obj;
        ContentState contentState = (ContentState) obj2;
        ComposerState composerState = (ComposerState) obj3;
        ((Integer) obj4).intValue();
        AnimatableState animatableState = this.stateHolder;
        // RESUMED needs both conditions: current read matches target under z15.j, and
        // pendingStates is empty. While the animation is still moving, or while any state is
        // queued, the result is STARTED.
        StateFlow2 lifecycleState = ComposableLambdaHolder.rememberState((z15.j(animatableState.current.read(), animatableState.target.getValue()) && this.pendingStates.isEmpty()) ? LifecycleState.RESUMED : LifecycleState.STARTED, composerState);
        Object stored = composerState.storedValue();
        // When the slot holds qo1.a, the incoming animatedState is stored. Otherwise the
        // previously stored value is reused, so later calls keep the first scope instead of the
        // new argument.
        if (stored == qo1.a) {
            stored = animatedState;
            composerState.storeValue(stored);
        }
        this.scopeHolder.scope = (AnimatedState) stored;
        TransitionSpec transition = TransitionFactory.LOCAL.provides(lifecycleState);
        ProvidableKey providable = TransitionDefaults.LOCAL;
        Object scope = this.scopeHolder.scope;
        // A null scope stops here: z15.X is called with the field name and then throw null raises
        // an exception.
        if (scope == null) {
            z15.X("animatedContentScope");
            throw null;
        }
        CompositionProviders.provide(new TransitionSpec[]{transition, providable.provides((AnimatedState) scope), ContentStateLocal.LOCAL.provides(contentState), ContentMapLocal.LOCAL.provides(ListUtils.lookup(new ContentScope(contentState), this.contentMap))}, ComposableLambdaHolder.rememberLambda(-1734941436, new DispatchLambda2(contentState, (byte) 20), composerState), composerState, 56);
        return uva.a;
    }
}
