package com.lordavex.fast.simplevpnpro.ui.testconfig

/**
 * Builds a single immutable [UiStates] snapshot from the latest values of the four flags.
 *
 * @param isTestConfigEnabled The current state of whether the test configuration is enabled.
 * @param isAdsEnable The current state of whether ads are enabled.
 * @param useDebugBilling The current state of whether debug billing is active.
 * @param enableEmbeddedOffers The current state of whether embedded offers are enabled.
 * @return A new [UiStates] object containing the provided values.
 */
internal suspend fun buildUiStates(
    isTestConfigEnabled: Boolean,
    isAdsEnable: Boolean,
    useDebugBilling: Boolean,
    enableEmbeddedOffers: Boolean,
): UiStates =
    UiStates(
        isTestConfigEnabled = isTestConfigEnabled,
        isAdsEnable = isAdsEnable,
        useDebugBilling = useDebugBilling,
        enableEmbeddedOffers = enableEmbeddedOffers,
    )
