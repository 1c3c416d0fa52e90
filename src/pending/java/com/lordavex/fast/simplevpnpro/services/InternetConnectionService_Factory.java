package com.lordavex.fast.simplevpnpro.services;

import android.content.Context;

import hh.a_2;

import uf.c;

/**
 * Each get() creates a new InternetConnectionService from whatever Context contextProvider returns
 * at that moment.
 */
public final class InternetConnectionService_Factory implements c {
  private final a_2 contextProvider;

  public InternetConnectionService_Factory(a_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public InternetConnectionService get() {
    return newInstance((Context) contextProvider.get());
  }

  public static InternetConnectionService_Factory create(a_2 contextProvider) {
    return new InternetConnectionService_Factory(contextProvider);
  }

  public static InternetConnectionService newInstance(Context context) {
    return new InternetConnectionService(context);
  }
}
