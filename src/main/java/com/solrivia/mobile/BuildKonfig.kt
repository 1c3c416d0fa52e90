/*
 * Fixed build constants: SDK version, platform name, bundle URLs and JavaScript environment label.
 */
package com.solrivia.mobile

object BuildKonfig {

    val VERSION: String = "3.0.2"

    val PLATFORM: String = "android"

    val BUNDLE_URL_DEV: String = "https://sdk.adsvendor.example"

    val BUNDLE_URL: String = "https://sdk.adsvendor.example"

    val JS_ENV: String = "prod"
}
