/*
 * Bundles a sheet, a position, an enabled flag and a click callback, and on invoke renders them
 * through SharedUtils.buttonSection with the given composer.
 */
package unnamed;

public final class SessionStartAction implements t14 {
   public final BaseComposeSheet sheet;
   public final int position;
   public final boolean enabled;
   public final d14 onClick;
   public final byte defaults;

   public SessionStartAction(BaseComposeSheet sheet, int position, boolean enabled, d14 onClick, int changed, int defaults) {
      this.sheet = sheet;
      this.position = position;
      this.enabled = enabled;
      this.onClick = onClick;
      this.defaults = (byte)defaults;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      m34 composerState = (m34)composer;
      ((Integer)changed).getClass();
      // The incoming changed value is only type-checked. The flags passed on are always g05.D(1),
      // and defaults were narrowed to a byte at construction.
      int changedFlags = g05.D(1);
      SharedUtils
         .buttonSection(this.sheet, this.position, this.enabled, this.onClick, composerState, changedFlags, this.defaults);
      return uva.a;
   }
}
