/*
 * Turns a fragment and an index into a no-argument action. Index 0 runs the purchase handler, 1
 * the close handler, 2 the privacy handler, and every other index the view-model factory producer.
 * Callers differ only in the index they pass.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v1;

import kotlin.jvm.functions.Function0;

public final class PaywallFlow4V1FragmentAction implements Function0 {
   public final int index;
   public final PaywallFlow4V1Fragment fragment;

   public PaywallFlow4V1FragmentAction(PaywallFlow4V1Fragment fragment, int index) {
      super();
      this.index = index;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      switch (this.index) {
         case 0:
            return PaywallFlow4V1Fragment$onCreateView$2$1$1.onPurchase(this.fragment);
         case 1:
            return PaywallFlow4V1Fragment$onCreateView$2$1$1.onClose(this.fragment);
         case 2:
            return PaywallFlow4V1Fragment$onCreateView$2$1$1.onPrivacy(this.fragment);
         default:
            return PaywallFlow4V1Fragment.viewModelFactoryProducer(this.fragment);
      }
   }
}
