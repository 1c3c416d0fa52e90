/*
 * Forwards a two-argument call to one of three static ConnectConfigRemoteSource methods chosen by
 * id, with the stored source as the first argument.
 */
package com.lordavex.fast.simplevpnpro.services.connectconfig.remote;

import android.os.Bundle;

import wh.l;

/**
 * Runs one of ConnectConfigRemoteSource's lambda bodies, picked by id.
 */
public final class RemoteSourceDispatcher implements l {
  public final int id;

  public final ConnectConfigRemoteSource source;

  public RemoteSourceDispatcher(ConnectConfigRemoteSource source, int id) {
    this.id = id;
    this.source = source;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // Any id other than 0 or 1 reaches the third method. Arguments that are not a String and a
    // Bundle fail the casts.
    switch (this.id) {
      case 0:
        return ConnectConfigRemoteSource.forwardAnalyticsEvent(this.source, (String) obj, (Bundle) obj2);
      case 1:
        return ConnectConfigRemoteSource.forwardAnalyticsEventTwo(this.source, (String) obj, (Bundle) obj2);
      default:
        return ConnectConfigRemoteSource.forwardAnalyticsEventThree(this.source, (String) obj, (Bundle) obj2);
    }
  }
}
