/*
 * Relays ValueAnimator frames to one of two handlers chosen by index. Index 0 passes the target
 * layout params, the extra FrameLayout and the animator to HomeFragment.updateThumbPosition.
 */
package com.lordavex.fast.simplevpnpro.ui.home;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.a_2;

import com.google.android.material.appbar.AppBarLayout;

import java.util.Iterator;

import s5.g_2;

public final class HomeAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int index;
    public final Object target;
    public final Object extra;

    public HomeAnimatorUpdateListener(int i, Object obj, Object obj2) {
        this.index = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.index) {
            case 0:
                HomeFragment.updateThumbPosition((ConstraintLayout.LayoutParams) this.target, (FrameLayout) this.extra, valueAnimator);
                return;
            default:
                int i = AppBarLayout.z;
                AppBarLayout appBarLayout = (AppBarLayout) this.target;
                // getClass is called only for its side effect: it throws NullPointerException at
                // once if the target is null.
                appBarLayout.getClass();
                // The animator must run over float values, because the animated value is cast to
                // Float; an int animator would throw ClassCastException on its first frame.
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                g_2 elevationDrawable = (g_2) this.extra;
                elevationDrawable.j(floatValue);
                // The same value also goes to the app bar's v drawable, but only when that
                // drawable is of the same g_2 type as extra.
                Drawable drawable = appBarLayout.v;
                if (drawable instanceof g_2) {
                    ((g_2) drawable).j(floatValue);
                }
                Iterator it = appBarLayout.r.iterator();
                if (it.hasNext()) {
                    throw a_2.g(it);
                }
                return;
        }
    }
}
