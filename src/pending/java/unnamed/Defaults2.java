/*
 * Holds a zero constant; loading this class also triggers Config.INSTANCE.load().
 */
package unnamed;

public abstract class Defaults2 {
    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
        Config.INSTANCE.load();
    }
}
