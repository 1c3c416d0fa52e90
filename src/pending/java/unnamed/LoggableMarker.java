/*
 * Marker type that extends BaseListener and adds no members.
 */
package unnamed;

public interface LoggableMarker extends BaseListener {}
