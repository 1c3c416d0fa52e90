/*
 * Holds fixed app-wide values as read-only properties of one object: two policy page links, a
 * preferences key for ads, an encoded string and a short byte array.
 */
package com.lordavex.fast.simplevpnpro.utils

object GlobalConst {
    val privacyLink = "https://policies.example/privacy"
    val termsLink = "https://policies.example/terms"

    val ADS_SHARED_PREFERENCE_KEY = "ads_shared_pref"

    val ckString = "eyJwcmltYXJ5S2V5SWQiOjE1MTY4MzU1ODYsImtleSI6W3sia2V5RGF0YSI6eyJ0eXBlVXJsIjoidHlwZS5nb29nbGVhcGlzLmNvbS9nb29nbGUuY3J5cHRvLnRpbmsuQWVzR2NtS2V5IiwidmFsdWUiOiJHaUJLTDByVzVLV21VektqSlM4bXlNYzNSMWE0RUp3R1Q0QmZzQTNYVVpMbFZnPT0iLCJrZXlNYXRlcmlhbFR5cGUiOiJTWU1NRVRSSUMifSwic3RhdHVzIjoiRU5BQkxFRCIsImtleUlkIjoxNTE2ODM1NTg2LCJvdXRwdXRQcmVmaXhUeXBlIjoiVElOSyJ9XX0="
    val caBytes = byteArrayOf(5, 3, 67, 255.toByte(), 102)
}
