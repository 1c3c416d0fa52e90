/*
 * Names the settings keys as string constants held in a companion object, so callers read them as
 * SettingKeys.NAME without making an instance. Most values are lowercase snake_case copies of the
 * constant's name.
 */
package com.lordavex.fast.simplevpnpro.repositories

class SettingKeys {
    companion object {
        /**
         * Each key is a plain val, not const, so Kotlin reads it through the companion's getter
         * rather than inlining it at the call site.
         */
        val CURRENT_LOCATION_ID = "current_location_id"

        val CURRENT_TIMED_LOCATION_ID = "current_timed_location_id"

        val PREMIUM_EXPIRES = "premium_expires"

        val ADS_DISABLED = "ads_disabled"
        val ADS_CONFIG = "ads_config"

        val APP_START_COUNTER = "app_start_counter"
        val APP_RUS_BILLING_ENABLED_COUNTER = "app_rus_billing_enabled_counter"
        val POLICY_ACCEPTED = "policy_accepted"

        val ONBOARDING_SHOWN = "onboarding_shown"

        val ADS_PERSONALIZED = "ads_personalized"

        val SUBSCRIPTION_DEVICE_TOKEN = "subscription_device_token"
        val SUBSCRIPTION_FREE_EXPIRE_DATE = "subscription_free_expire_date"

        val HIDE_ALWAYS_NOTIFY = "hide_always_notify"

        val BILLING_LAST_FAIL_REASON = "billing_last_fail_reason"
        val BILLING_LAST_FAIL_INVOICE = "billing_last_fail_invoice"


        val USER_ID = "user_id"

        //App live feature
        val APP_LIVE = "APP_LIVE"

        //Premium enforcement Key
        val PREMIUM_ENFORCEMENT_START_TIME = "premium_enforcement_start_time"
        val PREMIUM_ENFORCEMENT_FEATURE_ALREADY_STARTED = "premium_enforcement_feature_already_started"
        val ENFORCE_DISCOUNT_TAG = "enforce_discount_tag"

    }
}
