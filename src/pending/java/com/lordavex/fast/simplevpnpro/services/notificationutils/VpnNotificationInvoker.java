/*
 * Wraps a VpnNotificationManager as a Function0 that returns a NotificationCompat.Builder,
 * forwarding invoke() to one of four static builder methods on the manager, picked by branch.
 */
package com.lordavex.fast.simplevpnpro.services.notificationutils;

import androidx.core.app.NotificationCompat;

import kotlin.jvm.functions.Function0;

public final class VpnNotificationInvoker implements Function0<NotificationCompat.Builder> {
  // Selects which lazy builder invoke() creates
  public final int branch;

  public final VpnNotificationManager manager;

  public VpnNotificationInvoker(VpnNotificationManager manager, int branch) {
       this.branch = branch;
       this.manager = manager;
     }

  @Override
   public NotificationCompat.Builder invoke() {
     // Values 0, 1 and 2 each map to their own builder; every other value, including negatives,
     // falls through to the empty noisy builder.
     switch (branch) {
       case 0:
         return VpnNotificationManager.createOpenAndDisconnectActionLazy(manager);
       case 1:
         return VpnNotificationManager.createConnectActionLazy(manager);
       case 2:
         return VpnNotificationManager.createStatusBuilderLazy(manager);
       default:
         return VpnNotificationManager.createEmptyNoisyBuilderLazy(manager);
       } // switch
     } // invoke
}
