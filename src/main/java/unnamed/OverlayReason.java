/*
 * Lists four overlay reasons: video controls, close ad, not visible, other.
 */
package unnamed;

public enum OverlayReason {
    VIDEO_CONTROLS,
    CLOSE_AD,
    NOT_VISIBLE,
    OTHER
}
