/*
 * Immutable id, flags and size; flags keeps only the low eight bits of the int it is given.
 */
package unnamed;

public final class ResourceKey {
   public final byte flags;
   public final int id;
   public final int size;

   public ResourceKey(int id, int flags, int size) {
      this.id = id;
      this.flags = (byte) flags;
      this.size = size;
   }
}
