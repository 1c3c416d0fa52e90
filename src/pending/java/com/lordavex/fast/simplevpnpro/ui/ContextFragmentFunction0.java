/*
 * Argument-free callback whose action depends on index: 0 shows the terms toast and any other
 * value navigates up.
 */
package com.lordavex.fast.simplevpnpro.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

public final class ContextFragmentFunction0 implements Function0 {
  public final int index;
  // A Context for index 0, a Fragment otherwise.
  public final Object context;

  public ContextFragmentFunction0(Object obj, int i) {
    this.index = i;
    this.context = obj;
  }

  @Override
  public final Object invoke() {
    switch (this.index) {
      case 0:
        // The cast throws ClassCastException if the stored object does not match the type this
        // index expects.
        return UtilsKt$TermsPreview$1.invoke$showTermsToast((Context) this.context);
      default:
        return UtilsKt.navigateUpFromFragment((Fragment) this.context);
    }
  }
}
