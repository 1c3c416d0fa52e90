/*
 * Dagger factory for ViewModelFactory. get() resolves the map from ViewModel classes to creator
 * providers and passes it to the ViewModelFactory constructor, giving a new factory object on
 * every call.
 */
package com.lordavex.fast.simplevpnpro.core.common;

import dagger.internal.Factory;

import javax.inject.Provider;

import androidx.lifecycle.ViewModel;

import java.util.Map;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewModelFactory_Factory implements Factory<ViewModelFactory> {
  // The map's values use the raw Provider type, which is why raw-type and unchecked warnings are
  // suppressed on the class.
  private final Provider<Map<Class<? extends ViewModel>, Provider>> creatorsProvider;

  public ViewModelFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, Provider>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public ViewModelFactory get() {
    return newInstance(creatorsProvider.get());
  }

  public static ViewModelFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, Provider>> creatorsProvider) {
    return new ViewModelFactory_Factory(creatorsProvider);
  }

  public static ViewModelFactory newInstance(
      Map<Class<? extends ViewModel>, Provider> creators) {
    // The raw (Map) cast changes only the static type, so the raw-valued map is accepted whatever
    // generic parameter type the constructor declares. The map object itself is passed through
    // unchanged.
    return new ViewModelFactory((Map) creators);
  }
}
