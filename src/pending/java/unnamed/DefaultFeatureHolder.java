/*
 * Final subclass of FeatureHolder that adds no members and keeps all inherited behaviour.
 */
package unnamed;

public final class DefaultFeatureHolder extends FeatureHolder {
}
