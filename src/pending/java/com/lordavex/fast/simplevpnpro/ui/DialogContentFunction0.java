/*
 * Callback bound to one RejectBuySubsDialog. Index 0 runs the dialog's back-click handling and any
 * other index launches the switch to the default flow. Both go through static helpers that take
 * the dialog as their argument.
 */
package com.lordavex.fast.simplevpnpro.ui;

import kotlin.jvm.functions.Function0;

public final class DialogContentFunction0 implements Function0 {
  public final int index;
  public final RejectBuySubsDialog this$0;

  public DialogContentFunction0(RejectBuySubsDialog rejectBuySubsDialog, int i) {
    this.index = i;
    this.this$0 = rejectBuySubsDialog;
  }

  @Override
  public final Object invoke() {
    switch (this.index) {
      case 0:
        return RejectBuySubsDialog$onCreateView$1$1$1.onBackClicked(((RejectBuySubsDialog) this.this$0));
      default:
        return RejectBuySubsDialog$onCreateView$1$1$1.launchSwitchToDefaultFlow(((RejectBuySubsDialog) this.this$0));
    }
  }
}
