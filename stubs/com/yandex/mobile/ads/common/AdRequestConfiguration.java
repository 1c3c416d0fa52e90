// Stand-in for the Yandex Mobile Ads SDK, served by no registry: only the members the app calls.
// It loads nothing from a network; loads and shows answer through the caller's listeners.
package com.yandex.mobile.ads.common;

public final class AdRequestConfiguration {
    private AdRequestConfiguration() {}

    public static final class Builder {
        public Builder(String adUnitId) {
        }

        public AdRequestConfiguration build() {
            return new AdRequestConfiguration();
        }
    }
}
