/*
 * An Identifiable whose implementers also expose an attribute map.
 */
package unnamed;

public interface Attributed extends Identifiable {
    AttributeMap getAttributes();
}
