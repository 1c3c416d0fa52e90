/*
 * No-argument action chosen by index. Index 0 treats the target as a Function0 and passes it to
 * invokeAction; any other index treats it as the view model for performAction. The target's type
 * must match the index.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v1;

import kotlin.jvm.functions.Function0;

public final class PaywallFlow4V1ScreenAction implements Function0 {
   public final int index;
   public final Object target;

   public PaywallFlow4V1ScreenAction(Object target, int index) {
      super();
      this.index = index;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      switch (this.index) {
         case 0:
            return PaywallFlow4V1ScreenKt.invokeAction((Function0)this.target);
         default:
            return PaywallFlow4V1ViewModel.performAction((PaywallFlow4V1ViewModel)this.target);
      }
   }
}
