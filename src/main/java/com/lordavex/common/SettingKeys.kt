/*
 * Keeps string keys as compile-time constants in a companion object, so callers use them as
 * SettingKeys.NAME without creating an instance. No two constants here share a value. A new key
 * must keep it that way, because code holding only the string cannot tell two equal values apart.
 */
package com.lordavex.common

class SettingKeys {
    companion object {

        const val IS_PAYWALL_ONE_TIME_IN_FLOW_4_SHOWED = "is_paywall_one_time_in_flow_4_showed"

        const val PAYWALL_FLOW_4_V2_SHOWED_TIME = "paywall_flow_4_v2_showed_time"

        const val APP_START_COUNTER = "app_start_counter"

        const val APP_RUS_BILLING_ENABLED_COUNTER = "app_rus_billing_enabled_counter"

        const val ONE_TIME_OFFER_SHOWN = "one_time_offer_shown"

        const val ONBOARDING_SHOWN = "onboarding_shown"

        /**
         * The value drops the is_ prefix that the constant name has, so a text search using the
         * name's form will not find it.
         */
        const val IS_INSTALL_REFERRER_DATA_RECEIVED = "install_referrer_data_received"
        const val HAS_EVER_SUBSCRIBED = "has_ever_subscribed"
        const val SPECIAL_OFFER_SHOWED_WITHOUT_PAYWALL = "special_offer_showed_without_paywall"
        const val POLICY_ACCEPTED = "policy_accepted"
        /**
         * This is the only value in upper case, and string equality is case-sensitive, so it must
         * be used exactly as written.
         */
        const val APP_LIVE = "APP_LIVE"
        const val RU_BIL_INNTEST = "ru_bil_inntest"
        const val D_ADS_INNTEST = "d_ads_inntest"
        const val HIDE_ALWAYS_NOTIFY = "hide_always_notify"

        const val ENFORCE_DISCOUNT_TAG = "enforce_discount_tag"
        const val PREMIUM_ENFORCEMENT_START_TIME = "premium_enforcement_start_time"
        const val PREMIUM_ENFORCEMENT_DELAY_TIME = "premium_enforcement_delay_time"
        const val IS_PREMIUM_ENFORCEMENT_START_BANNER_SHOWED ="is_premium_enforcement_start_banner_showed"

        /**
         * The value is much shorter than the constant name. This constant and the next can only be
         * found by their exact value text.
         */
        const val VIP_TIME_PACKAGE_REMAIN_TIME="v_c_remain_time"
        const val ENABLE_EMBEDDED_OFFERS="e_embedded_of"
        const val CURRENT_TIMED_LOCATION_ID = "current_timed_location_id"
        const val ADS_DISABLED = "ads_disabled"

        const val USER_ID = "user_id"
        const val SUBSCRIPTION_DEVICE_TOKEN = "subscription_device_token"
        const val LAST_MESSAGE_DATE = "last_message_date"
        const val LAST_VERSION_CODE = "last_version_code"
        const val PURCHASED_PREMIUM_EXPIRES = "premium_expires"
        const val EMAIL = "email"
        const val CURRENT_USER_FLOW = "user_flow"
        const val ORIGINAL_USER_FLOW = "original_user_flow"

        const val SPECIAL_OFFER_START_TIME = "special_offer_start_time"
        const val SPECIAL_OFFER_DURATION_FROM_PAYWALL = "special_offer_duration_from_paywall"
    }
}
