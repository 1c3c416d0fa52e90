/*
 * Builds MessageRepository instances for the dependency graph from seven providers. The component
 * passes the providers to create(). Each get() then asks every provider for a value and hands the
 * values, in constructor order, to newInstance, which calls the constructor. This class caches
 * nothing, so each get() yields a new repository; whether the dependencies inside it are shared
 * depends on the providers passed in.
 */
package com.lordavex.fast.simplevpnpro.services.support;

import android.content.Context;

import app.config.ConfigStore;

import com.lordavex.appinfo.api.AppInfoRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class MessageRepository_Factory implements Factory<MessageRepository> {
  private final Provider<MessagesWebservice> webserviceProvider;

  private final Provider<MessageDao> messageDaoProvider;

  private final Provider<AppInfoRepository> appInfoRepositoryProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<ConfigStore> settingRepositoryProvider;

  private final Provider<Context> contextProvider;

  /**
   * The providers are stored but not called, so no dependency is built until get() runs.
   */
  public MessageRepository_Factory(Provider<MessagesWebservice> webserviceProvider,
      Provider<MessageDao> messageDaoProvider,
      Provider<AppInfoRepository> appInfoRepositoryProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ConfigStore> settingRepositoryProvider, Provider<Context> contextProvider) {
    this.webserviceProvider = webserviceProvider;
    this.messageDaoProvider = messageDaoProvider;
    this.appInfoRepositoryProvider = appInfoRepositoryProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.settingRepositoryProvider = settingRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MessageRepository get() {
    // The providers are read left to right, so the dependencies are resolved in this order:
    // webservice, DAO, app info, scope, IO dispatcher, config store, context.
    return newInstance(webserviceProvider.get(), messageDaoProvider.get(), appInfoRepositoryProvider.get(), coroutineScopeProvider.get(), ioDispatcherProvider.get(), settingRepositoryProvider.get(), contextProvider.get());
  }

  public static MessageRepository_Factory create(Provider<MessagesWebservice> webserviceProvider,
      Provider<MessageDao> messageDaoProvider,
      Provider<AppInfoRepository> appInfoRepositoryProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ConfigStore> settingRepositoryProvider, Provider<Context> contextProvider) {
    return new MessageRepository_Factory(webserviceProvider, messageDaoProvider, appInfoRepositoryProvider, coroutineScopeProvider, ioDispatcherProvider, settingRepositoryProvider, contextProvider);
  }

  /**
   * Callers that already hold the arguments can build a repository without providers; this method
   * adds no checks of its own.
   */
  public static MessageRepository newInstance(MessagesWebservice webservice, MessageDao messageDao,
      AppInfoRepository appInfoRepository, CoroutineScope coroutineScope,
      CoroutineDispatcher ioDispatcher, ConfigStore settingRepository, Context context) {
    return new MessageRepository(webservice, messageDao, appInfoRepository, coroutineScope, ioDispatcher, settingRepository, context);
  }
}
