/*
 * Observes connection stats for a ConnectInfoFragment and forwards each value to one of two
 * display handlers selected by kind.
 */
package com.lordavex.fast.simplevpnpro.ui.connectinfo;

import androidx.lifecycle.Observer;

import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface;

public final class ConnectInfoStatsObserver implements Observer {
  public final int kind;

  public final ConnectInfoFragment fragment;

  public ConnectInfoStatsObserver(ConnectInfoFragment connectInfoFragment, int i) {
    this.kind = i;
    this.fragment = connectInfoFragment;
  }

  @Override // androidx.lifecycle.Observer
  public final void onChanged(Object obj) {
    // Kind 0 expects a Long duration; any other kind expects a VPNServiceInterface.ConnectBytes.
    // The observer must therefore be attached to the LiveData whose value type matches its kind.
    switch (this.kind) {
      case 0:
        ConnectInfoFragment.showConnectDuration(this.fragment, (Long) obj);
        return;
      default:
        ConnectInfoFragment.showBytes(this.fragment, (VPNServiceInterface.ConnectBytes) obj);
        return;
    }
  }
}
