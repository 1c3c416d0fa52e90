/*
 * Interface joining StateOwner and ValueSource with a value setter and a Setter accessor.
 */
package unnamed;

public interface SetterProvider
extends StateOwner, ValueSource {
    public void set(Object value);

    public Setter getSetter();
}
