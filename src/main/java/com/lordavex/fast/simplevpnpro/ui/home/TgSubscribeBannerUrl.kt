/*
 * Returns the configured tgSubscribeUrl only when isRussiaLang() is true, no subscription offer is
 * present and that URL is non-empty; otherwise it returns null.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import com.lordavex.common.isRussiaLang
import com.lordavex.fast.simplevpnpro.core.appconfig.AppConfig
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer

fun tgSubscribeBannerUrl(appConfig: AppConfig, offer: SubscriptionOffer?) : String? {
    val ruTgUrl = appConfig.tgSubscribeUrl
    return if (isRussiaLang() && offer == null && ruTgUrl.isNotEmpty()){
        ruTgUrl
    } else {
        null
    }
}
