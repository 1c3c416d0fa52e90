/*
 * Builds an ad web view from parts held since construction. createWebView tags the thread's
 * network traffic and wraps the stored context in a mutable context. It then builds the core view
 * from most of the stored parts, wraps it with the layout rules, and installs a web view client
 * and a chrome client before returning it. The traffic tag is cleared in a finally block, so it is
 * removed even when construction throws.
 */
package unnamed;

import android.content.Context;
import android.net.TrafficStats;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.zzt;

public final class WebViewFactory implements WebViewSupplier {
    public final boolean debugMode;
    public final com.google.android.gms.ads.internal.zza defaultClick;
    public final ClickTracker defaultValue;
    /**
     * The Context used as the base of each new mutable context.
     */
    public final Context errorLabel;
    public final VersionInfoParcel flags;
    public final EventBus listener;
    public final AssetLoader listenerArg;
    public final boolean logTag;
    public final AdSettings message;
    public final RequestConfig method;
    public final LayoutRules origin;
    public final Payload params;
    public final String secondaryProgressDrawable;
    public final AdPolicy selection;
    public final ViewSetup settings;
    public final ScriptProvider tag;

    public WebViewFactory(Context context, VersionInfoParcel versionInfoParcel, com.google.android.gms.ads.internal.zza zza, AssetLoader assetLoader, String str, AdPolicy adPolicy, ViewSetup viewSetup, ClickTracker clickTracker, AdSettings adSettings, LayoutRules layoutRules, EventBus eventBus, Payload payload, RequestConfig requestConfig, ScriptProvider scriptProvider, boolean z, boolean z2) {
        this.errorLabel = context;
        this.message = adSettings;
        this.secondaryProgressDrawable = str;
        this.debugMode = z;
        this.logTag = z2;
        this.selection = adPolicy;
        this.defaultValue = clickTracker;
        this.flags = versionInfoParcel;
        this.listenerArg = assetLoader;
        this.defaultClick = zza;
        this.settings = viewSetup;
        this.params = payload;
        this.method = requestConfig;
        this.tag = scriptProvider;
        this.origin = layoutRules;
        this.listener = eventBus;
    }

    @Override
    public final Object createWebView() {
        WebViewFactory factory = this;
        AdWebView adWebView = null;
        try {
            // Socket traffic from this thread during construction is counted under tag 264.
            TrafficStats.setThreadStatsTag(264);
            int i = WebViewCore.DEFAULT_FLAGS;
            MutableContext mutableContext = new MutableContext(factory.errorLabel);
            // The stored context is set explicitly as the base after construction as well.
            mutableContext.setBaseContext(factory.errorLabel);
            WebViewCore frVar = new WebViewCore(mutableContext, factory.message, factory.secondaryProgressDrawable, factory.debugMode, factory.selection, factory.defaultValue, factory.flags, factory.listenerArg, factory.defaultClick, factory.settings, factory.params, factory.method, factory.tag);
            // The core view is wrapped together with the layout rules held in origin.
            AdWebView adWebView2 = new AdWebView(frVar, factory.origin);
            adWebView = adWebView2;
            // Both clients are installed on the wrapping view, after it exists, because each is
            // built from that view.
            adWebView.setWebViewClient(zzt.zzf().zzb(adWebView, factory.settings, factory.logTag, factory.listener));
            adWebView.setWebChromeClient(new AdChromeClient(adWebView));
            return adWebView;
        } finally {
            TrafficStats.clearThreadStatsTag();
        }
    }
}
