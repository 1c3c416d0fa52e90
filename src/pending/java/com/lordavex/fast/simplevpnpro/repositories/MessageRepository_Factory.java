package com.lordavex.fast.simplevpnpro.repositories;

import M8.a_2;

import com.lordavex.common.AppExecutors;
import com.lordavex.fast.simplevpnpro.core.logger.reporter.sarvar.UserInfoRepository;
import com.lordavex.fast.simplevpnpro.dao.MessageDao;
import com.lordavex.fast.simplevpnpro.services.Webservice;

/**
 * Builds a MessageRepository from four suppliers. Each get() call creates a new MessageRepository
 * and calls every supplier again.
 */
public final class MessageRepository_Factory implements a_2 {
  private final a_2 webserviceProvider;

  private final a_2 messageDaoProvider;

  private final a_2 appExecutorsProvider;

  private final a_2 userInfoRepoProvider;

  public MessageRepository_Factory(a_2 webserviceProvider,
      a_2 messageDaoProvider, a_2 appExecutorsProvider,
      a_2 userInfoRepoProvider) {
    this.webserviceProvider = webserviceProvider;
    this.messageDaoProvider = messageDaoProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.userInfoRepoProvider = userInfoRepoProvider;
  }

  @Override
  public MessageRepository get() {
    // The casts are checked only at run time, so a supplier that returns another type throws
    // ClassCastException here. The argument order must match the constructor's.
    return newInstance((Webservice) webserviceProvider.get(), (MessageDao) messageDaoProvider.get(), (AppExecutors) appExecutorsProvider.get(), (UserInfoRepository) userInfoRepoProvider.get());
  }

  public static MessageRepository_Factory create(a_2 webserviceProvider,
      a_2 messageDaoProvider, a_2 appExecutorsProvider,
      a_2 userInfoRepoProvider) {
    return new MessageRepository_Factory(webserviceProvider, messageDaoProvider, appExecutorsProvider, userInfoRepoProvider);
  }

  public static MessageRepository newInstance(Webservice webservice, MessageDao messageDao,
      AppExecutors appExecutors, UserInfoRepository userInfoRepo) {
    return new MessageRepository(webservice, messageDao, appExecutors, userInfoRepo);
  }
}
