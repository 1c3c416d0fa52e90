/*
 * Base for flags whose isEnabled check reports false unless a subclass overrides it.
 */
package unnamed;

public abstract class AbstractFeatureFlag {
    public boolean isEnabled() {
        return false;
    }
}
