/*
 * Callback that receives a single boolean value through accept.
 */
package unnamed;

public interface BooleanCallback {
    void accept(boolean value);
}
