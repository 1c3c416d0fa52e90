/*
 * Declares a final subclass of hd2 that adds no members of its own.
 */
package unnamed;

public final class DefaultHandler extends hd2 {
}
