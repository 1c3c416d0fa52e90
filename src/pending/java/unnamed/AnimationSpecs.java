/*
 * Holds shared animation constants: two y92 easing values, each built from four floats, and a
 * shape spec made from Exceptions with code 4.
 */
package unnamed;

public abstract class AnimationSpecs {
   public static final y92 STANDARD_EASING = new y92(0.4F, 0.0F, 0.2F, 1.0F);
   public static final y92 EMPHASIZED_EASING;
   public static final Exceptions SHAPE_SPEC;

   static {
      new y92(0.0F, 0.0F, 0.2F, 1.0F);
      EMPHASIZED_EASING = new y92(0.4F, 0.0F, 1.0F, 1.0F);
      SHAPE_SPEC = new Exceptions((byte)4);
   }
}
