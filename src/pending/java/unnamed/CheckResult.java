/*
 * Holds an immutable boolean result, with an optional exception, and two shared instances that are
 * built once when the class loads.
 */
package unnamed;

public final class CheckResult {

    public static CheckResult FALSE_INSTANCE;

    public static CheckResult TRUE_INSTANCE;

    public final boolean value;
    public final RuntimeException exception;

    static {
        // When this flag is set, both shared instances stay null, so callers must build their own
        // results or check for null.
        if (RuntimeFlags.skipSharedResults) {
            FALSE_INSTANCE = null;
            TRUE_INSTANCE = null;
        } else {
            FALSE_INSTANCE = new CheckResult(false, null);
            TRUE_INSTANCE = new CheckResult(true, null);
        }
    }

    public CheckResult(boolean value, RuntimeException exception) {
        this.value = value;
        this.exception = exception;
    }
}
