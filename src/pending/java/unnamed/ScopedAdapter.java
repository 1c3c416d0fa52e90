/*
 * Adds nothing to ParentAdapter; it only passes both constructor arguments up.
 */
package unnamed;

public final class ScopedAdapter extends ParentAdapter {

    public ScopedAdapter(SuperContext superContext, ContextArg contextArg) {
        super(superContext, contextArg);
    }
}
