/*
 * Adapts StatsNotificationData to a no-argument Function0<Long>: invoke() passes the stored data
 * to one of two static StatsNotificationData rate calculations, chosen by branch.
 */
package com.lordavex.fast.simplevpnpro.services.notificationutils;

import kotlin.jvm.functions.Function0;

public final class StatsNotificationInvoker implements Function0<Long> {
  // Selects which lambda body invoke() runs
  public final int branch;

  public final StatsNotificationData data;

  public StatsNotificationInvoker(StatsNotificationData data, int branch) {
       this.branch = branch;
       this.data = data;
     }

  @Override
   public java.lang.Long invoke() {
     // Only 0 selects the inbound rate; any other value, such as 1 or -1, yields the outbound
     // rate.
     switch (branch) {
       case 0:
         return StatsNotificationData.computeMomentaryInBytesPerSecond(data);
       default:
         return StatsNotificationData.computeMomentaryOutBytesPerSecond(data);
       } // switch
     } // invoke
}
