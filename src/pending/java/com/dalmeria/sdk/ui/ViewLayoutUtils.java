/*
 * Moves views out of unsafe screen areas and manages their place in the hierarchy.
 * applyCutoutOffset reads the display cutout and, from API 31, the rounded screen corners. It
 * measures the view's window rect with getVisibleRectInWindow and shifts a copy of that rect
 * through offsetAwayFromCutout. It then applies the difference as translation. The other helpers
 * check visibility up the parent chain, find a content root, move a view between parents and
 * register a wrapped global layout listener. All methods are static and keep no state.
 */
package com.dalmeria.sdk.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.RoundedCorner;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;

import androidx.annotation.Nullable;

import com.dalmeria.sdk.callback.ViewCallback;

import java.util.List;
import java.util.Objects;

public abstract class ViewLayoutUtils {

    /**
     * Returns false, leaving the view untouched, when the view is null, no cutout is given or
     * found in the root insets, or the screen size is not positive. Otherwise it returns true,
     * even if nothing moved.
     */
    public static boolean applyCutoutOffset(View view, @Nullable DisplayCutout cutout,
        int adPosition, ViewCallback viewCallback) {
        if (view == null) {
            return false;
        }

        WindowInsets insets = view.getRootWindowInsets();
        // An explicit cutout takes precedence; the root insets are read only when none is passed,
        // and are still used below for rounded corners.
        if (cutout == null && insets != null) {
            cutout = insets.getDisplayCutout();
        }
        if (cutout == null) {
            return false;
        }

        // Screen bounds and the safe area left by the cutout
        Point containerDimensions = DisplayUtils.getScreenSize(view.getContext());
        Rect containerArea = new Rect(0, 0, containerDimensions.x, containerDimensions.y);
        if (containerArea.width() <= 0 || containerArea.height() <= 0) {
            return false;
        }

        int cutoutLeft = cutout.getSafeInsetLeft();
        int cutoutTop = cutout.getSafeInsetTop();
        int cutoutRight = cutout.getSafeInsetRight();
        int cutoutBottom = cutout.getSafeInsetBottom();

        // Safe area inside the screen. Example: a 1080x2400 screen with only a top safe inset of
        // 100 gives (0, 100, 1080, 2400).
        Rect screenCenterCutoutArea = new Rect(cutoutLeft, cutoutTop, containerArea.width() - cutoutRight, containerArea.height() - cutoutBottom);

        // Offset the view's rect away from the cutout
        Rect currentRectInWindow = ViewLayoutUtils.getVisibleRectInWindow(view);
        // Working copy that the steps below shift; the unchanged original gives the final
        // translation as a difference.
        Rect offsetRectInWindow = new Rect(currentRectInWindow);

        // A rect already inside the safe area skips the cutout step, though the rounded-corner
        // step below can still move it.
        if (!screenCenterCutoutArea.contains(currentRectInWindow)) {
            List<Rect> boundingRects = cutout.getBoundingRects();
            if (!CollectionUtils.isEmpty(boundingRects)) {
                for (Rect boundingRect : boundingRects) {
                    if (Rect.intersects(boundingRect, currentRectInWindow)) {
                        // The four flags say whether the cutout lies wholly left of, above, right
                        // of or below the screen centre. Only the first intersecting bounding rect
                        // is handled, then the loop stops.
                        offsetAwayFromCutout(
                            boundingRect,
                            boundingRect.right < containerArea.centerX(),
                            boundingRect.bottom < containerArea.centerY(),
                            boundingRect.left > containerArea.centerX(),
                            boundingRect.top > containerArea.centerY(),
                            adPosition,
                            offsetRectInWindow
                        );
                        break;
                    }
                }
            } else {
                // With no bounding rects, the rect is clamped into the safe area on each axis.
                // Example: top 40 and height 60 against a safe top of 100 moves the rect to top
                // 100, bottom 160.
                if (offsetRectInWindow.left < screenCenterCutoutArea.left) {
                    offsetRectInWindow.offsetTo(screenCenterCutoutArea.left,
                        offsetRectInWindow.top);
                } else if (offsetRectInWindow.right > screenCenterCutoutArea.right) {
                    offsetRectInWindow.offsetTo(
                        screenCenterCutoutArea.right - offsetRectInWindow.width(),
                        offsetRectInWindow.top);
                }

                if (offsetRectInWindow.top < screenCenterCutoutArea.top) {
                    offsetRectInWindow.offsetTo(offsetRectInWindow.left,
                        screenCenterCutoutArea.top);
                } else if (offsetRectInWindow.bottom > screenCenterCutoutArea.bottom) {
                    offsetRectInWindow.offsetTo(offsetRectInWindow.left,
                        screenCenterCutoutArea.bottom - offsetRectInWindow.height());
                }
            }
        }

        // Rounded corners are read only from API 31 (VERSION_CODES.S) and need the insets; the
        // cutout step above does not.
        if (insets != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Also keep the view clear of the rounded screen corners
            RoundedCorner topLeftRoundedCorner = insets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT);
            RoundedCorner topRightRoundedCorner = insets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT);
            RoundedCorner bottomLeftRoundedCorner = insets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_LEFT);
            RoundedCorner bottomRightRoundedCorner = insets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_RIGHT);

            if (topLeftRoundedCorner != null) {
                Rect cornerRect = new Rect();
                // Each corner is tested with a square of half the corner radius. Example: a
                // top-left corner centred at (100, 100) with radius 100 gives (0, 0, 50, 50). The
                // fixed flags mark it as left and above for offsetAwayFromCutout.
                int radius = topLeftRoundedCorner.getRadius() / 2;
                int left = topLeftRoundedCorner.getCenter().x - topLeftRoundedCorner.getRadius();
                int top = topLeftRoundedCorner.getCenter().y - topLeftRoundedCorner.getRadius();

                cornerRect.set(left, top, left + radius, top + radius);
                if (Rect.intersects(offsetRectInWindow, cornerRect)) {
                    offsetAwayFromCutout(cornerRect, true, true, false, false, adPosition, offsetRectInWindow);
                }
            }

            if (topRightRoundedCorner != null) {
                Rect cornerRect = new Rect();
                int radius = topRightRoundedCorner.getRadius() / 2;
                // For right-hand corners the square starts half a radius right of the centre:
                // centre (980, 100) with radius 100 gives (1030, 0, 1080, 50).
                int left = topRightRoundedCorner.getCenter().x + radius;
                int top = topRightRoundedCorner.getCenter().y - topRightRoundedCorner.getRadius();

                cornerRect.set(left, top, left + radius, top + radius);
                if (Rect.intersects(offsetRectInWindow, cornerRect)) {
                    offsetAwayFromCutout(cornerRect, false, true, true, false, adPosition, offsetRectInWindow);
                }
            }

            if (bottomLeftRoundedCorner != null) {
                Rect cornerRect = new Rect();
                int radius = bottomLeftRoundedCorner.getRadius() / 2;
                int left = bottomLeftRoundedCorner.getCenter().x - bottomLeftRoundedCorner.getRadius();
                // For bottom corners the square starts half a radius below the centre instead of a
                // full radius above it.
                int top = bottomLeftRoundedCorner.getCenter().y + radius;

                cornerRect.set(left, top, left + radius, top + radius);
                if (Rect.intersects(offsetRectInWindow, cornerRect)) {
                    offsetAwayFromCutout(cornerRect, true, false, false, true, adPosition, offsetRectInWindow);
                }
            }

            if (bottomRightRoundedCorner != null) {
                Rect cornerRect = new Rect();
                int radius = bottomRightRoundedCorner.getRadius() / 2;
                int left = bottomRightRoundedCorner.getCenter().x + radius;
                int top = bottomRightRoundedCorner.getCenter().y + radius;

                cornerRect.set(left, top, left + radius, top + radius);
                if (Rect.intersects(offsetRectInWindow, cornerRect)) {
                    offsetAwayFromCutout(cornerRect, false, false, true, true, adPosition, offsetRectInWindow);
                }
            }
        }

        // Translation is set only when the rect changed, and it replaces earlier translation
        // values. Example: top moved from 40 to 100 gives translationY 60 and translationX 0.
        if (!offsetRectInWindow.equals(currentRectInWindow)) {
            int xTranslation = offsetRectInWindow.left - currentRectInWindow.left;
            int yTranslation = offsetRectInWindow.top - currentRectInWindow.top;

            view.setTranslationX(xTranslation);
            view.setTranslationY(yTranslation);
        }
        return true;
    }

    /**
     * True only if the window is visible and the view and each ancestor up to a parent that is not
     * a View are VISIBLE with alpha of at least 0.9. A null parent ends the walk with false.
     */
    public static boolean isViewShown(View view) {
        if (view.getWindowVisibility() != View.VISIBLE) {
            return false;
        }

        while (view.getVisibility() == View.VISIBLE && view.getAlpha() >= 0.9F) {
            ViewParent parent = view.getParent();
            if (parent == null) {
                return false;
            }
            if (!(parent instanceof View)) {
                return true;
            }
            view = (View) parent;
        }
        return false;
    }

    /**
     * Null-safe; removes the view only when its parent is a ViewGroup, so any other kind of parent
     * keeps it.
     */
    public static void detachFromParent(View view) {
        if (view != null && view.getParent() != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            } else {
                Objects.toString(view.getParent());
            }
        }
    }

    /**
     * Lookup order is the activity window's android.R.id.content view, then that id under the
     * group's root view, then the root view itself. Null comes back only when there is no activity
     * content and the group is null or has no root.
     */
    @Nullable
    public static View findContentRoot(Context context, ViewGroup viewGroup) {
        View contentView = null;
        if (context instanceof Activity) {
            contentView = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        }

        // Without an activity, use the content view of the group's root view, or the root view itself
        if (contentView != null) {
            return contentView;
        }

        if (viewGroup == null) {
            return null;
        }

        viewGroup.isAttachedToWindow();

        View mView = viewGroup.getRootView();
        if (mView == null) {
            return null;
        }

        contentView = mView.findViewById(android.R.id.content);
        if (contentView != null) {
            return contentView;
        }

        return mView;
    }

    /**
     * Returns an empty rect at (0, 0) for a null or GONE view. Size comes from the measured width
     * and height, so before the first measure pass the rect is zero-sized at the view's window
     * position.
     */
    public static Rect getVisibleRectInWindow(@Nullable View view) {
        if (view == null || view.getVisibility() == View.GONE) {
            return new Rect();
        }

        Point offsetPoint;
        if (view.getVisibility() == View.GONE) {
            offsetPoint = new Point();
        } else {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            offsetPoint = new Point(location[0], location[1]);
        }

        int left = offsetPoint.x;
        int top = offsetPoint.y;
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        return new Rect(left, top, right, bottom);
    }

    /**
     * Adds the view at index, with layoutParams when given. A view already in parent is left
     * alone, so neither index nor layoutParams is applied to it. A view in another parent is
     * detached first, because addView rejects a child that already has a parent.
     */
    public static void attachView(@Nullable View view, ViewGroup parent, @Nullable ViewGroup.LayoutParams layoutParams, int index) {
        if (view == null || parent == null) {
            return;
        }

        if (view.getParent() == null) {
            if (layoutParams == null) {
                parent.addView(view, index);
            } else {
                parent.addView(view, index, layoutParams);
            }
            return;
        }

        if (view.getParent() == parent) {
            return;
        }

        detachFromParent(view);
        if (layoutParams == null) {
            parent.addView(view, index);
        } else {
            parent.addView(view, index, layoutParams);
        }
    }

    /**
     * Moves rectInWindow in place without changing its size; the flags give the cutout's side of
     * the centre as left, above, right, below. Cases 1 to 4 move sideways past the cutout when
     * both matching sides hold; otherwise they move vertically if only the vertical side holds.
     * Cases 5 and 6 only move vertically, and any other value changes nothing.
     */
    public static void offsetAwayFromCutout(Rect cutoutRect, boolean rectInQuadrant1, boolean rectInQuadrant2, boolean rectInQuadrant3, boolean rectInQuadrant4, int adPosition, Rect rectInWindow) {
        // Move the rect past the cutout, depending on the ad position
        switch (adPosition) {
            case 1:
                if (rectInQuadrant1 && rectInQuadrant2) {
                    // Example: a cutout at (0, 0, 200, 120), left and above, moves a rect at left
                    // 50 so its left edge becomes 200.
                    rectInWindow.offsetTo(cutoutRect.right, rectInWindow.top);
                } else if (rectInQuadrant2) {
                    rectInWindow.offsetTo(rectInWindow.left, cutoutRect.bottom);
                }
                break;
            case 2:
                if (rectInQuadrant3 && rectInQuadrant2) {
                    rectInWindow.offsetTo(cutoutRect.left - rectInWindow.width(), rectInWindow.top);
                } else if (rectInQuadrant2) {
                    rectInWindow.offsetTo(rectInWindow.left, cutoutRect.bottom);
                }
                break;
            case 3:
                if (rectInQuadrant1 && rectInQuadrant4) {
                    rectInWindow.offsetTo(cutoutRect.right, rectInWindow.top);
                } else if (rectInQuadrant4) {
                    rectInWindow.offsetTo(rectInWindow.left, cutoutRect.top - rectInWindow.height());
                }
                break;
            case 4:
                if (rectInQuadrant3 && rectInQuadrant4) {
                    rectInWindow.offsetTo(cutoutRect.left - rectInWindow.width(), rectInWindow.top);
                } else if (rectInQuadrant4) {
                    rectInWindow.offsetTo(rectInWindow.left, cutoutRect.top - rectInWindow.height());
                }
                break;
            case 5:
                if (rectInQuadrant2) {
                    rectInWindow.offsetTo(rectInWindow.left, cutoutRect.bottom);
                }
                break;
            case 6:
                if (rectInQuadrant4) {
                    rectInWindow.offsetTo(rectInWindow.left, cutoutRect.top - rectInWindow.height());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing for a null view or a ViewTreeObserver that is no longer alive. Otherwise it
     * registers a GlobalLayoutListenerWrapper built from the view and the listener, not the
     * listener itself.
     */
    public static void addLayoutListenerSafely(View view, ViewTreeObserver.OnGlobalLayoutListener layoutListener) {
        if (view == null) {
            return;
        }

        ViewTreeObserver observer = view.getViewTreeObserver();
        if (observer == null || !observer.isAlive()) {
            return;
        }

        observer.addOnGlobalLayoutListener(new GlobalLayoutListenerWrapper(view, layoutListener));
    }
}
