/*
 * Carries a Modifier, a data object, two callbacks and two ints to one of three composables. Index
 * 0 goes to the terms text, 1 to the flow-4 V1 offer card, and any other index to the quick-offer
 * card. The first constructor fixes index 0 and stores a TextStyle as data. The second takes the
 * data, a Function1 callback and the index from its caller.
 */
package com.lordavex.fast.simplevpnpro.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v1.PaywallFlow4V1OfferData;
import com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v1.PaywallFlow4V1ScreenKt;
import com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer.PaywallQuickOfferData;
import com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer.PaywallQuickOfferScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TextStyleComposeLambda implements wh.l {
  public final int index;
  public final int flagsA;
  public final int flagsB;
  public final Object data;
  // Function0 for the terms text, Function1 for the offer cards.
  public final ih.e callback;
  public final Function0 onClick;
  public final Modifier modifier;

  public TextStyleComposeLambda(Modifier modifier, TextStyle textStyle, Function0 function0, Function0 function02, int i, int i2) {
    this.index = 0;
    this.modifier = modifier;
    this.data = textStyle;
    this.onClick = function0;
    this.callback = function02;
    this.flagsA = i;
    this.flagsB = i2;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    switch (this.index) {
      case 0:
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        int i = this.flagsA;
        int i2 = this.flagsB;
        // For the terms text, onClick goes before the callback, while the offer cards take the
        // callback first. The casts on data and callback throw if the constructor used does not
        // fit the index.
        return UtilsKt.updateTerms(this.modifier, (TextStyle) this.data, this.onClick, (Function0) this.callback, i, i2, composer, intValue);
      case 1:
        Composer composer2 = (Composer) obj;
        int intValue2 = (Integer) obj2;
        int i3 = this.flagsA;
        int i4 = this.flagsB;
        return PaywallFlow4V1ScreenKt.updateOfferCard(this.modifier, (PaywallFlow4V1OfferData) this.data, (Function1) this.callback, this.onClick, i3, i4, composer2, intValue2);
      default:
        Composer composer3 = (Composer) obj;
        int intValue3 = (Integer) obj2;
        int i5 = this.flagsA;
        int i6 = this.flagsB;
        return PaywallQuickOfferScreenKt.updateOfferCard(this.modifier, (PaywallQuickOfferData) this.data, (Function1) this.callback, this.onClick, i5, i6, composer3, intValue3);
    }
  }

  /**
   * Index 0 needs a TextStyle and a Function0 callback, so this constructor fits only indexes
   * other than 0.
   */
  public TextStyleComposeLambda(Modifier modifier, Object obj, Function1 function1, Function0 function0, int i, int i2, int i3) {
    this.index = i3;
    this.modifier = modifier;
    this.data = obj;
    this.callback = function1;
    this.onClick = function0;
    this.flagsA = i;
    this.flagsB = i2;
  }
}
