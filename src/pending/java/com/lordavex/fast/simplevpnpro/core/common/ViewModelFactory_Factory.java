package com.lordavex.fast.simplevpnpro.core.common;

import M8.a_2;

import androidx.lifecycle.ViewModel;

import java.util.Map;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewModelFactory_Factory implements a_2<ViewModelFactory> {
  private final a_2<Map<Class<? extends ViewModel>, a_2>> creatorsProvider;

  public ViewModelFactory_Factory(
      a_2<Map<Class<? extends ViewModel>, a_2>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public ViewModelFactory get() {
    // This class passes the map on without copying it. Its raw value type is why rawtypes is
    // suppressed.
    return newInstance(creatorsProvider.get());
  }

  public static ViewModelFactory_Factory create(
      a_2<Map<Class<? extends ViewModel>, a_2>> creatorsProvider) {
    return new ViewModelFactory_Factory(creatorsProvider);
  }

  public static ViewModelFactory newInstance(
      Map<Class<? extends ViewModel>, a_2> creators) {
    return new ViewModelFactory(creators);
  }
}
