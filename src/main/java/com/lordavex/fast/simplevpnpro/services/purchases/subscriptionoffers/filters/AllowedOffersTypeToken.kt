/*
 * Named TypeToken subclass that keeps the List<RemoteSubscriptionOfferFilter> generic type at
 * runtime for Gson.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.filters

import com.google.gson.reflect.TypeToken

class AllowedOffersTypeToken :
    TypeToken<List<RemoteSubscriptionOfferFilter>>()
