/*
 * Passes its SourceInput straight to WrapperBase and declares no behaviour of its own.
 */
package unnamed;

public final class CallbackWrapper extends WrapperBase {
    public CallbackWrapper(SourceInput layout) {
        super(layout);
    }
}
