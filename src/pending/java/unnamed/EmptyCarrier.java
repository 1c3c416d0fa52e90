/*
 * Declares a final BaseEvent subclass that adds no fields or methods of its own.
 */
package unnamed;

public final class EmptyCarrier extends BaseEvent {
}
