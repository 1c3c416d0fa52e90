/*
 * A single supplier class stands in for many dependency bindings. providerId picks a branch of the
 * switch in get, and provider supplies the one upstream object that branch needs. Most branches
 * fetch a database from provider and return one of its DAOs after a null check; others wrap the
 * upstream object in a new component. Nothing is cached, so each get call reaches provider again,
 * and the wrapping branches build a new object every time.
 */
package unnamed;

import com.lordavex.app_config.impl.database.AppConfigDatabase;
import com.lordavex.dbcommon.CommonDatabase;
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase;
import com.lordavex.logger.impl.database.LoggerDatabase;
import com.lordavex.remote_config.impl.database.ConfigDatabase;
import com.lordavex.retrofit_fabric.database.RetrofitDatabase;

import java.security.GeneralSecurityException;

public final class SwitchingProvider implements Supplier {
    /**
     * Selects the branch in get. Values 0 to 28 pick their own case; any other value, including a
     * negative byte, falls to the default branch.
     */
    public final byte providerId;
    /**
     * The no-argument constructor leaves this null. Because the field is public and not final it
     * can be assigned afterwards; case 16 reports a missing delegate if it is still null.
     */
    public Provider2 provider;

    /**
     * Id 16 makes this a plain delegate whose target is filled in later through the provider
     * field.
     */
    public SwitchingProvider() {
        this.providerId = 16;
    }

    public SwitchingProvider(Provider2 provider, byte id) {
        this.providerId = id;
        this.provider = provider;
    }

    /**
     * The first argument is ignored; only provider and id are kept.
     */
    public SwitchingProvider(Object obj, Provider2 provider, byte id) {
        this.providerId = id;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (this.providerId) {
            case 0:
                // A wrong upstream type fails here with ClassCastException. getClass() throws if
                // the database is null, and the DAO is passed to AnimationHost.checkNotNull before
                // it is returned. The other DAO branches follow the same pattern.
                AppConfigDatabase appConfigDatabase = (AppConfigDatabase) this.provider.get();
                appConfigDatabase.getClass();
                Object appConfigDao = appConfigDatabase.appConfigDao();
                AnimationHost.checkNotNull(appConfigDao);
                return appConfigDao;
            case 1:
                ConfigDatabase configDatabase2 = (ConfigDatabase) this.provider.get();
                configDatabase2.getClass();
                Object configDao = configDatabase2.configDao();
                AnimationHost.checkNotNull(configDao);
                return configDao;
            case 2:
                // Each call builds a new DataStoreRepository around whatever PreferenceStore
                // provider returns at that moment.
                return new DataStoreRepository((PreferenceStore) this.provider.get());
            case 3:
                // Cases 3 to 14 all read a CommonDatabase and differ only in which DAO accessor
                // they call.
                CommonDatabase commonDatabase = (CommonDatabase) this.provider.get();
                commonDatabase.getClass();
                Object userDao = commonDatabase.userDao();
                AnimationHost.checkNotNull(userDao);
                return userDao;
            case 4:
                CommonDatabase commonDatabase2 = (CommonDatabase) this.provider.get();
                commonDatabase2.getClass();
                Object purchaseDao = commonDatabase2.purchaseDao();
                AnimationHost.checkNotNull(purchaseDao);
                return purchaseDao;
            case 5:
                CommonDatabase commonDatabase3 = (CommonDatabase) this.provider.get();
                commonDatabase3.getClass();
                Object accountDao = commonDatabase3.accountDao();
                AnimationHost.checkNotNull(accountDao);
                return accountDao;
            case 6:
                CommonDatabase commonDatabase4 = (CommonDatabase) this.provider.get();
                commonDatabase4.getClass();
                Object connectionDao = commonDatabase4.connectionDao();
                AnimationHost.checkNotNull(connectionDao);
                return connectionDao;
            case 7:
                CommonDatabase commonDatabase5 = (CommonDatabase) this.provider.get();
                commonDatabase5.getClass();
                Object deviceDao = commonDatabase5.deviceDao();
                AnimationHost.checkNotNull(deviceDao);
                return deviceDao;
            case 8:
                CommonDatabase commonDatabase6 = (CommonDatabase) this.provider.get();
                commonDatabase6.getClass();
                Object eventDao = commonDatabase6.eventDao();
                AnimationHost.checkNotNull(eventDao);
                return eventDao;
            case 9:
                CommonDatabase commonDatabase7 = (CommonDatabase) this.provider.get();
                commonDatabase7.getClass();
                Object featureDao = commonDatabase7.featureDao();
                AnimationHost.checkNotNull(featureDao);
                return featureDao;
            case 10:
                CommonDatabase commonDatabase8 = (CommonDatabase) this.provider.get();
                commonDatabase8.getClass();
                Object locationDao = commonDatabase8.locationDao();
                AnimationHost.checkNotNull(locationDao);
                return locationDao;
            case 11:
                CommonDatabase commonDatabase9 = (CommonDatabase) this.provider.get();
                commonDatabase9.getClass();
                Object historyDao = commonDatabase9.historyDao();
                AnimationHost.checkNotNull(historyDao);
                return historyDao;
            case 12:
                CommonDatabase commonDatabase10 = (CommonDatabase) this.provider.get();
                commonDatabase10.getClass();
                Object messageDao = commonDatabase10.messageDao();
                AnimationHost.checkNotNull(messageDao);
                return messageDao;
            case 13:
                CommonDatabase commonDatabase11 = (CommonDatabase) this.provider.get();
                commonDatabase11.getClass();
                Object noticeDao = commonDatabase11.noticeDao();
                AnimationHost.checkNotNull(noticeDao);
                return noticeDao;
            case 14:
                CommonDatabase commonDatabase12 = (CommonDatabase) this.provider.get();
                commonDatabase12.getClass();
                Object serverDao = commonDatabase12.serverDao();
                AnimationHost.checkNotNull(serverDao);
                return serverDao;
            case 15:
                // Same database type as case 1, but this branch returns its ads data DAO.
                ConfigDatabase configDatabase = (ConfigDatabase) this.provider.get();
                configDatabase.getClass();
                Object adsDataDao = configDatabase.adsDataDao();
                AnimationHost.checkNotNull(adsDataDao);
                return adsDataDao;
            case 16:
                // The delegate case: it forwards to provider when one has been set, and otherwise
                // goes to StateChecks.missingDelegate. The null return is reached only if that
                // call returns.
                LazyProvider2 lazyProvider2 = this.provider;
                if (lazyProvider2 != null) {
                    return lazyProvider2.get();
                }
                StateChecks.missingDelegate();
                return null;
            case 17:
                return new PreferenceStore2((SettingsSource) this.provider.get());
            case 18:
                return new TaggedHolder((SessionNameProvider) this.provider.get());
            case 19:
                LoggerDatabase loggerDatabase = (LoggerDatabase) this.provider.get();
                loggerDatabase.getClass();
                Object logEventDao = loggerDatabase.logEventDao();
                AnimationHost.checkNotNull(logEventDao);
                return logEventDao;
            case 20:
                return new WindowTransform((Application2) this.provider.get());
            case 21:
                // The codec is created before the crypto setup. A GeneralSecurityException from
                // CryptoSetup.initialize is only printed, so an EntryNode is still built and
                // returned after a failed setup.
                ProtoBundleCodec protoBundleCodec = new ProtoBundleCodec((byte) 26);
                try {
                    CryptoSetup.initialize();
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
                return new EntryNode(protoBundleCodec, (Logger2) this.provider.get(), new ByeDpiConfigAdapter((byte) 27));
            case 22:
                // Reads from a different database type than the CommonDatabase cases, though the
                // cast-and-check pattern is the same.
                RetrofitDatabase retrofitDatabase = (RetrofitDatabase) this.provider.get();
                retrofitDatabase.getClass();
                Object adRandomizerDao = retrofitDatabase.adRandomizerDao();
                AnimationHost.checkNotNull(adRandomizerDao);
                return adRandomizerDao;
            case 23:
                AppDatabase appDatabase3 = (AppDatabase) this.provider.get();
                appDatabase3.getClass();
                Object appDao = appDatabase3.appDao();
                AnimationHost.checkNotNull(appDao);
                return appDao;
            case 24:
                return new StartViewModel((StateBinder) this.provider.get());
            case 25:
                return new ConfigProvider((ConfigSource) this.provider.get());
            case 26:
                return new ServiceProvider((ServiceSource) this.provider.get());
            case 27:
                return new SettingsProvider((AdsConfigRepository) this.provider.get());
            case 28:
                return new ThemeProvider((ThemeSource) this.provider.get());
            default:
                // Reached by ids 29 and above and by negative ids, so an unexpected id yields a
                // CoroutineProvider rather than an error.
                return new CoroutineProvider((CoroutineScope3) this.provider.get());
        }
    }
}
