/*
 * Forwards the Yandex ads SDK's initialization-completed callback to a static
 * onInitializationComplete handler.
 */
package com.lordavex.fast.simplevpnpro.services.ads.yandexmediation;

import com.yandex.mobile.ads.common.InitializationListener;

public final class YandexAdsInitListener implements InitializationListener {
  @Override
  public final void onInitializationCompleted() {
    AdsServiceYandex$setGDPRComplete$1$1$1.onInitializationComplete();
  }
}
