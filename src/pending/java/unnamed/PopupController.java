/*
 * Creates a popup lazily on first use and picks one of two implementations by the device's smaller
 * screen side. It then configures the popup from the fields set beforehand. Menu data, anchor,
 * item listener, outside-touch flag and gravity are copied into the popup only when it is created,
 * so changing these fields later does not reach an existing popup. dismiss drops the popup so the
 * next show builds a new one, then calls the optional dismiss listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupController {
    public final Context context;
    public final MenuData adapterProvider;
    public View anchorView;
    public final boolean hasShadow;
    public final int popupStyle;
    public PopupWindow.OnDismissListener dismissListener;
    /**
     * The default is Gravity.START, a relative value that showAt resolves against the anchor's
     * layout direction.
     */
    public int gravity = 8388611;
    public final PopupPositionListener positionListener = new PopupPositionListener(this);
    public PopupDelegate popup;
    public ViewAttachListener onItemClickListener;
    public boolean outsideTouchable;

    public PopupController(Context context, MenuData adapterProvider, View anchorView, boolean hasShadow, int popupStyle, int styleRes) {
        this.context = context;
        this.adapterProvider = adapterProvider;
        this.anchorView = anchorView;
        this.hasShadow = hasShadow;
        this.popupStyle = popupStyle;
    }

    public final PopupDelegate getPopup() {
        if (this.popup == null) {
            Context context = this.context;
            // Uses the real display size, so taking the smaller side makes the choice independent
            // of orientation.
            Display defaultDisplay = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getRealSize(point);
            // The smaller screen side decides which popup kind is used.
            boolean isLargeScreen = Math.min(point.x, point.y) >= context.getResources().getDimensionPixelSize(2131165206);
            Context popupContext = this.context;
            if (isLargeScreen) {
                this.popup = new HandlerHolder(popupContext, this.anchorView, this.popupStyle, this.hasShadow);
            } else {
                this.popup = new StandardPopup(popupContext, this.adapterProvider, this.anchorView, this.popupStyle, this.hasShadow);
            }
            PopupDelegate popupDelegate = this.popup;
            popupDelegate.addMenu(this.adapterProvider);
            popupDelegate.setDismissCallback(this.positionListener);
            popupDelegate.setAnchorView(this.anchorView);
            popupDelegate.setViewAttachListener(this.onItemClickListener);
            popupDelegate.setOutsideTouchable(this.outsideTouchable);
            popupDelegate.setGravity(this.gravity);
        }
        return this.popup;
    }

    public final boolean isPopupShowing() {
        PopupState popupState = this.popup;
        // Never creates a popup, and returns false when none has been built yet.
        return popupState != null && popupState.isShowing();
    }

    public void dismiss() {
        // The popup is cleared before the listener runs, so a listener that calls getPopup
        // receives a new instance.
        this.popup = null;
        PopupWindow.OnDismissListener onDismissListener = this.dismissListener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    public final void showAt(int x, int y, boolean isExpanded, boolean isClickable) {
        PopupDelegate popup = getPopup();
        popup.setClickable(isClickable);
        if (isExpanded) {
            // Masking with 7 keeps the horizontal gravity bits, where 5 means right, and in that
            // case x is moved left by the anchor's width.
            if ((Gravity.getAbsoluteGravity(this.gravity, this.anchorView.getLayoutDirection()) & 7) == 5) {
                x -= this.anchorView.getWidth();
            }
            popup.setHorizontalOffset(x);
            popup.setVerticalOffset(y);
            // This is half of 48dp in pixels, so density 2.0 gives 48 and the epicenter becomes a
            // 96-pixel square centered on x, y.
            int halfSize = (int) ((this.context.getResources().getDisplayMetrics().density * 48.0f) / 2.0f);
            popup.epicenterBounds = new Rect(x - halfSize, y - halfSize, x + halfSize, y + halfSize);
        }
        // When isExpanded is false, no offsets or epicenter are set before showing.
        popup.show();
    }
}
