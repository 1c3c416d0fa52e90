/*
 * Gives an Onboarding2Fragment its page fade animation. The stored provider is asked once per
 * injectMembers call, and the value goes through the static injectAnimationFade, which writes the
 * fragment's field directly and can also be called with an animation the caller already holds.
 */
package com.lordavex.fast.simplevpnpro.ui.onboarding;

import com.lordavex.fast.simplevpnpro.utils.PageSwitchAnimationFade;

public final class Onboarding2Fragment_MembersInjector implements dagger.MembersInjector<Onboarding2Fragment> {
  private final javax.inject.Provider<PageSwitchAnimationFade> animationFadeProvider;

  public Onboarding2Fragment_MembersInjector(
      javax.inject.Provider<PageSwitchAnimationFade> animationFadeProvider) {
    this.animationFadeProvider = animationFadeProvider;
  }

  public static dagger.MembersInjector<Onboarding2Fragment> create(
      javax.inject.Provider<PageSwitchAnimationFade> animationFadeProvider) {
    return new Onboarding2Fragment_MembersInjector(animationFadeProvider);
  }

  /**
   * A provider that throws leaves animationFade unset.
   */
  @Override
  public void injectMembers(Onboarding2Fragment instance) {
    injectAnimationFade(instance, animationFadeProvider.get());
  }

  public static void injectAnimationFade(Onboarding2Fragment instance,
      PageSwitchAnimationFade animationFade) {
    instance.animationFade = animationFade;
  }
}
