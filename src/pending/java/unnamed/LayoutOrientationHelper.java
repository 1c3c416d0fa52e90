/*
 * Maps start, end, size, padding, mode and offset queries onto one axis of a RecyclerView layout
 * manager, chosen by the orientation byte. Orientation 0 uses the horizontal axis (left, right,
 * width); any other value uses the vertical axis (top, bottom, height). Child positions and sizes
 * add margins to the decorated bounds, so a child's span covers its margins. The decorated start
 * and end queries read a transformed bounding box into the shared tempRect, which each call
 * overwrites.
 */
package unnamed;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public final class LayoutOrientationHelper extends OrientationHelper {
    public final byte orientation;

    public LayoutOrientationHelper(RecyclerView.LayoutManager layoutManager, byte orientation) {
        super(layoutManager);
        this.orientation = orientation;
    }

    @Override
    public final int getEnd(View view) {
        // End is the decorated edge plus the trailing margin, e.g. decorated right 200 with right
        // margin 8 gives 208.
        switch (orientation) {
            case 0:
                return this.layoutManager.getDecoratedRight(view) + ((RecyclerView.LayoutParams) view.getLayoutParams()).rightMargin;
            default:
                return this.layoutManager.getDecoratedBottom(view) + ((RecyclerView.LayoutParams) view.getLayoutParams()).bottomMargin;
        }
    }

    @Override
    public final int getMeasuredSize(View view) {
        // Size along the axis counts both margins, e.g. measured width 100 with margins 8 and 8
        // gives 116.
        switch (orientation) {
            case 0:
                return this.layoutManager.getDecoratedMeasuredWidth(view) + ((RecyclerView.LayoutParams) view.getLayoutParams()).leftMargin + ((RecyclerView.LayoutParams) view.getLayoutParams()).rightMargin;
            default:
                return this.layoutManager.getDecoratedMeasuredHeight(view) + ((RecyclerView.LayoutParams) view.getLayoutParams()).topMargin + ((RecyclerView.LayoutParams) view.getLayoutParams()).bottomMargin;
        }
    }

    @Override
    public final int getMeasuredSizeOther(View view) {
        // Gives the cross-axis size, so orientation 0 returns the height with its top and bottom
        // margins.
        switch (orientation) {
            case 0:
                return this.layoutManager.getDecoratedMeasuredHeight(view) + ((RecyclerView.LayoutParams) view.getLayoutParams()).topMargin + ((RecyclerView.LayoutParams) view.getLayoutParams()).bottomMargin;
            default:
                return this.layoutManager.getDecoratedMeasuredWidth(view) + ((RecyclerView.LayoutParams) view.getLayoutParams()).leftMargin + ((RecyclerView.LayoutParams) view.getLayoutParams()).rightMargin;
        }
    }

    @Override
    public final int getStart(View view) {
        // Start subtracts the leading margin, e.g. decorated left 10 with left margin 4 gives 6.
        switch (orientation) {
            case 0:
                return this.layoutManager.getDecoratedLeft(view) - ((RecyclerView.LayoutParams) view.getLayoutParams()).leftMargin;
            default:
                return this.layoutManager.getDecoratedTop(view) - ((RecyclerView.LayoutParams) view.getLayoutParams()).topMargin;
        }
    }

    @Override
    public final int getTotalSpace() {
        // Full extent along the axis, with padding included.
        switch (orientation) {
            case 0:
                return this.layoutManager.getWidth();
            default:
                return this.layoutManager.getHeight();
        }
    }

    @Override
    public final int getEndAfterPadding() {
        // Position where the padded content area ends, e.g. width 1080 minus right padding 16
        // gives 1064.
        switch (orientation) {
            case 0:
                return this.layoutManager.getWidth() - this.layoutManager.getPaddingRight();
            default:
                return this.layoutManager.getHeight() - this.layoutManager.getPaddingBottom();
        }
    }

    @Override
    public final int getEndPadding() {
        switch (orientation) {
            case 0:
                return this.layoutManager.getPaddingRight();
            default:
                return this.layoutManager.getPaddingBottom();
        }
    }

    @Override
    public final int getMode() {
        // Measure mode of the main axis; getOtherMode below returns the cross axis's mode.
        switch (orientation) {
            case 0:
                return this.layoutManager.getWidthMode();
            default:
                return this.layoutManager.getHeightMode();
        }
    }

    @Override
    public final int getOtherMode() {
        switch (orientation) {
            case 0:
                return this.layoutManager.getHeightMode();
            default:
                return this.layoutManager.getWidthMode();
        }
    }

    @Override
    public final int getStartPadding() {
        switch (orientation) {
            case 0:
                return this.layoutManager.getPaddingLeft();
            default:
                return this.layoutManager.getPaddingTop();
        }
    }

    @Override
    public final int getTotalSpaceExcludingPadding() {
        // Usable space inside both paddings, e.g. 1080 - 16 - 16 = 1048.
        switch (orientation) {
            case 0:
                return (this.layoutManager.getWidth() - this.layoutManager.getPaddingLeft()) - this.layoutManager.getPaddingRight();
            default:
                return (this.layoutManager.getHeight() - this.layoutManager.getPaddingTop()) - this.layoutManager.getPaddingBottom();
        }
    }

    @Override
    public final int getDecoratedEnd(View view) {
        // Fills tempRect with the view's transformed bounds including decorations and reads the
        // trailing edge right away, before another call can overwrite the shared rect.
        switch (orientation) {
            case 0:
                this.layoutManager.getTransformedBoundingBox(view, true, this.tempRect);
                return this.tempRect.right;
            default:
                this.layoutManager.getTransformedBoundingBox(view, true, this.tempRect);
                return this.tempRect.bottom;
        }
    }

    @Override
    public final int getDecoratedStart(View view) {
        switch (orientation) {
            case 0:
                // Same shared-rect pattern as getDecoratedEnd, reading the leading edge.
                this.layoutManager.getTransformedBoundingBox(view, true, this.tempRect);
                return this.tempRect.left;
            default:
                this.layoutManager.getTransformedBoundingBox(view, true, this.tempRect);
                return this.tempRect.top;
        }
    }

    @Override
    public final void offsetChildren(int amount) {
        // Shifts all children by the given amount along the axis only.
        switch (orientation) {
            case 0:
                this.layoutManager.offsetChildrenHorizontal(amount);
                return;
            default:
                this.layoutManager.offsetChildrenVertical(amount);
                return;
        }
    }
}
