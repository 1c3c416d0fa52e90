/*
 * Argument-free callback with two shapes fixed by its constructors. The Function1 form (index 0)
 * hands the function and the stored flag to notifyCheckedChange. The Function0 form (index 1)
 * passes the flag and callback to the time-pack fixed offer click.
 */
package com.lordavex.fast.simplevpnpro.ui;

import com.lordavex.fast.simplevpnpro.ui.paywalls.timepackfirst.TimePackFirstScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleFunction0 implements Function0 {
  public final int index;
  // Function1 for index 0, Function0 otherwise.
  public final ih.e function;
  public final boolean flag;

  public ToggleFunction0(Function1 function1, boolean z) {
    this.index = 0;
    this.function = function1;
    this.flag = z;
  }

  @Override
  public final Object invoke() {
    switch (this.index) {
      case 0:
        return UtilsKt.notifyCheckedChange((Function1) this.function, this.flag);
      default:
        return TimePackFirstScreenKt.onFixedOfferClick(this.flag, (Function0) this.function);
    }
  }

  public ToggleFunction0(boolean z, Function0 function0) {
    this.index = 1;
    this.flag = z;
    this.function = function0;
  }
}
