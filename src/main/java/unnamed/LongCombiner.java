/*
 * Declares a single method that merges two long values into one long.
 */
package unnamed;

public interface LongCombiner {
    long combine(long first, long second);
}
