/*
 * Holds seven on/off flags for whether each ad placement and each connect or disconnect
 * description page is shown.
 */
package com.lordavex.fast.simplevpnpro.services.ads.entities

data class AdsConfig(
    val startAdEnable: Boolean,
    val openAdEnable: Boolean,
    val pageAdEnable: Boolean,
    val connectAdEnable: Boolean,
    val disconnectAdEnable: Boolean,
    val connectDescriptionPage: Boolean,
    val disconnectDescriptionPage: Boolean,
)
