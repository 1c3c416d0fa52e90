/*
 * Insets listener whose behaviour is chosen once, by index. 0 applies bottom edge-to-edge padding,
 * 1 resets status-bar padding, 2 applies status-bar top padding, 3 reapplies navigation-bar
 * padding, and any other value applies navigation-bar bottom padding. Each helper's return value
 * is what the framework receives as the resulting insets.
 */
package com.lordavex.fast.simplevpnpro.ui;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class WindowInsetsListener implements OnApplyWindowInsetsListener {
  public final int index;

  public WindowInsetsListener(int i) {
    this.index = i;
  }

  @Override
  public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
    switch (this.index) {
      case 0:
        return UtilsKt.applyEdgeToEdgeBottomPadding(view, windowInsetsCompat);
      case 1:
        return UtilsKt.resetStatusBarPadding(view, windowInsetsCompat);
      case 2:
        return UtilsKt.applyStatusBarTopPadding(view, windowInsetsCompat);
      case 3:
        return UtilsKt.reapplyNavigationBarBottomPadding(view, windowInsetsCompat);
      default:
        return UtilsKt.applyNavigationBarBottomPadding(view, windowInsetsCompat);
    }
  }
}
