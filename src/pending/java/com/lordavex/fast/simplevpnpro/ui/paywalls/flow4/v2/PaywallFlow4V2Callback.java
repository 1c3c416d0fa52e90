/*
 * Chooses between two offer handlers by index. Index 0 passes the fragment target and the offer to
 * the fragment's offer-selected handler; any other index passes a MutableState target to
 * selectOffer. In both cases the argument is cast to SubscriptionOffer, and a target of the wrong
 * type throws ClassCastException.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v2;

import androidx.compose.runtime.MutableState;

import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer;

import kotlin.jvm.functions.Function1;

public final class PaywallFlow4V2Callback implements Function1 {
   public final int index;
   public final Object target;

   public PaywallFlow4V2Callback(Object target, int index) {
      super();
      this.index = index;
      this.target = target;
   }

   @Override
   public final Object invoke(Object offer) {
      switch (this.index) {
         case 0:
            return PaywallFlow4V2Fragment$onCreateView$2$1$1.onOfferSelected((PaywallFlow4V2Fragment)this.target, (SubscriptionOffer)offer);
         default:
            return PaywallFlow4V2ScreenKt.selectOffer((MutableState)this.target, (SubscriptionOffer)offer);
      }
   }
}
