/*
 * Holds one shared zero-length long array; static initialization also constructs a Marker(0) and
 * keeps no reference to it.
 */
package unnamed;

public abstract class LongArrays {
   public static final long[] EMPTY_LONGS;

   static {
      new Marker(0);
      EMPTY_LONGS = new long[0];
   }
}
