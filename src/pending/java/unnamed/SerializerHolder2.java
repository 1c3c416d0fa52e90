/*
 * Returns the shared ItemSerializer instance on every call.
 */
package unnamed;

public final class SerializerHolder2 {
   public final ValueSerializer serializer() {
      return ItemSerializer.INSTANCE;
   }
}
