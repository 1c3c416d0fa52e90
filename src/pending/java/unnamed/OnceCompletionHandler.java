/*
 * Runs a cancel callback on completion, guarded by an int flag that is updated through
 * compare-and-swap at a field offset looked up once in the static block.
 */
package unnamed;

public final class OnceCompletionHandler extends t65 {
   public static final long INVOKED_OFFSET;
   private volatile int _invoked$volatile;
   public final f14 onCancel;

   static {
      try {
         // A failed field lookup is rethrown unchanged, so class initialization fails.
         INVOKED_OFFSET = z20.a.objectFieldOffset(OnceCompletionHandler.class.getDeclaredField("_invoked$volatile"));
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public OnceCompletionHandler(f14 onCancel) {
      this.onCancel = onCancel;
   }

   @Override
   public final boolean l() {
      return true;
   }

   @Override
   public final void m(Throwable cause) {
      // Runs the callback at most once.
      if (z20.a.compareAndSwapInt(this, INVOKED_OFFSET, 0, 1)) {
         this.onCancel.invoke(cause);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
