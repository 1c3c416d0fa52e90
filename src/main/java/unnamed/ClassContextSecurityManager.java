/*
 * Widens the protected getClassContext of SecurityManager to public, so outside code can read the
 * classes on the current call stack.
 */
package unnamed;

public final class ClassContextSecurityManager extends SecurityManager {
    @Override
    public final Class[] getClassContext() {
        return super.getClassContext();
    }
}
