/*
 * Builds AdsConfigRepositoryWithoutCaching objects for Dagger from three providers: a remote
 * config source, a coroutine scope and a coroutine dispatcher. create() wraps the providers once,
 * get() pulls a value from each and hands them to newInstance(), and newInstance() calls the
 * constructor directly. Callers that already hold concrete objects can use newInstance() and skip
 * the providers.
 */
package com.lordavex.fast.simplevpnpro.services.ads.adsconfig;

import com.lordavex.fast.simplevpnpro.services.ads.adsconfig.remotesource.AdsConfigRemoteSource;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class AdsConfigRepositoryWithoutCaching_Factory implements Factory<AdsConfigRepositoryWithoutCaching> {
  private final Provider<AdsConfigRemoteSource> remoteDataSourceProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public AdsConfigRepositoryWithoutCaching_Factory(
      Provider<AdsConfigRemoteSource> remoteDataSourceProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public AdsConfigRepositoryWithoutCaching get() {
    // Each get() asks every provider again and keeps nothing, so whether two repositories share a
    // scope or a dispatcher depends only on how those providers are bound. Java evaluates the
    // arguments left to right, so the remote source provider is asked first.
    return newInstance(remoteDataSourceProvider.get(), coroutineScopeProvider.get(), dispatcherProvider.get());
  }

  public static AdsConfigRepositoryWithoutCaching_Factory create(
      Provider<AdsConfigRemoteSource> remoteDataSourceProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new AdsConfigRepositoryWithoutCaching_Factory(remoteDataSourceProvider, coroutineScopeProvider, dispatcherProvider);
  }

  public static AdsConfigRepositoryWithoutCaching newInstance(AdsConfigRemoteSource remoteDataSource,
      CoroutineScope coroutineScope, CoroutineDispatcher dispatcher) {
    return new AdsConfigRepositoryWithoutCaching(remoteDataSource, coroutineScope, dispatcher);
  }
}
