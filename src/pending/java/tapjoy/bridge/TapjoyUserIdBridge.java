/*
 * Static entry points that take a user ID listener together with an error code and message, a user
 * ID string, or nothing extra. Each one returns without acting.
 */
package tapjoy.bridge;

import com.tapjoy.TJSetUserIDListener;

public abstract class TapjoyUserIdBridge {

    public static void reportError(TJSetUserIDListener tjSetUserIDListener, int i, String s) {
    }

    public static void reportUserId(TJSetUserIDListener tjSetUserIDListener, String s) {
    }

    public static void reportSuccess(TJSetUserIDListener tjSetUserIDListener) {
    }
}
