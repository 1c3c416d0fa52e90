/*
 * Captures a Modifier and two ints. When invoked with a Composer and an int, it passes all of them
 * in that order to one of six content composables: the loading screen, the no-offer view, flow-4
 * onboarding, the cup paywall, or one of the two flow-4 paywalls. The selector comes last in the
 * constructor, after the two ints.
 */
package com.lordavex.fast.simplevpnpro.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.lordavex.fast.simplevpnpro.ui.onboarding.flow4.OnboardingFlow4ScreenKt;
import com.lordavex.fast.simplevpnpro.ui.paywalls.cup.CupScreenKt;
import com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v1.PaywallFlow4V1ScreenKt;
import com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v2.PaywallFlow4V2ScreenKt;

public final class ModifierComposeLambda implements wh.l {
  public final int index;
  public final int firstInt;
  public final int secondInt;
  public final Modifier modifier;

  public ModifierComposeLambda(Modifier modifier, int i, int i2, int i3) {
    this.index = i3;
    this.modifier = modifier;
    this.firstInt = i;
    this.secondInt = i2;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    Composer composer = (Composer) obj;
    // Throws if the second argument is null or not an Integer.
    int intValue = (Integer) obj2;
    // Indexes 0 to 4 pick fixed targets. 5 and every other value, including negatives, reach the
    // flow-4 V2 paywall content.
    switch (this.index) {
      case 0:
        int i = this.firstInt;
        int i2 = this.secondInt;
        return UtilsKt.updateLoadingScreen(this.modifier, i, i2, composer, intValue);
      case 1:
        int i3 = this.firstInt;
        int i4 = this.secondInt;
        return UtilsKt.updateNoOffer(this.modifier, i3, i4, composer, intValue);
      case 2:
        int i5 = this.firstInt;
        int i6 = this.secondInt;
        return OnboardingFlow4ScreenKt.updateOnboardingContent(this.modifier, i5, i6, composer, intValue);
      case 3:
        int i7 = this.firstInt;
        int i8 = this.secondInt;
        return CupScreenKt.updateCupContent(this.modifier, i7, i8, composer, intValue);
      case 4:
        int i9 = this.firstInt;
        int i10 = this.secondInt;
        return PaywallFlow4V1ScreenKt.updatePaywallContent(this.modifier, i9, i10, composer, intValue);
      default:
        int i11 = this.firstInt;
        int i12 = this.secondInt;
        return PaywallFlow4V2ScreenKt.updatePaywallContent(this.modifier, i11, i12, composer, intValue);
    }
  }
}
