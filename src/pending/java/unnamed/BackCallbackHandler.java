/*
 * Registers and unregisters one platform back callback with an OnBackInvokedDispatcher at a fixed
 * priority. It tracks registration so repeated setEnabled calls with the same value make no
 * further dispatcher calls.
 */
package unnamed;

import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class BackCallbackHandler extends BackHandlerBase {
    public final OnBackInvokedCallback callback;
    public final OnBackInvokedDispatcher dispatcher;
    public final int priority;
    public boolean registered;

    public BackCallbackHandler(OnBackInvokedDispatcher dispatcher, int priority) {
        this.dispatcher = dispatcher;
        this.priority = priority;
        // BackCallback is chosen only on API level 33 exactly; every other level gets
        // DefaultBackCallback.
        this.callback = Build.VERSION.SDK_INT == 33 ? new BackCallback(this, (byte) 5) : new DefaultBackCallback(this);
    }

    @Override
    public final void setEnabled(boolean enabled) {
        boolean wasRegistered = this.registered;
        OnBackInvokedCallback onBackInvokedCallback = this.callback;
        if (enabled) {
            if (!wasRegistered) {
                this.dispatcher.registerOnBackInvokedCallback(this.priority, onBackInvokedCallback);
                this.registered = true;
                return;
            }
            return;
        }
        if (wasRegistered) {
            this.dispatcher.unregisterOnBackInvokedCallback(onBackInvokedCallback);
            this.registered = false;
        }
    }
}
