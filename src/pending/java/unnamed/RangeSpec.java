/*
 * Holds three IncludedLayoutBinding entries tagged base, min and max; only base receives the given
 * string, while the other two start with null.
 */
package unnamed;

public final class RangeSpec {
    public final IncludedLayoutBinding base;
    public final IncludedLayoutBinding max;
    public final IncludedLayoutBinding min;

    public RangeSpec(String str) {
        this.base = new IncludedLayoutBinding(str, "base");
        this.min = new IncludedLayoutBinding(null, "min");
        this.max = new IncludedLayoutBinding(null, "max");
    }
}
