/*
 * One click listener class serves four BrowserFragment buttons and selects the handler by the kind
 * fixed at construction.
 */
package com.lordavex.fast.simplevpnpro.ui.browser;

import android.view.View;

public final class BrowserClickListener implements View.OnClickListener {
  public final int kind;

  public final BrowserFragment fragment;

  public BrowserClickListener(BrowserFragment browserFragment, int i) {
    this.kind = i;
    this.fragment = browserFragment;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    // Kinds 0, 1 and 2 map to previous, next and reload. Every other value, negative ones
    // included, falls through to navigate up.
    switch (this.kind) {
      case 0:
        BrowserFragment.onPrevClick(this.fragment, view);
        return;
      case 1:
        BrowserFragment.onNextClick(this.fragment, view);
        return;
      case 2:
        BrowserFragment.onReloadClick(this.fragment, view);
        return;
      default:
        BrowserFragment.onNavigateUpClick(this.fragment, view);
        return;
    }
  }
}
