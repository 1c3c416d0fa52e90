/*
 * Orders NodeInfo items by their bounds in parent: top edge first, then left, bottom and right.
 * The left and right comparisons are reversed when rtl is set. Both bounds are written into two
 * reusable Rect fields on every call, so one instance must not run two comparisons at once.
 */
package unnamed;

import android.graphics.Rect;

import java.util.Comparator;

public final class RectPositionComparator implements Comparator {
    public final Rect firstRect = new Rect();
    public final Rect secondRect = new Rect();
    public final BoundsSource layout;
    public final boolean rtl;

    public RectPositionComparator(boolean rtl, BoundsSource layout) {
        this.rtl = rtl;
        this.layout = layout;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        Rect rect = this.firstRect;
        // layout must be an AppConfigHelper or the cast fails, and getClass() throws if it is
        // null.
        AppConfigHelper appConfigHelper = (AppConfigHelper) this.layout;
        appConfigHelper.getClass();
        ((NodeInfo) obj).getBoundsInParent(rect);
        Rect rect2 = this.secondRect;
        appConfigHelper.getClass();
        ((NodeInfo) obj2).getBoundsInParent(rect2);
        int top = rect.top;
        int top2 = rect2.top;
        if (top < top2) {
            return -1;
        }
        if (top > top2) {
            return 1;
        }
        int left = rect.left;
        int left2 = rect2.left;
        // Equal tops of 10 with lefts 5 and 20 give -1 left-to-right but 1 with rtl, so the
        // right-most item comes first.
        if (left < left2) {
            return this.rtl ? 1 : -1;
        }
        if (left > left2) {
            return this.rtl ? -1 : 1;
        }
        int bottom = rect.bottom;
        int bottom2 = rect2.bottom;
        if (bottom < bottom2) {
            return -1;
        }
        if (bottom > bottom2) {
            return 1;
        }
        int right = rect.right;
        int right2 = rect2.right;
        if (right < right2) {
            return this.rtl ? 1 : -1;
        }
        // Identical rects fall through every test and compare equal.
        if (right <= right2) {
            return 0;
        }
        return this.rtl ? -1 : 1;
    }
}
