/*
 * Preview action chosen by index, with no captured state. Index 0 calls the preview privacy
 * handler, 1 the close handler and any other index the purchase handler, an order unlike the V1
 * supplier's.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v2;

import kotlin.jvm.functions.Function0;

public final class PaywallFlow4V2SingletonSupplier implements Function0 {
   public final int index;

   public PaywallFlow4V2SingletonSupplier(int index) {
      super();
      this.index = index;
   }

   @Override
   public final Object invoke() {
      switch (this.index) {
         case 0:
            return ComposableSingletons$PaywallFlow4V2ScreenKt$2.previewOnPrivacy();
         case 1:
            return ComposableSingletons$PaywallFlow4V2ScreenKt$2.previewOnClose();
         default:
            return ComposableSingletons$PaywallFlow4V2ScreenKt$2.previewOnPurchase();
      }
   }
}
