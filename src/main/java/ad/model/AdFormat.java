/*
 * Lists the three ad formats: interstitial, rewarded and banner.
 */
package ad.model;

public enum AdFormat {

    INTERSTITIAL,
    REWARDED,
    BANNER
}
