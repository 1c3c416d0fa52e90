/*
 * Dispatches an invoke call to one of thirty preview or screen-section composables. These are
 * spread across the reject-subscription dialog, shared utilities, onboarding and paywall screens.
 * The only stored data are the selector and an int, which is passed through unchanged as the first
 * argument of every target; the Composer and int arguments of invoke are cast and appended after
 * it. Indexes 0 to 28 map to fixed targets, and any other index, including negatives, falls
 * through to the Shield screen header.
 */
package com.lordavex.fast.simplevpnpro.ui;

import androidx.compose.runtime.Composer;

import com.lordavex.fast.simplevpnpro.ui.onboarding.flow4.OnboardingFlow4ScreenKt;
import com.lordavex.fast.simplevpnpro.ui.onboarding.v4.OnboardingV4ScreenKt;
import com.lordavex.fast.simplevpnpro.ui.paywalls.cup.CupScreenKt;
import com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v1.PaywallFlow4V1ScreenKt;
import com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v2.PaywallFlow4V2ScreenKt;
import com.lordavex.fast.simplevpnpro.ui.paywalls.onetimenew.OneTimeNewScreenKt;
import com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer.PaywallQuickOfferScreenKt;
import com.lordavex.fast.simplevpnpro.ui.paywalls.shield.ShieldScreenKt;

// Recomposes one of several parameterless composables, selected by index.
public final class ComposeSwitchLambda implements wh.l {
  public final int index;
  public final int value;

  /**
   * The constructor takes the passed-through value first and the selector second, the reverse of
   * the field order. Swapping them silently picks a different composable.
   */
  public ComposeSwitchLambda(int i, int i2) {
    this.index = i2;
    this.value = i;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    Composer composer = (Composer) obj;
    // Unboxing throws if the second argument is null or not an Integer, and the cast above throws
    // if the first argument is not a Composer.
    int intValue = (Integer) obj2;
    // The cases are grouped by screen. 0 to 1 are reject dialog previews, 2 to 5 utility previews,
    // 6 flow-4 onboarding, 7 to 11 V4 onboarding, 12 to 15 cup paywall, 16 to 17 flow-4 paywalls,
    // 18 to 22 one-time paywall, 23 to 27 quick-offer paywall, and 28 and up Shield.
    switch (this.index) {
      case 0:
        return RejectBuySubsDialogKt.invokeScreenPreview(this.value, composer, intValue);
      case 1:
        return RejectBuySubsDialogKt.invokeScreenPreviewSmall(this.value, composer, intValue);
      case 2:
        return UtilsKt.updateLoadingScreenPreview(this.value, composer, intValue);
      case 3:
        return UtilsKt.updateSubscriptionTermsPreview(this.value, composer, intValue);
      case 4:
        return UtilsKt.updatePayDescriptionPreview(this.value, composer, intValue);
      case 5:
        return UtilsKt.updateTermsPreview(this.value, composer, intValue);
      case 6:
        return OnboardingFlow4ScreenKt.updateOnboardingPreview(this.value, composer, intValue);
      case 7:
        return OnboardingV4ScreenKt.updateOnboardingPreview(this.value, composer, intValue);
      case 8:
        return OnboardingV4ScreenKt.updateHeader(this.value, composer, intValue);
      case 9:
        return OnboardingV4ScreenKt.updatePageIndicator(this.value, composer, intValue);
      case 10:
        return OnboardingV4ScreenKt.updateBackground(this.value, composer, intValue);
      case 11:
        return OnboardingV4ScreenKt.updateFooter(this.value, composer, intValue);
      case 12:
        return CupScreenKt.updateCupPreview(this.value, composer, intValue);
      case 13:
        return CupScreenKt.updateHeader(this.value, composer, intValue);
      case 14:
        return CupScreenKt.updateBackground(this.value, composer, intValue);
      case 15:
        return CupScreenKt.updateFooter(this.value, composer, intValue);
      case 16:
        return PaywallFlow4V1ScreenKt.updatePaywallPreview(this.value, composer, intValue);
      case 17:
        return PaywallFlow4V2ScreenKt.updatePaywallPreview(this.value, composer, intValue);
      case 18:
        return OneTimeNewScreenKt.updateOneTimePreview(this.value, composer, intValue);
      case 19:
        return OneTimeNewScreenKt.updateHeader(this.value, composer, intValue);
      case 20:
        return OneTimeNewScreenKt.updateBackground(this.value, composer, intValue);
      case 21:
        return OneTimeNewScreenKt.updateFeatureList(this.value, composer, intValue);
      case 22:
        return OneTimeNewScreenKt.updateFooter(this.value, composer, intValue);
      case 23:
        return PaywallQuickOfferScreenKt.updateQuickOfferPreview(this.value, composer, intValue);
      case 24:
        return PaywallQuickOfferScreenKt.updateHeader(this.value, composer, intValue);
      case 25:
        return PaywallQuickOfferScreenKt.updateFeatureList(this.value, composer, intValue);
      case 26:
        return PaywallQuickOfferScreenKt.updateBackground(this.value, composer, intValue);
      case 27:
        return PaywallQuickOfferScreenKt.updateFooter(this.value, composer, intValue);
      case 28:
        return ShieldScreenKt.updateShieldPreview(this.value, composer, intValue);
      // Adding a new case means moving the Shield header to an explicit index, since every
      // unmatched value lands here.
      default:
        return ShieldScreenKt.updateHeader(this.value, composer, intValue);
    }
  }
}
