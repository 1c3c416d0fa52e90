/*
 * A RelativeLayout that starts its frame animation, if one has been assigned, each time it is
 * attached to a window, and exposes eight equal corner radii of 5 as a shared constant.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.RelativeLayout;

public final class LoadingView extends RelativeLayout {
    public AnimationDrawable animation;
    public static final float[] DEFAULT_RADII = {5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f};

    @Override // android.view.View
    public final void onAttachedToWindow() {
        AnimationDrawable animationDrawable = this.animation;
        // The field is public and may be unset, so attaching without an animation just skips the
        // start.
        if (animationDrawable != null) {
            animationDrawable.start();
        }
        super.onAttachedToWindow();
    }

    public LoadingView(Context context) {
        super(context);
    }
}
