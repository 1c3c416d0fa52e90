// Stand-in for the Yandex Mobile Ads SDK, served by no registry: only the members the app calls.
// It loads nothing from a network; loads and shows answer through the caller's listeners.
package com.yandex.mobile.ads.nativeads.template.appearance;

public final class NativeTemplateAppearance {
    private NativeTemplateAppearance() {}

    public static final class Builder {
        public NativeTemplateAppearance build() {
            return new NativeTemplateAppearance();
        }
    }
}
