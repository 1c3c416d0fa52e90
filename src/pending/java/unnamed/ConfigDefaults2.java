/*
 * Exposes one shared DEFAULT, created by Lazies.create from a ValueInitializer built with byte 10.
 */
package unnamed;

public interface ConfigDefaults2 {
    public static final LazyValue DEFAULT = Lazies.create(new ValueInitializer((byte) 10));
}
