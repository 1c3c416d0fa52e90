/*
 * Stores every argument of an auto-resizing text composable and replays them on invoke, adding the
 * Composer and int it receives at the end. This lets the whole parameter set travel as one object
 * that can be called again with a fresh Composer. Nothing is checked; the stored references are
 * passed along as they are.
 */
package com.lordavex.fast.simplevpnpro.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;

import kotlin.jvm.functions.Function1;

public final class TextParamsComposeLambda implements wh.l {
  public final long color;
  public final long background;
  public final long lineHeight;
  public final long letterSpacing;
  public final long shadowColor;
  public final int maxLines;
  public final int overflow;
  public final int flagsA;
  public final int flagsB;
  public final int flagsC;
  public final int minLines;
  public final boolean softWrap;
  public final String text;
  public final Modifier modifier;
  public final TextStyle style;
  public final TextAlign textAlign;
  public final Function1 onTextLayout;
  public final FontStyle fontStyle;
  public final FontFamily fontFamily;
  public final TextDecoration textDecoration;
  public final FontWeight fontWeight;

  /**
   * The constructor order differs from the field order and mixes several longs and ints, so
   * swapped arguments compile without error. The longs j, j2, j3, j4 and j5 land in color,
   * background, lineHeight, letterSpacing and shadowColor, and the last three ints land in flagsA,
   * flagsB and flagsC.
   */
  public TextParamsComposeLambda(String str, Modifier modifier, long j, long j2, FontStyle fontStyle, FontWeight fontWeight, FontFamily fontFamily, long j3, TextDecoration textDecoration, TextAlign textAlign, long j4, int i, boolean z, int i2, int i3, Function1 function1, TextStyle textStyle, long j5, int i4, int i5, int i6) {
    this.text = str;
    this.modifier = modifier;
    this.color = j;
    this.background = j2;
    this.fontStyle = fontStyle;
    this.fontWeight = fontWeight;
    this.fontFamily = fontFamily;
    this.lineHeight = j3;
    this.textDecoration = textDecoration;
    this.textAlign = textAlign;
    this.letterSpacing = j4;
    this.maxLines = i;
    this.softWrap = z;
    this.overflow = i2;
    this.minLines = i3;
    this.onTextLayout = function1;
    this.style = textStyle;
    this.shadowColor = j5;
    this.flagsA = i4;
    this.flagsB = i5;
    this.flagsC = i6;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    Composer composer = (Composer) obj;
    int intValue = (Integer) obj2;
    // The argument order here must match updateAutoResizeText exactly, with the three flag ints
    // just before the Composer.
    int i = this.flagsB;
    int i2 = this.flagsC;
    return UtilsKt.updateAutoResizeText(this.text, this.modifier, this.color, this.background, this.fontStyle, this.fontWeight, this.fontFamily, this.lineHeight, this.textDecoration, this.textAlign, this.letterSpacing, this.maxLines, this.softWrap, this.overflow, this.minLines, this.onTextLayout, this.style, this.shadowColor, this.flagsA, i, i2, composer, intValue);
  }
}
