/*
 * Fills the four injectable fields of an already constructed MyFirebaseMessagingService from
 * Dagger providers: the message DAO, a coroutine scope, a coroutine dispatcher and the support
 * notification helper. injectMembers pulls one value from each provider and hands it to a static
 * setter, and each setter writes the matching field directly. The static setters can also be
 * called alone to set a single field without any providers. Because the setters assign through
 * instance.field, those fields must stay visible from this package.
 */
package com.lordavex.fast.simplevpnpro.services.support.push;

import com.lordavex.dagger_qualifiers.DefaultDispatcher;
import com.lordavex.fast.simplevpnpro.services.support.MessageDao;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import dagger.MembersInjector;

public final class MyFirebaseMessagingService_MembersInjector implements MembersInjector<MyFirebaseMessagingService> {
  private final Provider<MessageDao> messageDaoProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<SupportNotificationHelper> notificationHelperProvider;

  public MyFirebaseMessagingService_MembersInjector(Provider<MessageDao> messageDaoProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<SupportNotificationHelper> notificationHelperProvider) {
    this.messageDaoProvider = messageDaoProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  public static MembersInjector<MyFirebaseMessagingService> create(
      Provider<MessageDao> messageDaoProvider, Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<SupportNotificationHelper> notificationHelperProvider) {
    return new MyFirebaseMessagingService_MembersInjector(messageDaoProvider, coroutineScopeProvider, dispatcherProvider, notificationHelperProvider);
  }

  @Override
  public void injectMembers(MyFirebaseMessagingService instance) {
    // Each provider is asked once per injection. Whether two services end up sharing a DAO or a
    // scope depends on how each provider is bound, not on this class.
    injectMessageDao(instance, messageDaoProvider.get());
    injectCoroutineScope(instance, coroutineScopeProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectNotificationHelper(instance, notificationHelperProvider.get());
  }

  public static void injectMessageDao(MyFirebaseMessagingService instance, MessageDao messageDao) {
    instance.messageDao = messageDao;
  }

  public static void injectCoroutineScope(MyFirebaseMessagingService instance,
      CoroutineScope coroutineScope) {
    instance.coroutineScope = coroutineScope;
  }

  @DefaultDispatcher
  public static void injectDispatcher(MyFirebaseMessagingService instance,
      CoroutineDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectNotificationHelper(MyFirebaseMessagingService instance,
      SupportNotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }
}
