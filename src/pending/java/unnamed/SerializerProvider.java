/*
 * Hands out the shared serializer object c34.a.
 */
package unnamed;

public final class SerializerProvider {
   public final ye5 serializer() {
      return c34.a;
   }
}
