/*
 * Runs one of four static boolean checks on the stored request, chosen by type, and returns the
 * result boxed as a Boolean. Types 0, 1 and 2 each select their own check. Any other value,
 * negatives included, selects the fourth.
 */
package unnamed;

public final class TypedCheckInvoker implements DurationProvider {
   public final byte type;
   public final com.inmobi.media.au request;

   public TypedCheckInvoker(com.inmobi.media.au request, byte type) {
      this.type = type;
      this.request = request;
   }

   @Override
   public final Object invoke() {
      byte type = this.type;
      com.inmobi.media.au request = this.request;
      boolean result;
      // The choice is made at each invoke call, so one instance always runs the same check, but
      // the result can change between calls.
      switch (type) {
         case 0:
            result = com.inmobi.media.me.a(request);
            break;
         case 1:
            result = com.inmobi.media.mt.a(request);
            break;
         case 2:
            result = com.inmobi.media.n90.a(request);
            break;
         default:
            result = com.inmobi.media.u8.a(request);
      }

      return result;
   }
}
