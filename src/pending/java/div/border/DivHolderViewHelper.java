/*
 * Unbinds a holder view in a fixed order: it releases its subscriptions, clears the div and the
 * binding context, then releases its border drawer.
 */
package div.border;

import com.yandex.div.core.view2.divs.widgets.DivHolderView;

import subscriptions.ExpressionSubscriberDefaults;

public abstract class DivHolderViewHelper {

    public static void resetView(final DivHolderView divHolderView) {
        ExpressionSubscriberDefaults.release(divHolderView);
        divHolderView.setDiv(null);
        divHolderView.setBindingContext(null);
        divHolderView.releaseBorderDrawer();
    }
}
