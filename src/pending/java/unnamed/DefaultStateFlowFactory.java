/*
 * Concrete final subclass of StateFlowFactory that adds no members.
 */
package unnamed;

public final class DefaultStateFlowFactory extends StateFlowFactory {
}
