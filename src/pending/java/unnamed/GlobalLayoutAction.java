/*
 * Runs one of two actions on every global layout pass, chosen by the type byte. Type 0 reads the
 * view's type-2 inset extent, converts it to pixels with the Constraints in first and stores it in
 * the state held in second. Any other type passes the view, a byte array and watermark data to a
 * static routine.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.inmobi.ads.WatermarkData;

import java.util.WeakHashMap;

public final class GlobalLayoutAction implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Fixes both the branch taken and the casts applied to first and second, so each of them must
     * match the type.
     */
    public final byte type;
    public final View view;
    public final Object first;
    public final Object second;

    public GlobalLayoutAction(View view, Object first, Object second, byte type) {
        this.type = type;
        this.view = view;
        this.first = first;
        this.second = second;
    }


    @Override
    public final void onGlobalLayout() {
        switch (this.type) {
            case 0: {
                Constraints constraints = (Constraints) this.first;
                MutableStateRef state = (MutableStateRef) this.second;
                WeakHashMap tags = ViewCompatRegistry.TAGS;
                Config config = ViewInsetsHolder.get(view);
                // inset of type 2, or 0 when the view has none
                InsetValues insets;
                int inset;
                if (config != null && (insets = config.impl.getInsets(2)) != null) {
                    inset = insets.extent;
                } else {
                    inset = 0;
                }
                float pxValue = constraints.toPx(inset);
                state.setValue(new PxValue(pxValue));
                break;
            }
            default: {
                com.inmobi.media.b70.a((com.inmobi.media.b70) view, (byte[]) first, (WatermarkData) second);
                break;
            }
        }
    }
}
