package com.solrivia.mobile

import unnamed.fa9

/**
 * Default privacy settings. All fields default to `null` and `coppaEnabled` to `false`, so a
 * default instance carries no privacy signals.
 *
 * A per-request override can be layered on top of this via [withOverlay].
 */
@fa9
data class PrivacyParams @JvmOverloads constructor(
    val coppaEnabled: Boolean = false,
    val subjectToGdpr: Boolean? = null,
    val subjectToCoppa: Boolean? = null,
    val usPrivacyString: String? = null,
    val gppString: String? = null,
    val gppSid: List<Int>? = null,
    val userConsentString: String? = null,
    val subjectToLgpd: Boolean? = null,
) {
    /**
     * Overlay [top] on this default. Every nullable field takes the value from [top] when it is
     * non-null, otherwise keeps this one; COPPA is combined with OR
     * (`top.coppaEnabled || coppaEnabled`), so once enabled it can never be switched back off.
     */
    fun withOverlay(top: PrivacyParams?): PrivacyParams {
        // A null overlay returns this same instance rather than a copy.
        if (top == null) return this
        // Only null falls through, so an empty string or empty list in top still replaces the
        // default. Example: default subjectToGdpr true, top false gives false. COPPA differs: true
        // in either side stays true.
        return PrivacyParams(
            coppaEnabled = top.coppaEnabled || coppaEnabled,
            subjectToGdpr = top.subjectToGdpr ?: subjectToGdpr,
            subjectToCoppa = top.subjectToCoppa ?: subjectToCoppa,
            usPrivacyString = top.usPrivacyString ?: usPrivacyString,
            gppString = top.gppString ?: gppString,
            gppSid = top.gppSid ?: gppSid,
            userConsentString = top.userConsentString ?: userConsentString,
            subjectToLgpd = top.subjectToLgpd ?: subjectToLgpd,
        )
    }
}
