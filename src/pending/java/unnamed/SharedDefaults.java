package unnamed;

/**
 * Shared default values: an empty int array and a cache bounded to 1000 entries.
 */
public abstract class SharedDefaults {
    public static final int[] EMPTY_INT_ARRAY = new int[0];
    public static final BoundedCache SHARED_CACHE = new BoundedCache(1000);

}
