package com.lordavex.fast.simplevpnpro.ui.testconfig

/**
 * Represents user actions or events that can occur on the test configuration screen.
 * This sealed interface is used to model different user interactions that modify the UI state or trigger actions.
 */
internal sealed interface UserAction {
    /**
     * Action to save the provided test configuration parts.
     *
     * @property config A set of [TestConfigPart] to be saved.
     */
    data class SaveConfig(val config: Set<TestConfigPart>) : UserAction

    /**
     * Action to reset the test configuration to its default values.
     */
    data object ResetToDefault : UserAction

    /**
     * Action to enable or disable the test configuration feature.
     *
     * @property enable True to enable, false to disable.
     */
    data class SwitchEnableTestConfig(val enable: Boolean) : UserAction

    /**
     * Action to enable or disable ads.
     *
     * @property enable True to enable, false to disable.
     */
    data class SwitchAdsEnable(val enable: Boolean) : UserAction

    /**
     * Action to enable or disable the use of debug billing.
     *
     * @property enable True to enable, false to disable.
     */
    data class UseDebugBilling(val enable: Boolean) : UserAction

    /**
     * Action to enable or disable embedded offers.
     *
     * @property enable True to enable, false to disable.
     */
    data class SwitchEnableEmbeddedOffers(val enable: Boolean) : UserAction
}
