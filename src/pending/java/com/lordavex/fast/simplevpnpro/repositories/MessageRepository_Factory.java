/*
 * Builds MessageRepository objects for injection from four suppliers: a Webservice, a MessageDao,
 * AppExecutors and a UserInfoRepository. create() only wraps the constructor, which stores the
 * suppliers. get() pulls one value from each supplier and hands them to newInstance(), which calls
 * the MessageRepository constructor, so every get() call yields a new MessageRepository.
 */
package com.lordavex.fast.simplevpnpro.repositories;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.lordavex.common.AppExecutors;
import com.lordavex.fast.simplevpnpro.core.logger.reporter.sarvar.UserInfoRepository;
import com.lordavex.fast.simplevpnpro.dao.MessageDao;
import com.lordavex.fast.simplevpnpro.services.Webservice;

public final class MessageRepository_Factory implements Factory {
  private final Provider webserviceProvider;

  private final Provider messageDaoProvider;

  private final Provider appExecutorsProvider;

  private final Provider userInfoRepoProvider;

  public MessageRepository_Factory(Provider webserviceProvider,
      Provider messageDaoProvider, Provider appExecutorsProvider,
      Provider userInfoRepoProvider) {
    this.webserviceProvider = webserviceProvider;
    this.messageDaoProvider = messageDaoProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.userInfoRepoProvider = userInfoRepoProvider;
  }

  @Override
  public MessageRepository get() {
    // The suppliers are raw Provider types, so each result is cast here. A supplier that returns
    // another type fails with ClassCastException at this call, not when the factory is built.
    return newInstance((Webservice) webserviceProvider.get(), (MessageDao) messageDaoProvider.get(), (AppExecutors) appExecutorsProvider.get(), (UserInfoRepository) userInfoRepoProvider.get());
  }

  public static MessageRepository_Factory create(Provider webserviceProvider,
      Provider messageDaoProvider, Provider appExecutorsProvider,
      Provider userInfoRepoProvider) {
    return new MessageRepository_Factory(webserviceProvider, messageDaoProvider, appExecutorsProvider, userInfoRepoProvider);
  }

  public static MessageRepository newInstance(Webservice webservice, MessageDao messageDao,
      AppExecutors appExecutors, UserInfoRepository userInfoRepo) {
    return new MessageRepository(webservice, messageDao, appExecutors, userInfoRepo);
  }
}
