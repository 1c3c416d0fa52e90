/*
 * Supplies a Flow3 chosen by a byte tag. Kinds 0 and 1 build one ActionFlow in the constructor
 * around an action bound to this holder, and flow() returns that same instance on every call. Kind
 * 2 stores a flow holder, predicate and coroutine context, and builds a fresh dispatcher over the
 * holder's source on each call, running it on the stored context. A static helper parses JSON text
 * and turns any failure into null.
 */
package unnamed;

import android.content.Context;

public final class ProviderHolder  implements Application2 {

    public final byte kind;
    public final Object context;
    public final Object scope;
    public final Object state;

    public ProviderHolder(Context context, EciesPrivatePrimitive primitive) {
        kind = 1;
        context.getClass();
        primitive.getClass();
        this.context = context;
        this.scope = primitive;
        // context and scope are assigned before the suspend lambda captures this, so the lambda
        // sees them set.
        DispatchingSuspendLambda2 suspendLambda = new DispatchingSuspendLambda2(this, null, (byte) 24);
        state = new ActionFlow(suspendLambda, (byte) 19);
    }


    @Override
    public final Flow3 flow() {
        switch (kind) {
            case 0:
                {
                    ActionFlow flow = (ActionFlow) state;
                    return flow;
                }
            case 1:
                {
                    ActionFlow flow = (ActionFlow) state;
                    return flow;
                }
            default:
                {
                    ChannelFlow2 sharedFlow = ((FlowHolder) this.context).source;
                    // A new dispatcher is built on every call, so each call returns a distinct
                    // flow over the same shared source.
                    FlowCollectDispatcher dispatcher = new FlowCollectDispatcher(sharedFlow, this, (byte) 10);
                    return EcParams.runOn(dispatcher, (CoroutineContext2) this.state);
                }

        }
    }

    public ProviderHolder(ContextSource context, ScopeProvider scope) {
        kind = 0;
        context.getClass();
        scope.getClass();
        this.context = context;
        this.scope = scope;
        WorkAction action = new WorkAction(this, null);
        state = new ActionFlow(action, (byte) 19);
    }

    public ProviderHolder(FlowHolder holder, Predicate predicate, CoroutineContext2 dispatcher) {
        kind = 2;
        holder.getClass();
        predicate.getClass();
        dispatcher.getClass();
        this.context = holder;
        this.scope = predicate;
        this.state = dispatcher;
    }

    // Returns null when the input is null or cannot be parsed.
    public static JsonElementHolder parseOrNull(String input) {
        JsonElementHolder parsed = null;
        Object value = null;
        if (input != null) {
            Object candidate;
            try {
                // Any Throwable from parsing or conversion is caught and wrapped, and the wrapped
                // failure is then discarded so the method returns null.
                candidate = JsonMapper.toObject(Decoder.DEFAULT.parse(input));
            } catch (Throwable error) {
                candidate = new FailureResult(error);
            }
            if (!(candidate instanceof FailureResult)) {
                value = candidate;
            }
            // This cast runs outside the try block, so a parsed value that is not a
            // JsonElementHolder throws ClassCastException instead of returning null.
            parsed = (JsonElementHolder) value;
            value = parsed;
        }
        return parsed;
    }



}
