/*
 * Builds a GdPathRepository from an API service, a content decoder, a FirebaseSource, a LogService
 * and an ExtraSourcePathCash. Each value sits behind its own a_2 and is read only when get() runs,
 * in the order the fields are declared. The values are then cast and passed to newInstance, which
 * calls the constructor. Every get() returns a new repository; whether the dependencies themselves
 * are shared depends on what the a_2 objects return.
 */
package com.lordavex.fast.simplevpnpro.core.remoteconfig.gd;

import M8.a_2;

import com.lordavex.fast.simplevpnpro.core.logger.LogService;
import com.lordavex.fast.simplevpnpro.core.remoteconfig.ExtraSourcePathCash;
import com.lordavex.fast.simplevpnpro.core.remoteconfig.fb.FirebaseSource;

public final class GdPathRepository_Factory implements a_2 {
  private final a_2 apiServiceProvider;

  private final a_2 decoderProvider;

  private final a_2 selfConfigProvider;

  private final a_2 logServiceProvider;

  private final a_2 extraSourcePathCashProvider;

  public GdPathRepository_Factory(a_2 apiServiceProvider,
      a_2 decoderProvider, a_2 selfConfigProvider,
      a_2 logServiceProvider,
      a_2 extraSourcePathCashProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.decoderProvider = decoderProvider;
    this.selfConfigProvider = selfConfigProvider;
    this.logServiceProvider = logServiceProvider;
    this.extraSourcePathCashProvider = extraSourcePathCashProvider;
  }

  @Override
  public GdPathRepository get() {
    // If a provider returns an object of the wrong type, the cast here throws a
    // ClassCastException, so wrong wiring shows up at the first get() and not when create is
    // called.
    return newInstance((GoogleDocsApiService) apiServiceProvider.get(), (GdContentDecoder) decoderProvider.get(), (FirebaseSource) selfConfigProvider.get(), (LogService) logServiceProvider.get(), (ExtraSourcePathCash) extraSourcePathCashProvider.get());
  }

  public static GdPathRepository_Factory create(a_2 apiServiceProvider,
      a_2 decoderProvider, a_2 selfConfigProvider,
      a_2 logServiceProvider,
      a_2 extraSourcePathCashProvider) {
    return new GdPathRepository_Factory(apiServiceProvider, decoderProvider, selfConfigProvider, logServiceProvider, extraSourcePathCashProvider);
  }

  public static GdPathRepository newInstance(GoogleDocsApiService apiService,
      GdContentDecoder decoder, FirebaseSource selfConfig, LogService logService,
      ExtraSourcePathCash extraSourcePathCash) {
    return new GdPathRepository(apiService, decoder, selfConfig, logService, extraSourcePathCash);
  }
}
