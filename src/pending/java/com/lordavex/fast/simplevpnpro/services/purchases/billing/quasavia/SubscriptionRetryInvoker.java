/*
 * Adapts a SubscriptionWebserviceRetrier to a Function2 that takes an event name and a Bundle,
 * forwarding both to one of three tracking methods selected by branch.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia;

import android.os.Bundle;

import kotlin.jvm.functions.Function2;

public final class SubscriptionRetryInvoker implements Function2<String,Bundle,Object> {
  // Selects which retrier callback invoke() runs
  public final int branch;

  public final SubscriptionWebserviceRetrier retrier;

  public SubscriptionRetryInvoker(SubscriptionWebserviceRetrier retrier, int branch) {
       this.branch = branch;
       this.retrier = retrier;
     }

  @Override
   public Object invoke(String name, Bundle params) {
     // 0 picks trackRetryEventLast and 1 picks trackRetryEvent; every other value, such as 2, goes
     // to trackRetryEventAlt, and the chosen method's result is returned unchanged.
     switch (branch) {
       case 0:
         return SubscriptionWebserviceRetrier.trackRetryEventLast(retrier, name,params);
       case 1:
         return SubscriptionWebserviceRetrier.trackRetryEvent(retrier, name,params);
       default:
         return SubscriptionWebserviceRetrier.trackRetryEventAlt(retrier, name,params);
       } // switch
     } // invoke
}
