/*
 * Adds a completion flag and a parent TriState to ListFactory.
 */
package unnamed;

public final class CollectorState extends ListFactory {
    public boolean completed;
    public TriState parent;
}
