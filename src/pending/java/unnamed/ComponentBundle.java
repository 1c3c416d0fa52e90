/*
 * Groups a resolver input, config and output in one value; the three final fields are set once by
 * the constructor.
 */
package unnamed;

public final class ComponentBundle {
    public final ResolverInput component1;
    public final ResolverConfig component2;
    public final ResolverOutput component3;

    public ComponentBundle(ResolverInput component1, ResolverConfig component2, ResolverOutput component3) {
        this.component1 = component1;
        this.component2 = component2;
        this.component3 = component3;
    }
}
