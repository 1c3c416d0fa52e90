/*
 * Mirrors the IAB consent keys from SharedPreferences into fields. Each change to a key beginning
 * with IAB updates the matching field, and a null key clears everything. resolveGdprConsent then
 * derives a yes/no consent answer, first from the GPP string using the section ids loaded from
 * IABGPP_GppSID, and otherwise from the third character of the US privacy string. An answer found
 * in the GPP string is cached until that string changes. getCmpName turns a CMP id into a display
 * name for logs.
 */
package com.velvovik.internal.consent;

import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import com.velvovik.internal.services.AdsService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.IntegerUtils;
import unnamed.StringUtils2;

public final class IabConsentStore implements SharedPreferences.OnSharedPreferenceChangeListener {

    public String tcString;
    public String gppString;
    public String purposeConsents;
    public String legitimateInterests;
    public String usPrivacyString;
    public int policyVersion;
    public int cmpSdkVersion;
    public int cmpSdkId;
    public int[] gppSectionIds;
    public Boolean gdprApplies;
    /**
     * Holds the answer found in the GPP string. Null means no answer has been found yet, and the
     * field is reset whenever IABGPP_HDR_GppString changes.
     */
    public Boolean cachedGdprConsent;

    public IabConsentStore() {
    }

    /**
     * Ids without an entry yield "Unknown Id: " followed by the number, for example "Unknown Id:
     * 4".
     */
    public static String getCmpName(int cmpId) {
        switch (cmpId) {
            case 10: return "Quantcast Choices";
            case 28: return "Onetrust / Cookiepro";
            case 76: return "Sibbo";
            case 90: return "Commanders Act";
            case 300: return "Google UMP";
            case 31: return "Consentmanager";
            case 309: return "Kleinanzeigen";
            case 303: return "Impala";
            case 2: return "SFBX";
            case 306: return "mobile.de";
            case 171: return "Viber Media";
            case 3: return "Liveramp";
            case 5: return "Usercentrics";
            case 21: return "Traffective";
            case 123: return "Iubenda";
            case 318: return "Seven.One Entertainment";
            case 35: return "BurdaForward GmbH";
            case 6: return "Sourcepoint Dialogue";
            case 397: return "Autoscout24";
            case 348: return "Outfit7";
            case 7: return "Didomi";
            default: return "Unknown Id: " + cmpId;
        }
    }

    public final void loadGppSectionIds(SharedPreferences preferences) {
        String ids = preferences.getString("IABGPP_GppSID", null);
        if (ids != null) {
            logDebug(ids, "IABGPP_GppSID");

            int[] result = null;
            // Parts that are not integers are dropped, so "7_x_8" yields [7, 8]. A missing key
            // sets the ids to null rather than to an empty array.
            Iterable<String> list = StringUtils2.splitByChars(ids, new char[]{'_'}, 6);
            ArrayList<Integer> tmp = new ArrayList<>();
            Iterator<String> iterator = list.iterator();
            while (iterator.hasNext()) {
                String item = iterator.next();
                Integer value = IntegerUtils.toIntOrNull(item);
                if (value != null) {
                    tmp.add(value);
                }
            }
            result = CollectionUtils.toIntArray(tmp);
            gppSectionIds = result;
        } else {
            gppSectionIds = null;
        }
    }

    public static void logDebug(Object value, String key) {
        if (AdsService.isLogEnabled()) {
            AdsService.log(Log.VERBOSE, AdsService.consentFlow, "(D) " + key + ": " + value);
        }
    }

    public final Boolean resolveGdprConsent() {
        Boolean cache = cachedGdprConsent;
        // The GPP path runs only when nothing is cached, both the string and the section ids are
        // present, and the string begins with "DB".
        if (cache == null && gppString != null && gppSectionIds != null
                && IntegerUtils.startsWith(gppString, "DB", false)) {
            // Ids and sections are paired by order: the first id goes with part 1, the second id
            // with part 2, and a missing part skips that id.
            List<String> sections = StringUtils2.splitByDelimiters(gppString, new String[]{"~"}, 0, 6);
            int position = 0;
            for (int id : gppSectionIds) {
                // Sections start after the first part of the string.
                position++;
                String value = (String) CollectionUtils.getOrNull(position, sections);
                if (value == null) {
                    continue;
                }
                // Position of the flag pair in the section: the first bit refuses, the next one grants.
                int bitIndex;
                // Ids not listed here have no flag position and are skipped.
                switch (id) {
                    case 7:
                        bitIndex = 18;
                        break;
                    case 11:
                    case 18:
                        bitIndex = 14;
                        break;
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 19:
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                        bitIndex = 12;
                        break;
                    default:
                        continue;
                }
                byte[] decoded;
                try {
                    // Translates the URL-safe Base64 alphabet into the standard one before
                    // decoding. A part that fails to decode is skipped.
                    decoded = Base64.decode(value.replace('-', '+')
                            .replace('_', '/'), Base64.NO_WRAP);
                } catch (Exception ignored) {
                    continue;
                }
                // Bits are counted from the most significant bit of each byte. For example,
                // bitIndex 18 reads byte 2 shifted right by 5, and the next bit, 19, reads byte 2
                // shifted right by 4. A byte past the end yields -1, which counts as not set.
                int byteIndex = bitIndex / 8;
                if ((byteIndex < decoded.length ? (decoded[byteIndex] >> (7 - bitIndex % 8)) & 1 : -1) == 1) {
                    cache = false;
                } else {
                    bitIndex++;
                    byteIndex = bitIndex / 8;
                    if ((byteIndex < decoded.length ? (decoded[byteIndex] >> (7 - bitIndex % 8)) & 1 : -1) == 1) {
                        cache = true;
                    }
                }
                // If neither bit is set, the loop moves on to the next section. The first section
                // that decides ends the search, and its answer is cached.
                if (cache != null) {
                    cachedGdprConsent = cache;
                    break;
                }
            }
        }

        Boolean result = null;
        if (cache != null) {
            result = cache;
        } else if (usPrivacyString != null) {
            Character usPrivacy = StringUtils2.charAtOrNull(usPrivacyString, 2);
            if (usPrivacy != null && usPrivacy == 'Y') {
                result = true;
            } else if (usPrivacy != null && usPrivacy == 'N') {
                result = false;
            }
        }
        return result;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // Android passes a null key when the preferences are cleared, so all cached values are
        // dropped.
        if (key == null) {
            resetState();
            return;
        }
        if (!IntegerUtils.startsWith(key, "IAB", false)) return;
        switch (key) {
            case "IABTCF_gdprApplies": {
                int value = preferences.getInt(key, -1);
                // A missing key gives -1 and maps to null; 1 maps to true, and any other
                // non-negative value maps to false.
                if (value >= 0) {
                    gdprApplies = value == 1;
                } else {
                    gdprApplies = null;
                }
                logDebug(gdprApplies, key);
                return;
            }
            case "IABTCF_TCString": {
                tcString = preferences.getString(key, null);
                logDebug(tcString, key);
                return;
            }
            case "IABTCF_PurposeConsents": {
                purposeConsents = preferences.getString(key, null);
                logDebug(purposeConsents, key);
                return;
            }
            case "IABTCF_PurposeLegitimateInterests": {
                legitimateInterests = preferences.getString(key, null);
                logDebug(legitimateInterests, key);
                return;
            }
            case "IABTCF_CmpSdkID": {
                cmpSdkId = preferences.getInt(key, 0);
                logDebug(cmpSdkId, key);
                return;
            }
            case "IABTCF_CmpSdkVersion": {
                cmpSdkVersion = preferences.getInt(key, 0);
                logDebug(cmpSdkVersion, key);
                return;
            }
            case "IABTCF_PolicyVersion": {
                policyVersion = preferences.getInt(key, 0);
                logDebug(policyVersion, key);
                return;
            }
            case "IABUSPrivacy_String": {
                usPrivacyString = preferences.getString(key, null);
                logDebug(usPrivacyString, key);
                return;
            }
            case "IABGPP_GppSID": {
                loadGppSectionIds(preferences);
                return;
            }
            case "IABGPP_HDR_GppString": {
                gppString = preferences.getString(key, null);
                // The cached answer was derived from the old string, so it is dropped and
                // recomputed on the next resolveGdprConsent call.
                cachedGdprConsent = null;
                logDebug(gppString, key);
                return;
            }
            default: return;
        }
    }

    private void resetState() {
        gdprApplies = null;
        tcString = null;
        purposeConsents = null;
        legitimateInterests = null;
        usPrivacyString = null;
        cmpSdkId = 0;
        cmpSdkVersion = 0;
        policyVersion = 0;
        gppString = null;
        gppSectionIds = null;
        cachedGdprConsent = null;
    }
}
