package com.lordavex.fast.simplevpnpro.ui.paywalls

//Enum containing possible use cases for all paywall requests in this application
enum class PaywallRequestEvent {
    /**
     * Constant names are logged by PaywallRequestMetricsCollector, so renaming one changes
     * analytics values.
     */
    POP_UP_SHOW, //Popup paywall show
    ON_CONNECT,
    OTHER, //to be used any time we have unknown request case
    ON_EVERY_APP_START,
    UNKNOWN,
    ON_LOCATION_SELECT,
    POST_PAYWALL //this paywall request event happens post paywall closing
}
