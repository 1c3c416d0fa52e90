/*
 * Sub-interface of Marker that adds no members.
 */
package unnamed;

public interface MarkerInterface extends Marker {
}
