/*
 * Single-method lookup that returns a LookupResult for a string path.
 */
package unnamed;

public interface TokenSource {
   LookupResult lookup(String path);
}
