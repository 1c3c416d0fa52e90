/*
 * Reports window focus and forwards foreground changes through the shared ViewRegistry. Focus is
 * read from the live views in its registrations. Foreground state goes to the web view bridge for
 * each entry whose view reference still returns a view.
 */
package unnamed;

import android.view.View;

import java.util.Collections;
import java.util.Iterator;

public final class WindowFocusNotifier extends BaseWindowNotifier {
    public static final WindowFocusNotifier INSTANCE = new WindowFocusNotifier((byte) 1);
    
    @Override
    public boolean isWindowFocused() {
        ViewRegistry registry = ViewRegistry.INSTANCE;
        Iterator iterator = Collections.unmodifiableCollection(registry.registrations).iterator();
        while(iterator.hasNext()) {
           ViewRegistration target = (ViewRegistration)iterator.next();
           View view = (View)target.viewRef.get();
            // A reference that returns null is skipped, and the first view found with window focus
            // ends the scan with true.
            if(view != null && view.hasWindowFocus()) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void dispatchForegroundState(boolean foreground) {
        ViewRegistry registry = ViewRegistry.INSTANCE;
        // Iterates entries, not registrations, so focus checks and state dispatch can reach
        // different sets of views.
        Iterator iterator = Collections.unmodifiableCollection(registry.entries).iterator();
        while(iterator.hasNext()) {
            ViewRegistration ownerRef = (ViewRegistration)iterator.next();
            ViewCallbackState state = ownerRef.callbackState;
            if(state.viewRef.get() != null) {
                // Sends setState with "foregrounded" or "backgrounded" and the state's name to
                // that view's id through WebViewBridge.callJs.
                String stateName = !foreground? "backgrounded": "foregrounded";
                WebViewBridge bridge = WebViewBridge.INSTANCE;
                bridge.callJs(state.getViewId(), "setState", stateName, state.name);
            }
        }
    }

    public WindowFocusNotifier(byte kind) {
        super(kind);
    }
}
