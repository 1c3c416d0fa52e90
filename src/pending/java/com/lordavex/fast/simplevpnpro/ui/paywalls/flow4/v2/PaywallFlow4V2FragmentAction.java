/*
 * Maps an index to a no-argument action. On a fragment target, 0 closes, 1 purchases, 2 shows
 * privacy and 3 runs the view-model factory producer. Any other index casts the target to
 * Function0 and calls invokeAction. Because the target is typed Object, the caller must pair each
 * index with the right target type.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v2;

import kotlin.jvm.functions.Function0;

public final class PaywallFlow4V2FragmentAction implements Function0 {
   public final int index;
   public final Object target;

   public PaywallFlow4V2FragmentAction(Object target, int index) {
      super();
      this.index = index;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      switch (this.index) {
         case 0:
            return PaywallFlow4V2Fragment$onCreateView$2$1$1.onClose((PaywallFlow4V2Fragment)this.target);
         case 1:
            return PaywallFlow4V2Fragment$onCreateView$2$1$1.onPurchase((PaywallFlow4V2Fragment)this.target);
         case 2:
            return PaywallFlow4V2Fragment$onCreateView$2$1$1.onPrivacy((PaywallFlow4V2Fragment)this.target);
         case 3:
            return PaywallFlow4V2Fragment.viewModelFactoryProducer((PaywallFlow4V2Fragment)this.target);
         default:
            return PaywallFlow4V2ScreenKt.invokeAction((Function0)this.target);
      }
   }
}
