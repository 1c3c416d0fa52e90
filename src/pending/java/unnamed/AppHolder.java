/*
 * Exposes a singleton instance and a Dispatchers value built from u73.c.
 */
package unnamed;

public final class AppHolder {
   public static final AppHolder INSTANCE = new AppHolder();
   public static final Dispatchers DIALOG_POLICY = new Dispatchers(u73.c);
}
