/*
 * Captures the arguments of one ComposableHelper.invokeBlock call and replays them when invoked
 * with a ClearScope and an Integer. The stored flags gain bit 0 and, like limit, pass through
 * ViewHelper.unwrap before the call. The Integer argument is only null-checked, and every
 * invocation returns the shared UnitValue instance.
 */
package unnamed;

public final
class ParamsInvoker implements BinaryFunction {
    public final BinaryFunction delegate;
    public final ComposableBlock sourceFlow;
    public final ComposableBlock transform;
    public final ComposableBlock collector;
    public final ComposableBlock predicate;
    public final ComposableBlock mapper;
    public final ComposableBlock fallback;
    public final boolean enabled;
    public final AttachedAlignment config;
    public final FloatFunctionAdapter state;
    public final ComposableBlock scope;
    public final ComposableBlock handler;
    public final TimerHandle timer;
    public final int flags;
    public final int limit;


    public ParamsInvoker(BinaryFunction delegate, ComposableBlock sourceFlow, ComposableBlock transform, ComposableBlock collector, ComposableBlock predicate, ComposableBlock mapper, ComposableBlock fallback, boolean enabled, AttachedAlignment config, FloatFunctionAdapter state, ComposableBlock scope, ComposableBlock handler, TimerHandle timer, int flags, int limit) {
        this.delegate = delegate;
        this.sourceFlow = sourceFlow;
        this.transform = transform;
        this.collector = collector;
        this.predicate = predicate;
        this.mapper = mapper;
        this.fallback = fallback;
        this.enabled = enabled;
        this.config = config;
        this.state = state;
        this.scope = scope;
        this.handler = handler;
        this.timer = timer;
        this.flags = flags;
        this.limit = limit;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        ClearScope lambdaBlockScope = (ClearScope) obj;
        ((Integer) obj2).getClass();
        int flagInt = flags;
        // Bit 0 is always set before unwrapping, so stored flags 4 become 5 and flags 5 stay 5.
        int newFlags = flagInt | 1;
        int unwrappedFlags = ViewHelper.unwrap(newFlags);
        int unwrappedLimit = ViewHelper.unwrap(limit);
        // The scope from the first argument is passed after all the captured values and ahead of
        // the two unwrapped ints.
        ComposableHelper.invokeBlock(delegate,sourceFlow,transform,collector,predicate,mapper,fallback,enabled,config,state, this.scope,handler,timer,lambdaBlockScope, unwrappedFlags, unwrappedLimit);
        return UnitValue.INSTANCE;
    }
}
