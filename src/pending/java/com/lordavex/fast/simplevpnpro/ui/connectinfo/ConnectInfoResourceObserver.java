/*
 * Serves as a LiveData observer for three screens. Each emitted value is cast and handed, with the
 * stored view and fragment, to a static handler picked by kind. The two-argument constructor fixes
 * kind at 1 for the invoices screen.
 */
package com.lordavex.fast.simplevpnpro.ui.connectinfo;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.lordavex.common.ApiResponse;
import com.lordavex.common.boundresource.Resource;
import com.lordavex.fast.simplevpnpro.ui.curlocation.CurLocationFragment;
import com.lordavex.fast.simplevpnpro.ui.invoices.InvoicesFragment;

public final class ConnectInfoResourceObserver implements Observer {
  public final int kind;

  public final View view;

  public final Fragment fragment;

  public ConnectInfoResourceObserver(View view, Fragment fragment, int i) {
    this.kind = i;
    this.view = view;
    this.fragment = fragment;
  }

  public ConnectInfoResourceObserver(InvoicesFragment fragment, View view) {
    this.kind = 1;
    this.fragment = fragment;
    this.view = view;
  }

  @Override // androidx.lifecycle.Observer
  public final void onChanged(Object obj) {
    int i = this.kind;
    Fragment fragment = this.fragment;
    View view = this.view;
    // Kind 0 expects a ConnectInfoFragment and a Resource, kind 1 an InvoicesFragment and an
    // ApiResponse, and any other kind a CurLocationFragment and a Resource. A fragment or non-null
    // value of another type throws ClassCastException.
    switch (i) {
      case 0:
        ConnectInfoFragment.showLocation(view, (ConnectInfoFragment) fragment, (Resource) obj);
        return;
      case 1:
        InvoicesFragment.handleInvoicesResponse((InvoicesFragment) fragment, view, (ApiResponse) obj);
        return;
      default:
        CurLocationFragment.onCurLocationChanged(view, (CurLocationFragment) fragment, (Resource) obj);
        return;
    }
  }
}
