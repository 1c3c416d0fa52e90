/*
 * Builds a GoogleDocsSource from the API service, a GdPathRepository, a GdContentDecoder, a
 * LogService and a ConfigsRowTextsCash. Nothing is resolved when the factory is created. get()
 * reads each a_2 in field order, casts the results and hands them to newInstance, so each call
 * builds a new source.
 */
package com.lordavex.fast.simplevpnpro.core.remoteconfig.gd;

import M8.a_2;

import com.lordavex.fast.simplevpnpro.core.logger.LogService;
import com.lordavex.fast.simplevpnpro.core.remoteconfig.ConfigsRowTextsCash;

public final class GoogleDocsSource_Factory implements a_2 {
  private final a_2 apiServiceProvider;

  private final a_2 pathRepositoryProvider;

  private final a_2 decoderProvider;

  private final a_2 logServiceProvider;

  private final a_2 configsRowTextsCashProvider;

  /**
   * With five parameters of one type, argument order is checked only at the casts in get(). For
   * example, swapping pathRepositoryProvider and decoderProvider compiles, then throws a
   * ClassCastException on the first get().
   */
  public GoogleDocsSource_Factory(a_2 apiServiceProvider,
      a_2 pathRepositoryProvider, a_2 decoderProvider,
      a_2 logServiceProvider,
      a_2 configsRowTextsCashProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.pathRepositoryProvider = pathRepositoryProvider;
    this.decoderProvider = decoderProvider;
    this.logServiceProvider = logServiceProvider;
    this.configsRowTextsCashProvider = configsRowTextsCashProvider;
  }

  @Override
  public GoogleDocsSource get() {
    return newInstance((GoogleDocsApiService) apiServiceProvider.get(), (GdPathRepository) pathRepositoryProvider.get(), (GdContentDecoder) decoderProvider.get(), (LogService) logServiceProvider.get(), (ConfigsRowTextsCash) configsRowTextsCashProvider.get());
  }

  public static GoogleDocsSource_Factory create(
      a_2 apiServiceProvider,
      a_2 pathRepositoryProvider,
      a_2 decoderProvider, a_2 logServiceProvider,
      a_2 configsRowTextsCashProvider) {
    return new GoogleDocsSource_Factory(apiServiceProvider, pathRepositoryProvider, decoderProvider, logServiceProvider, configsRowTextsCashProvider);
  }

  public static GoogleDocsSource newInstance(GoogleDocsApiService apiService,
      GdPathRepository pathRepository, GdContentDecoder decoder, LogService logService,
      ConfigsRowTextsCash configsRowTextsCash) {
    return new GoogleDocsSource(apiService, pathRepository, decoder, logService, configsRowTextsCash);
  }
}
