package com.lordavex.common;

import android.content.Context;

import hh.a_2;

import uf.c;

public final class ScreenLockedInfo_Factory implements c {
  private final a_2 contextProvider;

  public ScreenLockedInfo_Factory(a_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ScreenLockedInfo get() {
    // The context supplier is queried on every call, and a new ScreenLockedInfo is returned each
    // time. A non-Context result throws ClassCastException here.
    return newInstance((Context) contextProvider.get());
  }

  public static ScreenLockedInfo_Factory create(a_2 contextProvider) {
    return new ScreenLockedInfo_Factory(contextProvider);
  }

  public static ScreenLockedInfo newInstance(Context context) {
    return new ScreenLockedInfo(context);
  }
}
