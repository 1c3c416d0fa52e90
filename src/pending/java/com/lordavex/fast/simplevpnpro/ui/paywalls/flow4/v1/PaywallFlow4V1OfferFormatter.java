/*
 * Stateless Function1 that casts each argument to SubscriptionOffer and passes it to the preview
 * offer-selected handler. Other argument types throw ClassCastException.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v1;

import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer;

import kotlin.jvm.functions.Function1;

public final class PaywallFlow4V1OfferFormatter implements Function1 {
   @Override
   public final Object invoke(Object offer) {
      return ComposableSingletons$PaywallFlow4V1ScreenKt$3.previewOnOfferSelected((SubscriptionOffer)offer);
   }
}
