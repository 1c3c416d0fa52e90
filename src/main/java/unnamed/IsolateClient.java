/*
 * Binder interface whose descriptor string has each '$' replaced by a dot.
 */
package unnamed;

import android.os.IInterface;

public interface IsolateClient extends IInterface {

    String DESCRIPTOR = "org$chromium$android_webview$js_sandbox$common$IJsSandboxIsolateClient"
            .replace('$', '.');

}
