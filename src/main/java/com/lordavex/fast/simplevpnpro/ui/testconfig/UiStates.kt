package com.lordavex.fast.simplevpnpro.ui.testconfig

/**
 * Represents the core UI state for the test configuration screen.
 *
 * This data class holds the boolean flags that control various developer and testing features
 * within the application, such as enabling test configs, ads, debug billing, and embedded offers.
 *
 * @param isTestConfigEnabled Indicates if test configuration is enabled.
 * @param isAdsEnable Indicates if ads should be enabled.
 * @param useDebugBilling Indicates if debug billing mode should be used.
 * @param enableEmbeddedOffers Indicates if embedded offers should be enabled.
 */
data class UiStates(
    val isTestConfigEnabled: Boolean,
    val isAdsEnable: Boolean,
    val useDebugBilling: Boolean,
    val enableEmbeddedOffers: Boolean,
)
