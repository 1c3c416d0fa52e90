/*
 * Stores the full argument set of the custom switch composable. On invoke it passes that set, plus
 * the received Composer and int, to updateCustomSwitch in one fixed order.
 */
package com.lordavex.fast.simplevpnpro.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

public final class UtilsComposeLambda implements wh.l {
  public final boolean flag;
  public final float heightDp;
  public final float paddingDp;
  public final float spacingDp;
  public final float widthDp;
  public final int flagsA;
  public final int flagsB;
  public final long colorA;
  public final long colorB;
  public final long colorC;
  public final Modifier modifier;
  public final Function1 function;

  /**
   * The four floats are stored as width, height, padding and spacing, and the three longs as
   * colorA, colorB and colorC, in argument order. Reordering the constructor call changes which
   * value reaches each parameter without a compile error.
   */
  public UtilsComposeLambda(Modifier modifier, boolean z, Function1 function1, float f, float f2, float f3, float f4, long j, long j2, long j3, int i, int i2) {
    this.modifier = modifier;
    this.flag = z;
    this.function = function1;
    this.widthDp = f;
    this.heightDp = f2;
    this.paddingDp = f3;
    this.spacingDp = f4;
    this.colorA = j;
    this.colorB = j2;
    this.colorC = j3;
    this.flagsA = i;
    this.flagsB = i2;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    Composer composer = (Composer) obj;
    int intValue = (Integer) obj2;
    int i = this.flagsA;
    int i2 = this.flagsB;
    return UtilsKt.updateCustomSwitch(this.modifier, this.flag, this.function, this.widthDp, this.heightDp, this.paddingDp, this.spacingDp, this.colorA, this.colorB, this.colorC, i, i2, composer, intValue);
  }
}
