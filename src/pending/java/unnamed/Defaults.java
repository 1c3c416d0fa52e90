/*
 * Exposes one SharedDefaults instance, created once when the interface is initialized.
 */
package unnamed;

public interface Defaults {
    final SharedDefaults sharedInstance =
            new SharedDefaults();
}
