/*
 * Enumerates the shake effects available: none, a shake, or a flick.
 */
package unnamed;

public enum ShakeEffect {
    NONE,
    SHAKE,
    FLICK
}
