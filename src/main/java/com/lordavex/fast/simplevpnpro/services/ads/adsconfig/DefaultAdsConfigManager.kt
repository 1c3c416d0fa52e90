/*
 * Declares an empty class with no constructor parameters or members.
 */
package com.lordavex.fast.simplevpnpro.services.ads.adsconfig

class DefaultAdsConfigManager
