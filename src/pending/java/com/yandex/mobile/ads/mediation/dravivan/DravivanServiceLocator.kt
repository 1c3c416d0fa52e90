/*
 * Holds one lazily built instance each of the Dravivan loaders, controllers, initializer, adapter
 * info provider, error factory and bidder token provider, reached through accessor functions. Each
 * controller is built from its matching loader. The first controller request therefore builds that
 * loader too, and the loader accessor later returns the same instance.
 */
package com.yandex.mobile.ads.mediation.dravivan

internal object DravivanServiceLocator {

    /**
     * Handed to DravivanErrorFactory when the shared error factory is built.
     */
    const val UNSET = 0

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still create only one
     * instance.
     */
    private val bannerLoader by lazy { DravivanBannerLoader() }
    private val interstitialLoader by lazy { DravivanInterstitialLoader() }
    private val rewardedLoader by lazy { DravivanRewardedLoader() }
    private val initializer by lazy { DravivanInitializer() }
    private val adapterInfoProvider: DravivanAdapterInfoProvider by lazy { DefaultDravivanAdapterInfoProvider() }
    /**
     * Builds the shared banner loader first if it does not exist yet.
     */
    private val bannerController by lazy { DravivanBannerControllerBuilder(bannerLoader).create() }
    private val interstitialController by lazy { DravivanInterstitialControllerBuilder(interstitialLoader).create() }
    private val rewardedController by lazy { DravivanRewardedControllerBuilder(rewardedLoader).create() }
    private val errorFactory by lazy { DravivanErrorFactory(UNSET) }
    private val bidderTokenProvider: DravivanBidderTokenProvider by lazy { DefaultDravivanBidderTokenProvider() }

    fun bannerLoader() = bannerLoader
    fun interstitialLoader() = interstitialLoader
    fun rewardedLoader() = rewardedLoader
    fun adapterInfoProvider() = adapterInfoProvider
    fun initializer() = initializer
    fun bannerController() = bannerController
    fun interstitialController() = interstitialController
    fun rewardedController() = rewardedController
    fun errorFactory() = errorFactory
    fun bidderTokenProvider() = bidderTokenProvider
}
