/*
 * Preview action chosen by index, with no captured state. Index 0 calls the preview purchase
 * handler, 1 the privacy handler and any other index the close handler. The V2 supplier uses a
 * different order, so indices are not interchangeable between the two.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v1;

import kotlin.jvm.functions.Function0;

public final class PaywallFlow4V1SingletonSupplier implements Function0 {
   public final int index;

   public PaywallFlow4V1SingletonSupplier(int index) {
      super();
      this.index = index;
   }

   @Override
   public final Object invoke() {
      switch (this.index) {
         case 0:
            return ComposableSingletons$PaywallFlow4V1ScreenKt$3.previewOnPurchase();
         case 1:
            return ComposableSingletons$PaywallFlow4V1ScreenKt$3.previewOnPrivacy();
         default:
            return ComposableSingletons$PaywallFlow4V1ScreenKt$3.previewOnClose();
      }
   }
}
