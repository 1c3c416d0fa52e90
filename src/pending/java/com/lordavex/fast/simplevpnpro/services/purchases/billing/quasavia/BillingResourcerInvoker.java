/*
 * Adapts a Resourcer to a Function1 by forwarding it to one of three static BillingQuasavia
 * methods, chosen by branch; the object holds no other state.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia;

import com.lordavex.common.boundresource.Resourcer;

import kotlin.jvm.functions.Function1;

public final class BillingResourcerInvoker implements Function1<Resourcer<? extends Object>,Object> {
  // Selects which lambda body invoke() runs
  public final int branch;

 public BillingResourcerInvoker(int branch) {
     this.branch = branch;
     }

  @Override
   public java.lang.Object invoke(Resourcer<? extends java.lang.Object> resourcer) {
     // Branch 0 converts the resource and branch 1 tests whether it is loading; any other value,
     // for example 5, runs isNotLoadingForIds.
     switch (branch) {
       case 0:
         return BillingQuasavia.toActiveSubscriptionSnapshot(resourcer);
       case 1:
         return BillingQuasavia.isNotLoading(resourcer);
       default:
         return BillingQuasavia.isNotLoadingForIds(resourcer);
       } // switch
     } // invoke
}
