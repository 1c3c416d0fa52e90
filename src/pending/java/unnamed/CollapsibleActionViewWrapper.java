/*
 * Wraps a view that implements CollapsibleActionView in a FrameLayout, holding it as its child and
 * keeping a reference typed as CollapsibleActionView.
 */
package unnamed;

import android.view.CollapsibleActionView;
import android.view.View;
import android.widget.FrameLayout;

public final class CollapsibleActionViewWrapper extends FrameLayout implements CollapsibleActionViewCompat
{
    public final CollapsibleActionView actionView;
    
    public CollapsibleActionViewWrapper(final View view) {
        super(view.getContext());
        // The cast runs before addView, so a view without that interface throws ClassCastException
        // and is never added.
        this.actionView = (CollapsibleActionView)view;
        this.addView(view);
    }
}
