/*
 * Holds two Function0 callbacks and an int. On invoke it casts its two arguments to a Composer and
 * an int, then forwards all five to one of two composables chosen by index. Index 0 goes to the
 * reject-subscription screen and any other index to the V4 onboarding screen.
 */
package com.lordavex.fast.simplevpnpro.ui;

import androidx.compose.runtime.Composer;

import com.lordavex.fast.simplevpnpro.ui.onboarding.v4.OnboardingV4ScreenKt;

import kotlin.jvm.functions.Function0;

public final class ComposeDualFunctionLambda implements wh.l {
  public final int index;
  public final int value;
  public final Function0 firstFunction;
  public final Function0 secondFunction;

  public ComposeDualFunctionLambda(Function0 function0, Function0 function02, int i, int i2) {
    this.index = i2;
    this.firstFunction = function0;
    this.secondFunction = function02;
    this.value = i;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    Composer composer = (Composer) obj;
    int intValue = (Integer) obj2;
    switch (this.index) {
      case 0:
        return RejectBuySubsDialogKt.invokeRejectBuySubsScreen(this.firstFunction, this.secondFunction, this.value, composer, intValue);
      default:
        return OnboardingV4ScreenKt.updateOnboardingScreen(this.firstFunction, this.secondFunction, this.value, composer, intValue);
    }
  }
}
