/*
 * A SourceBase built from a SourceInput, with nothing added.
 */
package unnamed;

public final class SavedStateWrapper extends SourceBase {
    public SavedStateWrapper(SourceInput input) {
        super(input);
    }
}
