/*
 * Sends clicks on a BrowserSelectorFragment to one of two static navigation handlers, chosen once
 * by the kind passed in.
 */
package com.lordavex.fast.simplevpnpro.ui.browser;

import android.view.View;

public final class BrowserSelectorClickListener implements View.OnClickListener {
  public final int kind;

  public final BrowserSelectorFragment fragment;

  public BrowserSelectorClickListener(BrowserSelectorFragment browserSelectorFragment,
      int i) {
    this.kind = i;
    this.fragment = browserSelectorFragment;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    int i = this.kind;
    BrowserSelectorFragment browserSelectorFragment = this.fragment;
    // Only kind 0 opens the browser. Any other value, such as 1 or -1, goes to navigateToHome.
    switch (i) {
      case 0:
        BrowserSelectorFragment.navigateToBrowser(browserSelectorFragment, view);
        return;
      default:
        BrowserSelectorFragment.navigateToHome(browserSelectorFragment, view);
        return;
    }
  }
}
