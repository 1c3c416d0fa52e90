/*
 * serializer() always returns the shared time.INSTANCE, typed as ye5.
 */
package unnamed;

public final class TimeCompanion {
   public final ye5 serializer() {
      return time.INSTANCE;
   }
}
