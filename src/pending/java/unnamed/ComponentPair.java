/*
 * Immutable holder pairing one FirstValue with one SecondValue; either may be null.
 */
package unnamed;

public final class ComponentPair {
    public final FirstValue first;
    public final SecondValue second;

    public ComponentPair(FirstValue first, SecondValue second) {
        this.first = first;
        this.second = second;
    }
}
