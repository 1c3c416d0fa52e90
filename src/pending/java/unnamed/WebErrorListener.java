/*
 * Routes a web view load result to a LoadCallback. Kind 0 reports success whatever the arguments.
 * Other kinds report success only when succeeded is true; otherwise they pass onError an exception
 * whose message holds the error code, description and failing URL.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzeqs;

public final class WebErrorListener implements WebLoadListener {
    public final byte kind;
    public final LoadCallback callback;

    public WebErrorListener(LoadCallback callback, byte b) {
        this.kind = b;
        this.callback = callback;
    }

    @Override // unnamed.WebLoadListener
    public final void onReceivedError(boolean succeeded, int i, String description, String url) {
        switch (this.kind) {
            case 0:
                this.callback.onSuccess();
                return;
            default:
                if (succeeded) {
                    this.callback.onSuccess();
                    return;
                }
                // 58 covers the first two fixed labels (43 + 15 characters) and 15 the last. Code
                // 404, a 1-character description and a 10-character URL give 3 + 58 + 1 + 15 + 10
                // = 87. A null description or URL counts as "null".
                int capacity = String.valueOf(i).length() + 58 + String.valueOf(description).length() + 15
                        + String.valueOf(url).length();
                StringBuilder sb = new StringBuilder(capacity);
                StringBuilderSupport.appendLabeled(sb, "Image Web View failed to load. Error code: ", i, ", Description: ", description);
                String message = StringFormatter.appendAndBuild(sb, ", Failing URL: ", url);
                this.callback.onError(new zzeqs(1, message));
                return;
        }
    }
}
