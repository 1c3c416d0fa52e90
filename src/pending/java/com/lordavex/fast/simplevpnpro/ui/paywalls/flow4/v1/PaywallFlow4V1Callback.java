/*
 * Wraps two one-argument handlers in one Function1, chosen by index. Index 0 sends a
 * SubscriptionOffer and the fragment target to the offer-selected handler. Any other index sends a
 * Throwable and the view-model target to the job-completion handler. A target of the wrong type
 * for its index throws ClassCastException on invoke.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v1;

import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer;

import kotlin.jvm.functions.Function1;

public final class PaywallFlow4V1Callback implements Function1 {
   public final int index;
   public final Object target;

   public PaywallFlow4V1Callback(Object target, int index) {
      super();
      this.index = index;
      this.target = target;
   }

   @Override
   public final Object invoke(Object argument) {
      switch (this.index) {
         case 0:
            return PaywallFlow4V1Fragment$onCreateView$2$1$1.onOfferSelected((PaywallFlow4V1Fragment)this.target, (SubscriptionOffer)argument);
         default:
            // A null argument passes the Throwable cast unchanged.
            return PaywallFlow4V1ViewModel.onJobCompleted((PaywallFlow4V1ViewModel)this.target, (Throwable)argument);
      }
   }
}
