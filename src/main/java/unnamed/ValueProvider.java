/*
 * Declares a single-method supplier that returns an untyped value on demand.
 */
package unnamed;

public interface ValueProvider {

	Object get();

}
