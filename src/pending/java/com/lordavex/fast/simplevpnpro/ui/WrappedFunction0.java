/*
 * Wraps a Function0 and, when invoked, passes it to one helper chosen by index. 0 goes to the
 * dialog close-click handler, 1 to the terms click, and any other value to the privacy click.
 */
package com.lordavex.fast.simplevpnpro.ui;

import kotlin.jvm.functions.Function0;

public final class WrappedFunction0 implements Function0 {
  public final int index;
  public final Function0 this$0;

  public WrappedFunction0(Function0 function0, int i) {
    this.index = i;
    this.this$0 = function0;
  }

  @Override
  public final Object invoke() {
    switch (this.index) {
      case 0:
        return RejectBuySubsDialogKt.invokeOnCloseClick(this.this$0);
      case 1:
        return UtilsKt.runTermsClick(this.this$0);
      default:
        return UtilsKt.runPrivacyClick(this.this$0);
    }
  }
}
