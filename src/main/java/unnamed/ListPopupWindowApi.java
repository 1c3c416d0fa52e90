/*
 * Defines the popup-window operations callers rely on: a label, a size or a width, horizontal and
 * vertical offsets, a background drawable, a list adapter, and checking whether it is showing or
 * dismissing it.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ListAdapter;

public interface ListPopupWindowApi {
    CharSequence getLabel();

    void setLabel(CharSequence label);

    void setWidth(int width);

    void dismiss();

    void setSize(int width, int height);

    Drawable getBackground();

    int getHorizontalOffset();

    int getVerticalOffset();

    boolean isShowing();

    void setAdapter(ListAdapter adapter);

    void setBackgroundDrawable(Drawable d);

    void setHorizontalOffset(int offset);

    void setVerticalOffset(int offset);
}
