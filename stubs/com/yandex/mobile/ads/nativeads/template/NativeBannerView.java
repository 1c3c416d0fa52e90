// Stand-in for the Yandex Mobile Ads SDK, served by no registry: only the members the app calls.
// It loads nothing from a network; loads and shows answer through the caller's listeners.
package com.yandex.mobile.ads.nativeads.template;

import android.content.Context;
import android.widget.FrameLayout;
import com.yandex.mobile.ads.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.template.appearance.NativeTemplateAppearance;

/** An empty frame standing where the SDK draws its native template. */
public class NativeBannerView extends FrameLayout {
    private NativeAd ad;

    public NativeBannerView(Context context) {
        super(context);
    }

    public void applyAppearance(NativeTemplateAppearance appearance) {
    }

    public void setAd(NativeAd ad) {
        this.ad = ad;
    }
}
