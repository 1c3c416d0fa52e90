package com.lordavex.fast.simplevpnpro.ui.popapbar;

/**
 * Injects the view model itself rather than a factory. The fragment keeps whichever instance
 * viewModelProvider.get() returns at injection time.
 */
public final class PopapBarFragment_MembersInjector implements tf.a_2 {
  private final hh.a_2 viewModelProvider;

  public PopapBarFragment_MembersInjector(hh.a_2 viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static tf.a_2 create(
      hh.a_2 viewModelProvider) {
    return new PopapBarFragment_MembersInjector(viewModelProvider);
  }

  public void injectMembers(Object instance) {
    injectMembers((PopapBarFragment) instance);
  }

  public void injectMembers(PopapBarFragment instance) {
    // Throws ClassCastException if the source yields anything other than a PopapBarViewModel.
    injectViewModel(instance, (PopapBarViewModel) viewModelProvider.get());
  }

  public static void injectViewModel(PopapBarFragment instance, PopapBarViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
