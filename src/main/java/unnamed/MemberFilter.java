/*
 * Three constants, ALL, ONLY_NON_SYNTHESIZED and NONE, with no fields or behavior.
 */
package unnamed;

public enum MemberFilter {
    ALL,
    ONLY_NON_SYNTHESIZED,
    NONE;

    private MemberFilter() {
    }
}
