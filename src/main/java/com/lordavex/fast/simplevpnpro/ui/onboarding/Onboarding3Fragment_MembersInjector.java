/*
 * Gives an Onboarding3Fragment its page fade animation. injectMembers calls the stored provider
 * once and passes the result to the static injectAnimationFade, which assigns the fragment's field
 * directly; callers holding an animation can use the static method alone.
 */
package com.lordavex.fast.simplevpnpro.ui.onboarding;

import com.lordavex.fast.simplevpnpro.utils.PageSwitchAnimationFade;

public final class Onboarding3Fragment_MembersInjector implements dagger.MembersInjector<Onboarding3Fragment> {
  private final javax.inject.Provider<PageSwitchAnimationFade> animationFadeProvider;

  public Onboarding3Fragment_MembersInjector(
      javax.inject.Provider<PageSwitchAnimationFade> animationFadeProvider) {
    this.animationFadeProvider = animationFadeProvider;
  }

  public static dagger.MembersInjector<Onboarding3Fragment> create(
      javax.inject.Provider<PageSwitchAnimationFade> animationFadeProvider) {
    return new Onboarding3Fragment_MembersInjector(animationFadeProvider);
  }

  /**
   * Each call asks the provider again, so injecting twice may give a different object.
   */
  @Override
  public void injectMembers(Onboarding3Fragment instance) {
    injectAnimationFade(instance, animationFadeProvider.get());
  }

  public static void injectAnimationFade(Onboarding3Fragment instance,
      PageSwitchAnimationFade animationFade) {
    instance.animationFade = animationFade;
  }
}
