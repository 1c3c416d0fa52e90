/*
 * Prepares a WebView for the WebViewBase with the given tag, then stores the view in a new
 * WebViewState, even when the view is null.
 */
package unnamed;

import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;

public final class WebViewSetup extends WebViewBase {
    public WebViewSetup(String tag, WebView webView) {
        super(tag);
        if (webView != null) {
            int sdkInt = Build.VERSION.SDK_INT;
            // getWebViewClient exists only from API 26, so older devices keep their client
            // unwrapped. The wrapping happens only when the loaded provider lists at least one
            // item.
            if (sdkInt >= 26) {
                SettingsProvider provider = ConfigLoader2.load(ConfigKeys.instance.key);
                ArrayList list = (ArrayList) provider.getItems();
                int size = list.size();
                if (size > 0) {
                    WebViewClient webViewClient = webView.getWebViewClient();
                    webView.setWebViewClient(new WebViewClientWrapper(webViewClient, (byte) 0));
                }
            }
        }
        // JavaScript is switched on for any non-null view that has it off.
        if (webView != null && !webView.getSettings().getJavaScriptEnabled()) {
            webView.getSettings().setJavaScriptEnabled(true);
        }
        super.webViewState = new WebViewState(webView);
    }
}
