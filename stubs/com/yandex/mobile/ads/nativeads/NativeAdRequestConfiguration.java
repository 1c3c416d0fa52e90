// Stand-in for the Yandex Mobile Ads SDK, served by no registry: only the members the app calls.
// It loads nothing from a network; loads and shows answer through the caller's listeners.
package com.yandex.mobile.ads.nativeads;

import java.util.Map;

public final class NativeAdRequestConfiguration {
    private NativeAdRequestConfiguration() {}

    public static final class Builder {
        public Builder(String adUnitId) {
        }

        public Builder setParameters(Map<String, String> parameters) {
            return this;
        }

        public NativeAdRequestConfiguration build() {
            return new NativeAdRequestConfiguration();
        }
    }
}
