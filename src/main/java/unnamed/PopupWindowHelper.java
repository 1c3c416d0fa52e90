/*
 * Static pass-through that sets touch modality on the given non-null PopupWindow.
 */
package unnamed;

import android.widget.PopupWindow;

public abstract class PopupWindowHelper {

    public static void setTouchModal(PopupWindow pw, boolean touchModal) {
        pw.setTouchModal(touchModal);
    }

}
