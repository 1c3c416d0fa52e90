/*
 * Builds one aa2 from styled text, alignment and numeric settings, and keeps the last int argument
 * as cueIndex; both are final and set only here.
 */
package unnamed;

import android.text.Layout;
import android.text.SpannableStringBuilder;

public final class CaptionLayout {
    public static final bm DEFAULT = new bm((byte) 2);
    public final int cueIndex;
    public final aa2 textLayout;

    public CaptionLayout(SpannableStringBuilder spannableStringBuilder, Layout.Alignment alignment, float f, int i, float f2, int i2, boolean z, int i3, int i4) {
        int MeasureSpec;
        // z picks between i3 and the fixed color, and z is also passed to aa2 itself.
        if (z) {
            MeasureSpec = i3;
        } else {
            // Opaque black when no color is set
            MeasureSpec = -16777216;
        }
        this.textLayout = new aa2(spannableStringBuilder, alignment, null, null, f, 0, i, f2, i2, Integer.MIN_VALUE, -3.4028235E38f, -3.4028235E38f, -3.4028235E38f, z, MeasureSpec, Integer.MIN_VALUE, 0.0f);
        this.cueIndex = i4;
    }
}
