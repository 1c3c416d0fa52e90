// Stand-in for the Yandex Mobile Ads SDK, served by no registry: only the members the app calls.
// It loads nothing from a network; loads and shows answer through the caller's listeners.
package com.yandex.mobile.ads.common;

public final class AdRequestConfiguration {
    private final String adUnitId;

    private AdRequestConfiguration(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public static final class Builder {
        private final String adUnitId;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public AdRequestConfiguration build() {
            return new AdRequestConfiguration(adUnitId);
        }
    }
}
