/*
 * Static helper with one method that takes a Tapjoy placement listener and a placement and returns
 * without side effects.
 */
package tapjoy.bridge;

import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;

public abstract class TapjoyPlacementBridge {

    public static void notifyPlacement(TJPlacementListener tjPlacementListener, TJPlacement tjPlacement) {
    }
}
