/*
 * Returns a fixed event name from getEventName; the static instance field is never assigned here.
 */
package unnamed;

public final class NetworkEventCountForeground extends ResultUtils {
   public static NetworkEventCountForeground instance;

   @Override
   public final String getEventName() {
      return "com.google.firebase.perf.NetworkEventCountForeground";
   }
}
