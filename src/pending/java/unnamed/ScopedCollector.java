/*
 * A CollectorBase built from a callback and content, with nothing added.
 */
package unnamed;

public final class ScopedCollector extends CollectorBase {
    public ScopedCollector(AuthCallback callback, fn1 content) {
        super(callback, content);
    }
}
