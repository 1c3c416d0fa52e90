/*
 * Gives an OnboardingFragment its page fade animation. injectMembers calls the stored provider
 * once and passes the result to the static injectAnimationFade, which sets the field directly and
 * can also be called alone with a ready value.
 */
package com.lordavex.fast.simplevpnpro.ui.onboarding;

import com.lordavex.fast.simplevpnpro.utils.PageSwitchAnimationFade;

public final class OnboardingFragment_MembersInjector implements dagger.MembersInjector<OnboardingFragment> {
  private final javax.inject.Provider<PageSwitchAnimationFade> animationFadeProvider;

  public OnboardingFragment_MembersInjector(javax.inject.Provider<PageSwitchAnimationFade> animationFadeProvider) {
    this.animationFadeProvider = animationFadeProvider;
  }

  public static dagger.MembersInjector<OnboardingFragment> create(
      javax.inject.Provider<PageSwitchAnimationFade> animationFadeProvider) {
    return new OnboardingFragment_MembersInjector(animationFadeProvider);
  }

  /**
   * A provider that throws leaves animationFade unset.
   */
  @Override
  public void injectMembers(OnboardingFragment instance) {
    injectAnimationFade(instance, animationFadeProvider.get());
  }

  public static void injectAnimationFade(OnboardingFragment instance,
      PageSwitchAnimationFade animationFade) {
    instance.animationFade = animationFade;
  }
}
