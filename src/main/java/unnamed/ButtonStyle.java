/*
 * Two constants, Filled and Outlined, with no fields or behavior.
 */
package unnamed;

public enum ButtonStyle {
    Filled,
    Outlined;

    private ButtonStyle() {
    }
}
