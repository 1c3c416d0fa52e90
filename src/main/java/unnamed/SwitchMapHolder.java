/*
 * Empty abstract base type that declares no members or behavior.
 */
package unnamed;

public abstract class SwitchMapHolder {
}
