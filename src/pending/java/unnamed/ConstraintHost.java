/*
 * Abstract ConstraintLayout base implementing SizedView, always constructed with a null context.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ConstraintHost extends ConstraintLayout implements SizedView {
    public static final int defaultValue;

    static {
        defaultValue = 0;
    }

    protected ConstraintHost() {
        super(null);
    }
}
