/*
 * Holds no state beyond the selector. Indexes 0 to 3 call empty actions of the reject dialog's
 * composable singletons, 4 calls the terms preview no-op, and 5 or any other value builds the
 * terms expanded state.
 */
package com.lordavex.fast.simplevpnpro.ui;

import kotlin.jvm.functions.Function0;

// Calls one of several argument-free helpers, selected by index.
public final class SingletonFunction0 implements Function0 {
  public final int index;

  public SingletonFunction0(int i) {
    this.index = i;
  }

  @Override
  public final Object invoke() {
    switch (this.index) {
      case 0:
        return ComposableSingletons$RejectBuySubsDialogKt$2.emptyActionOne();
      case 1:
        return ComposableSingletons$RejectBuySubsDialogKt$2.emptyActionTwo();
      case 2:
        return ComposableSingletons$RejectBuySubsDialogKt$3.emptyActionOne();
      case 3:
        return ComposableSingletons$RejectBuySubsDialogKt$3.emptyActionTwo();
      case 4:
        return UtilsKt$TermsPreview$1.invoke$noOp();
      default:
        return UtilsKt.createTermsExpandedState();
    }
  }
}
