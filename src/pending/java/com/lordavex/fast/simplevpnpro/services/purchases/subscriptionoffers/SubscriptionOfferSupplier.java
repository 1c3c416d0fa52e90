/*
 * Adapts a SubscriptionOffer to Kotlin's Function0. invoke() returns the value from one of three
 * static SubscriptionOffer init methods, chosen by the kind number set at construction.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers;

import kotlin.jvm.functions.Function0;

public final class SubscriptionOfferSupplier implements Function0 {
  public final int kind;

  public final SubscriptionOffer offer;

  public SubscriptionOfferSupplier(SubscriptionOffer offer, int kind) {
    this.kind = kind;
    this.offer = offer;
  }

  // The kind selects which of the offer's lazily computed values is produced.
  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        return SubscriptionOffer.initFirstLazyValue(offer);
      case 1:
        return SubscriptionOffer.initSecondLazyValue(offer);
      // Every kind other than 0 and 1, negative values included, selects the third init method.
      default:
        return SubscriptionOffer.initThirdLazyValue(offer);
    }
  }
}
