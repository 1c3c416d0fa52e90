/*
 * Constructs MessagesViewModel objects. On each get() it queries the providers for the message
 * repository, the IO dispatcher and the support notification helper. The values go through
 * newInstance to the view model constructor in that same order. create builds a factory from
 * providers, and newInstance builds a view model from plain values.
 */
package com.lordavex.fast.simplevpnpro.ui.feedback;

import com.lordavex.fast.simplevpnpro.services.support.MessageRepository;
import com.lordavex.fast.simplevpnpro.services.support.push.SupportNotificationHelper;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class MessagesViewModel_Factory implements Factory<MessagesViewModel> {
  private final Provider<MessageRepository> messageRepositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<SupportNotificationHelper> notificationHelperProvider;

  public MessagesViewModel_Factory(Provider<MessageRepository> messageRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<SupportNotificationHelper> notificationHelperProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  @Override
  public MessagesViewModel get() {
    // Each call yields a new MessagesViewModel. Any sharing of the repository or the helper comes
    // only from how their providers are bound.
    return newInstance(messageRepositoryProvider.get(), ioDispatcherProvider.get(), notificationHelperProvider.get());
  }

  public static MessagesViewModel_Factory create(
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<SupportNotificationHelper> notificationHelperProvider) {
    return new MessagesViewModel_Factory(messageRepositoryProvider, ioDispatcherProvider, notificationHelperProvider);
  }

  public static MessagesViewModel newInstance(MessageRepository messageRepository,
      CoroutineDispatcher ioDispatcher, SupportNotificationHelper notificationHelper) {
    return new MessagesViewModel(messageRepository, ioDispatcher, notificationHelper);
  }
}
