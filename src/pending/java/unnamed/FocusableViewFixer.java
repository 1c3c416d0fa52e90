/*
 * Keeps a focus highlight working on television UIs. The `active` flag is set only on televisions.
 * Before each draw, it walks the root's view tree to make clickable views focusable, moves focus
 * when the current target is missing or unusable, and then passes the focused view's rectangle,
 * clipped to the root, to a FocusDrawable. The attach and detach callbacks add and remove the
 * pre-draw and global-focus listeners, so the per-frame work runs only while the root is in a
 * window. The focusRect and focusDrawable are reused on every frame.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.CompoundButton;

public final class FocusableViewFixer implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    public boolean active;
    public final FocusDrawable focusDrawable;
    public final FocusChangeListener focusListener;
    public final Rect focusRect;
    public final boolean isTelevision;
    public final ViewGroup root;

    public FocusableViewFixer(ViewGroup viewGroup) {
        this.root = viewGroup;
        // UI mode type 4 is a television
        boolean isTv = (viewGroup.getResources().getConfiguration().uiMode & 15) == 4;
        this.isTelevision = isTv;
        this.active = isTv;
        this.focusDrawable = new FocusDrawable(viewGroup.getResources().getDisplayMetrics().density);
        this.focusRect = new Rect();
        this.focusListener = new FocusChangeListener(this);
    }

    /**
     * Returns early for invisible views, so their whole subtree is skipped. Views whose class name
     * starts with the Compose package prefix and their children are also left alone. The
     * CompoundButton rule runs before the clickable rule, so a non-clickable checkbox-like view
     * ends up unfocusable rather than being made focusable again.
     */
    public static void fixFocusability(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String className = view.getClass().getName();
        if (IntegerUtils.startsWith(className, "androidx.compose.", false)) {
            return;
        }
        if ((view instanceof CompoundButton) && !view.isClickable() && !view.isLongClickable()) {
            view.setFocusable(false);
        }
        if ((view.isClickable() || view.isLongClickable()) && !view.isFocusable()) {
            view.setFocusable(true);
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = viewGroup.getChildAt(i);
                childAt.getClass();
                fixFocusability(childAt);
            }
        }
    }

    /**
     * Focus is treated as misplaced when it is null, hidden or disabled, or when it sits on a
     * plain container. A plain container is a non-clickable, non-long-clickable ViewGroup that is
     * neither a WebView nor a Compose class. A null focus leaves z false because the instanceof
     * test fails first. The method returns true only when requestFocus with direction 2
     * (View.FOCUS_FORWARD) moved focus to a different non-null view.
     */
    public final boolean restoreFocus() {
        ViewGroup viewGroup = this.root;
        View focus = viewGroup.findFocus();
        boolean z = !(focus instanceof ViewGroup) ? false : !((ViewGroup) focus).isClickable() ? !((ViewGroup) focus).isLongClickable() ? !(focus instanceof WebView) ? true ^ IntegerUtils.startsWith(focus.getClass().getName(), "androidx.compose.", false) : false : false : false;
        if (focus == null || !focus.isShown() || !focus.isEnabled() || z) {
            viewGroup.requestFocus(2);
            View focus2 = viewGroup.findFocus();
            if (focus2 != null && focus2 != focus) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always returns true, so drawing is never cancelled; when inactive it does nothing else.
     */
    @Override
    public final boolean onPreDraw() {
        if (!this.active) {
            return true;
        }
        ViewGroup viewGroup = this.root;
        fixFocusability(viewGroup);
        // Focus is re-requested only when the window has focus and the user is not in touch mode,
        // so touch interaction is not disturbed.
        if (viewGroup.hasWindowFocus() && !viewGroup.isInTouchMode()) {
            restoreFocus();
        }
        Rect rect = this.focusRect;
        rect.setEmpty();
        View findFocus = viewGroup.findFocus();
        if (findFocus != null) {
            if (!findFocus.isShown() || !findFocus.isEnabled()) {
                findFocus = null;
            }
            if (findFocus != null) {
                findFocus.getFocusedRect(rect);
                viewGroup.offsetDescendantRectToMyCoords(findFocus, rect);
                // A focused rectangle lying wholly outside the root's bounds is emptied, which
                // hides the highlight.
                if (!rect.intersect(0, 0, viewGroup.getWidth(), viewGroup.getHeight())) {
                    rect.setEmpty();
                }
            }
        }
        int width = viewGroup.getWidth();
        int height = viewGroup.getHeight();
        FocusDrawable focusDrawable = this.focusDrawable;
        // The drawable covers the whole root, while its bounds field holds the focus rectangle.
        // invalidateSelf runs only when that rectangle changes, not on every frame.
        focusDrawable.setBounds(0, 0, width, height);
        Rect bounds = focusDrawable.bounds;
        if (!Equality.areEqual(bounds, rect)) {
            bounds.set(rect);
            focusDrawable.invalidateSelf();
            return true;
        }
        return true;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        // getClass() acts as a null check and throws on a null view.
        v.getClass();
        ViewGroup viewGroup = this.root;
        // Removing before adding keeps repeated attach calls from registering the listeners twice.
        viewGroup.getViewTreeObserver().removeOnPreDrawListener(this);
        viewGroup.getViewTreeObserver().addOnPreDrawListener(this);
        viewGroup.getViewTreeObserver().removeOnGlobalFocusChangeListener(this.focusListener);
        viewGroup.getViewTreeObserver().addOnGlobalFocusChangeListener(this.focusListener);
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        v.getClass();
        ViewGroup viewGroup = this.root;
        viewGroup.getViewTreeObserver().removeOnPreDrawListener(this);
        viewGroup.getViewTreeObserver().removeOnGlobalFocusChangeListener(this.focusListener);
    }
}
