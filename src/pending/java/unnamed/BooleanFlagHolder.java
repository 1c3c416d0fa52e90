/*
 * Holds one boolean flag with a false default, created once when the class loads.
 */
package unnamed;

public final class BooleanFlagHolder {
    public static final FlagValue flag;

    static {
        flag = ConfigDefaults.instance.booleanFlag("45825363", false);
    }
}
