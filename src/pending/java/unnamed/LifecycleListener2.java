/*
 * Adds no members to CallbackBase; it only gives such callbacks a distinct type.
 */
package unnamed;

public interface LifecycleListener2 extends CallbackBase {
}
