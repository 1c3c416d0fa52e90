/*
 * Lookups go through key, not the constant's name, so a constant can be renamed without changing
 * what is read, while editing a key string changes which stored value is found.
 */
package com.lordavex.common

/**
 * Remote config keys. [key] is the name the value stands under in every config source.
 */
enum class ConfigKeys(val key: String) {
    /**
     * This is the only camelCase key; the others are lower snake_case.
     */
    CONFIG_VERSION("configVersion"),
    ALLOWED_CONFIG_SOURCES("allowed_config_sources"),
    APP_CONFIG("config"),
    ADS_CONFIG("ads_config"),
    AD_KEY("ad_key"),
    FEATURE_TOGGLES("feature_toggles"),
    ENABLE_LOGS("enable_logs"),
    PAYWALLS_CONFIG("paywalls_config"),
    BASE_PAYWALL_TAG("base_paywall_tag"),
    START_PAYWALL_TAG_FOR_DEFAULT_FLOW("start_paywall_tag_for_default_flow"),
    START_POST_PAYWALL_TAG("start_post_paywall_tag"),
    ALLOWED_OFFERS_V3("allowed_offers_v3"),
    ALLOWED_TIME_PACKAGE_OFFERS("allowed_time_package_offers"),
    APP_UNLOCK_CONFIG("app_unlock_config"),
    ONBOARDING_CONFIG("onboarding_config"),
    /**
     * The stored key "b_det" shares nothing with the constant's name.
     */
    BLOCK_DETECT_CONFIG("b_det"),
    THROTTLING_CONFIG("throttling_config"),
    V_CONFIG("v_config"),
    VPN_CERTIFICATE("vpn_certificate"),
    SS_VPN_CERTIFICATES("ss_vpn_certificates"),
}
