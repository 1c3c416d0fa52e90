/*
 * Tooltip helpers that restrict nothing: canShowTooltip returns true whatever its arguments, and
 * createShownCallback returns null, so callers receive no callback.
 */
package div.glue;

import android.view.View;

import com.yandex.div.core.DivTooltipRestrictor;
import com.yandex.div.core.view2.Div2View;

import rf.j60;

public abstract class DivTooltipHelper {
    public static boolean canShowTooltip(Div2View divView, View anchor, j60 tooltip, boolean multiple) {
        return true;
    }

    public static DivTooltipRestrictor.DivTooltipShownCallback createShownCallback(DivTooltipRestrictor restrictor) {
        return null;
    }
}
