/*
 * Static helpers that forward release, resize and invalidate requests from a border-supporting
 * view to its border drawer. Each helper first fetches the drawer and does nothing when the view
 * has none, so callers need no null check of their own.
 */
package div.border;

import com.yandex.div.core.view2.divs.widgets.DivBorderDrawer;
import com.yandex.div.core.view2.divs.widgets.DivBorderSupports;

import subscriptions.ExpressionSubscriberDefaults;

public abstract class DivBorderHelper {

    public static void releaseBorders(final DivBorderSupports divBorderSupports) {
        final DivBorderDrawer divBorderDrawer = divBorderSupports.getDivBorderDrawer();
        if (divBorderDrawer != null) {
            // Release goes through ExpressionSubscriberDefaults, not through a method on the
            // drawer.
            ExpressionSubscriberDefaults.release(divBorderDrawer);
        }
    }

    public static void notifyBoundsChanged(final DivBorderSupports divBorderSupports, final int i, final int i2) {
        final DivBorderDrawer divBorderDrawer = divBorderSupports.getDivBorderDrawer();
        if (divBorderDrawer != null) {
            // Both ints are passed to the drawer unchanged and in the same order.
            divBorderDrawer.onBoundsChanged(i, i2);
        }
    }

    public static void invalidateBorders(final DivBorderSupports divBorderSupports) {
        final DivBorderDrawer divBorderDrawer = divBorderSupports.getDivBorderDrawer();
        if (divBorderDrawer != null) {
            divBorderDrawer.invalidateBorder();
        }
    }
}
