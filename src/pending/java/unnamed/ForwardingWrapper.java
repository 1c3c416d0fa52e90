/*
 * A SourceBase subclass that only passes its SourceInput to the superclass.
 */
package unnamed;

public final class ForwardingWrapper extends SourceBase {
    public ForwardingWrapper(SourceInput input) {
        super(input);
    }
}
