/*
 * Coroutine context element that carries a ContentResolverFlow. Lookup, removal and combination
 * with other contexts are handed to FloatStateFactory helpers, passing this element along.
 */
package unnamed;

public final class ContextElement implements CoroutineElement {
    public final ContentResolverFlow flow;

    public ContextElement(ContentResolverFlow contentResolverFlow) {
        this.flow = contentResolverFlow;
    }

    @Override
    public final Object fold(Object obj, SuspendFunction2 suspendFunction2) {
        // Applies the function to the accumulator and this element only, since a single element
        // has nothing else to fold.
        return suspendFunction2.invoke(obj, this);
    }

    @Override
    public final CoroutineElement get(ArgumentResolver elementKey) {
        return FloatStateFactory.getElement(this, elementKey);
    }

    @Override
    public final ArgumentResolver getKey() {
        return key;
    }

    @Override
    public final AppContext minusKey(ArgumentResolver elementKey) {
        return FloatStateFactory.minusElementKey(this, elementKey);
    }

    @Override
    public final AppContext plus(AppContext appContext) {
        return FloatStateFactory.plusContext(this, appContext);
    }

    /**
     * One static key object is shared by every instance, so all ContextElements occupy the same
     * slot in a context.
     */
    public static final ElementKey key = new ElementKey(0);
}
