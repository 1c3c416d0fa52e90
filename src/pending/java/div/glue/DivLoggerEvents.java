/*
 * Static adapters that route DivKit view events to a Div2Logger. Exactly five of them call the
 * logger: logClick, logDoubleClick, logLongClick, logViewDisappeared and logViewShown. Each passes
 * on the div view, resolver, target view and action, and drops any id argument first. Every other
 * method returns at once, so its event never reaches the logger and its arguments, null or not,
 * are never read.
 */
package div.glue;

import android.view.View;

import com.yandex.div.core.Div2Logger;
import com.yandex.div.core.view2.Div2View;
import com.yandex.div.json.expressions.ExpressionResolver;

import rf.ba0;
import rf.dg_2;
import rf.g2_2;
import rf.ik;
import rf.wg_2;
import rf.yr;

public abstract class DivLoggerEvents {
    public static void logAppear(Div2Logger logger, Div2View divView, ExpressionResolver resolver, int index, g2_2 action) {
    }

    public static void logClick(Div2Logger logger, Div2View divView, ExpressionResolver resolver, View view, g2_2 action, String id) {
        // The logger is dereferenced here, so a null logger throws NullPointerException in the
        // five forwarding methods but is accepted without error in the rest.
        logger.logClick(divView, resolver, view, action);
    }

    public static void logCheckedChange(Div2Logger logger, Div2View divView, ExpressionResolver resolver, View view, g2_2 action, boolean checked) {
    }

    public static void logDismiss(Div2Logger logger, Div2View divView, g2_2 action) {
    }

    public static void logDoubleClick(Div2Logger logger, Div2View divView, ExpressionResolver resolver, View view, g2_2 action, String id) {
        // Two double clicks that differ only in id reach the logger as identical calls.
        logger.logDoubleClick(divView, resolver, view, action);
    }

    public static void logDrag(Div2Logger logger, Div2View divView, ExpressionResolver resolver, View view, g2_2 action) {
    }

    public static void logFocus(Div2Logger logger, Div2View divView, ExpressionResolver resolver, View view, g2_2 action) {
    }

    public static void logHover(Div2Logger logger, Div2View divView, ExpressionResolver resolver, View view, g2_2 action) {
    }

    /**
     * The index and id are never compared or range-checked, so negative or out-of-range values
     * pass without effect.
     */
    public static void logIndexChange(Div2Logger logger, Div2View divView, ExpressionResolver resolver, yr item, int index, String id) {
    }

    public static void logInit(Div2Logger logger, Div2View divView) {
    }

    public static void logLongClick(Div2Logger logger, Div2View divView, ExpressionResolver resolver, View view, g2_2 action, String id) {
        logger.logLongClick(divView, resolver, view, action);
    }

    public static void logPageSelected(Div2Logger logger, Div2View divView, ExpressionResolver resolver, int index, String id, g2_2 action) {
    }

    public static void logPagerChange(Div2Logger logger, Div2View divView, ExpressionResolver resolver, ik item, int from, int to, String id) {
    }

    public static void logPress(Div2Logger logger, Div2View divView, ExpressionResolver resolver, View view, g2_2 action) {
    }

    public static void logRelease(Div2Logger logger, Div2View divView, ExpressionResolver resolver, View view, g2_2 action) {
    }

    public static void logRender(Div2Logger logger, Div2View divView) {
    }

    public static void logScroll(Div2Logger logger, Div2View divView, int offset) {
    }

    public static void logSelectionChanged(Div2Logger logger, Div2View divView, ExpressionResolver resolver, View view, g2_2 action, boolean selected) {
    }

    /**
     * The boxed Float value may be null, since nothing here unboxes it.
     */
    public static void logSlide(Div2Logger logger, Div2View divView, View view, Float value) {
    }

    public static void logSwipe(Div2Logger logger, Div2View divView, ExpressionResolver resolver, View view, g2_2 action, boolean forward) {
    }

    public static void logTooltipHidden(Div2Logger logger, Div2View divView, String tooltipId) {
    }

    public static void logTooltipShown(Div2Logger logger, Div2View divView, String tooltipId) {
    }

    /**
     * Old and new values are not compared, so a change to an equal value is accepted the same way
     * as a real change.
     */
    public static void logVariableChange(Div2Logger logger, Div2View divView, dg_2 oldValue, dg_2 newValue, String name, String id) {
    }

    /**
     * Takes the same wg_2 action type that logViewDisappeared forwards, but only the disappear
     * half of that pair reaches the logger.
     */
    public static void logViewAppeared(Div2Logger logger, Div2View divView, ExpressionResolver resolver, View view, wg_2 action) {
    }

    public static void logViewDisappeared(Div2Logger logger, Div2View divView, ExpressionResolver resolver, View view, wg_2 action, String id) {
        logger.logViewDisappeared(divView, resolver, view, action);
    }

    /**
     * Shares the ba0 action type with logViewShown; only the shown event of that pair is
     * forwarded.
     */
    public static void logViewRecycled(Div2Logger logger, Div2View divView, ExpressionResolver resolver, View view, ba0 action) {
    }

    public static void logViewShown(Div2Logger logger, Div2View divView, ExpressionResolver resolver, View view, ba0 action, String id) {
        logger.logViewShown(divView, resolver, view, action);
    }
}
