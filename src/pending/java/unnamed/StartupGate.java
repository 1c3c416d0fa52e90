/*
 * Interface constant begun is always true; computing it reads StartupFlags.INSTANCE.
 */
package unnamed;

public interface StartupGate {
    boolean begun = begin();

    static boolean begin() {
        StartupFlags flags = StartupFlags.INSTANCE;
        return true;
    }
}
