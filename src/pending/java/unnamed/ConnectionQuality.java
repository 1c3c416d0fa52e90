/*
 * Grades connection quality from excellent to bad, plus an UNKNOWN value.
 */
package unnamed;

public enum ConnectionQuality {
    EXCELLENT,
    HAS_CONNECTION_ISSUE,
    BAD,
    UNKNOWN
}
