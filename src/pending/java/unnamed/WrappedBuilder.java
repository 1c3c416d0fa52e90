/*
 * Adds nothing to ProtoBuilder2; it only passes the proto source on.
 */
package unnamed;

public final class WrappedBuilder extends ProtoBuilder2 {
   public WrappedBuilder(ProtoSource source) {
      super(source);
   }
}
