/*
 * Supplies one value that a CircularProgressButton needs while it morphs, chosen by a mode byte
 * fixed at construction: the current height, an adjusted final height, the forward or reverse
 * morph AnimatorSet, or the spinning progress drawable. Each invoke builds a fresh result from the
 * button's getters at call time. The morph sets animate the background corner radius, the width
 * and the height together, and hand the presenter's start and end hooks to the set's listener.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;

public final class ButtonAnimationProvider extends LambdaBase implements DurationProvider {
    public final byte mode;
    public final CircularProgressButton button;

    public ButtonAnimationProvider(CircularProgressButton circularProgressButton, byte b) {
        super(0);
        this.mode = b;
        this.button = circularProgressButton;
    }

    @Override // unnamed.DurationProvider
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Modes 0 and 2 both return the current laid-out height.
                return Integer.valueOf(this.button.getHeight());
            case 1:
                Rect rect = new Rect();
                this.button.getDrawableBackground().getPadding(rect);
                // Final height minus twice the gap between the top and left background padding;
                // e.g. final 100, top 8 and left 4 give 100 - 8 = 92.
                return Integer.valueOf(this.button.getFinalHeight() - (Math.abs(rect.top - rect.left) * 2));
            case 2:
                return Integer.valueOf(this.button.getHeight());
            case 3:
                AnimatorSet animatorSet = new AnimatorSet();
                Drawable drawableBackground = this.button.getDrawableBackground();
                ObjectAnimator objectAnimatorOfFloat = ObjectAnimator.ofFloat(DrawableUtils.cornerTarget(drawableBackground), "cornerRadius", this.button.getInitialCorner(), this.button.getFinalCorner());
                CircularProgressButton circularProgressButton = this.button;
                InitialState initialState = circularProgressButton.k;
                // initialState must be set before a morph is built; without it the method throws
                // instead of returning an animator.
                if (initialState == null) {
                    z15.X("initialState");
                    throw null;
                }
                // Width runs from the recorded initial width to the final width, while height runs
                // from CircularProgressButton.a's value to the final height, and all three
                // animators play together.
                ValueAnimator valueAnimatorOfInt = ValueAnimator.ofInt(initialState.initialWidth, circularProgressButton.getFinalWidth());
                valueAnimatorOfInt.addUpdateListener(new UpdateListener(this.button, (byte) 1));
                ValueAnimator valueAnimatorOfInt2 = ValueAnimator.ofInt(CircularProgressButton.a(this.button), this.button.getFinalHeight());
                valueAnimatorOfInt2.addUpdateListener(new UpdateListener(this.button, (byte) 0));
                animatorSet.playTogether(objectAnimatorOfFloat, valueAnimatorOfInt, valueAnimatorOfInt2);
                // Bound references to the presenter q's morphStart and morphEnd are passed to the
                // set's listener.
                BoundMethodRef morphStart = new BoundMethodRef(0, this.button.q, MorphPresenter.class, "morphStart", "morphStart()V", 0, (byte) 1);
                BoundMethodRef morphEnd = new BoundMethodRef(0, this.button.q, MorphPresenter.class, "morphEnd", "morphEnd()V", 0, (byte) 2);
                animatorSet.addListener(new AnimatorCallbacks(morphEnd, morphStart, false, (byte) 6));
                return animatorSet;
            case 4:
                AnimatorSet animatorSet2 = new AnimatorSet();
                Drawable drawableBackground2 = this.button.getDrawableBackground();
                // Mode 4 mirrors mode 3 with every range reversed (final to initial corner, final
                // to initial width, final height back to a's value) and uses the revert hooks.
                ObjectAnimator objectAnimatorOfFloat2 = ObjectAnimator.ofFloat(DrawableUtils.cornerTarget(drawableBackground2), "cornerRadius", this.button.getFinalCorner(), this.button.getInitialCorner());
                CircularProgressButton circularProgressButton2 = this.button;
                int width = circularProgressButton2.getFinalWidth();
                InitialState initialState2 = circularProgressButton2.k;
                if (initialState2 == null) {
                    z15.X("initialState");
                    throw null;
                }
                ValueAnimator valueAnimatorOfInt3 = ValueAnimator.ofInt(width, initialState2.initialWidth);
                valueAnimatorOfInt3.addUpdateListener(new UpdateListener(this.button, (byte) 1));
                ValueAnimator valueAnimatorOfInt4 = ValueAnimator.ofInt(this.button.getFinalHeight(), CircularProgressButton.a(this.button));
                valueAnimatorOfInt4.addUpdateListener(new UpdateListener(this.button, (byte) 0));
                animatorSet2.playTogether(objectAnimatorOfFloat2, valueAnimatorOfInt3, valueAnimatorOfInt4);
                BoundMethodRef morphRevertStart = new BoundMethodRef(0, this.button.q, MorphPresenter.class, "morphRevertStart", "morphRevertStart()V", 0, (byte) 3);
                BoundMethodRef morphRevertEnd = new BoundMethodRef(0, this.button.q, MorphPresenter.class, "morphRevertEnd", "morphRevertEnd()V", 0, (byte) 4);
                animatorSet2.addListener(new AnimatorCallbacks(morphRevertEnd, morphRevertStart, false, (byte) 6));
                return animatorSet2;
            default:
                SpinningDrawable spinningDrawable = new SpinningDrawable(this.button, this.button.getSpinningBarWidth(), this.button.getSpinningBarColor());
                // Horizontal inset that centres a square of the final height inside the final
                // width.
                int finalWidth = (this.button.getFinalWidth() - this.button.getFinalHeight()) / 2;
                Rect rect2 = new Rect();
                this.button.getDrawableBackground().getPadding(rect2);
                // E.g. final width 300, final height 100, progress padding 10 and zero background
                // padding give bounds 110, 10, 190, 90: an 80 by 80 square centred in the button.
                spinningDrawable.setBounds(((int) this.button.getPaddingProgress()) + finalWidth + rect2.bottom, ((int) this.button.getPaddingProgress()) + rect2.top, ((this.button.getFinalWidth() - finalWidth) - ((int) this.button.getPaddingProgress())) - rect2.bottom, (this.button.getFinalHeight() - ((int) this.button.getPaddingProgress())) - rect2.bottom);
                // With the button as callback, the drawable's invalidations redraw the button.
                spinningDrawable.setCallback(this.button);
                return spinningDrawable;
        }
    }
}
