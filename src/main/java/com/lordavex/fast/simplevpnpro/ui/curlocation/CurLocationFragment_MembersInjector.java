/*
 * Fills the three injectable fields of a CurLocationFragment, implementing Dagger's
 * MembersInjector. The constructor, or create, stores one Provider per dependency. injectMembers
 * takes a value from each provider and hands it to a static setter that writes the matching field
 * directly. The static setters are public, so code can also call them with ready-made values and
 * skip the providers. Fields are set in the order view model, config store, icon source.
 */
package com.lordavex.fast.simplevpnpro.ui.curlocation;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.lordavex.fast.simplevpnpro.repositories.LocationIconsLocalSource;

import app.config.ConfigStore;

public final class CurLocationFragment_MembersInjector implements MembersInjector<CurLocationFragment> {
  private final Provider<CurLocationViewModel> curLocationViewModelProvider;

  private final Provider<ConfigStore> settingRepositoryProvider;

  private final Provider<LocationIconsLocalSource> locationIconsLocalSourceProvider;

  public CurLocationFragment_MembersInjector(
      Provider<CurLocationViewModel> curLocationViewModelProvider,
      Provider<ConfigStore> settingRepositoryProvider,
      Provider<LocationIconsLocalSource> locationIconsLocalSourceProvider) {
    this.curLocationViewModelProvider = curLocationViewModelProvider;
    this.settingRepositoryProvider = settingRepositoryProvider;
    this.locationIconsLocalSourceProvider = locationIconsLocalSourceProvider;
  }

  public static MembersInjector<CurLocationFragment> create(
      Provider<CurLocationViewModel> curLocationViewModelProvider,
      Provider<ConfigStore> settingRepositoryProvider,
      Provider<LocationIconsLocalSource> locationIconsLocalSourceProvider) {
    return new CurLocationFragment_MembersInjector(curLocationViewModelProvider, settingRepositoryProvider, locationIconsLocalSourceProvider);
  }

  @Override
  public void injectMembers(CurLocationFragment instance) {
    // Each provider's get() runs once per injectMembers call. Whether the fragment gets a fresh
    // object or a shared one depends on how that provider is bound, not on this class.
    injectCurLocationViewModel(instance, curLocationViewModelProvider.get());
    injectSettingRepository(instance, settingRepositoryProvider.get());
    // If any provider throws, the exception leaves injectMembers at once, so any field assigned
    // after it stays unset.
    injectLocationIconsLocalSource(instance, locationIconsLocalSourceProvider.get());
  }

  public static void injectCurLocationViewModel(CurLocationFragment instance,
      CurLocationViewModel curLocationViewModel) {
    // This direct field write compiles only if curLocationViewModel is not private in
    // CurLocationFragment. That access works because this class shares the fragment's package.
    instance.curLocationViewModel = curLocationViewModel;
  }

  public static void injectSettingRepository(CurLocationFragment instance,
      ConfigStore settingRepository) {
    instance.settingRepository = settingRepository;
  }

  public static void injectLocationIconsLocalSource(CurLocationFragment instance,
      LocationIconsLocalSource locationIconsLocalSource) {
    instance.locationIconsLocalSource = locationIconsLocalSource;
  }
}
