/*
 * Mutable settings for building an alert dialog: title, message, icon, up to three buttons with
 * listeners, a custom view, and list content through adapter, checkedItem and listHandler.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

public final class AlertParams {
    public ListAdapter adapter;
    public boolean cancelable;
    public boolean checkable;
    public int checkedItem;
    public Drawable icon;
    public final LayoutInflater inflater;
    public ListHandler listHandler;
    public CharSequence message;
    public DialogInterface.OnClickListener negativeButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener neutralButtonListener;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence positiveButtonText;
    public View customView;
    public CharSequence title;
    public final ContextThemeWrapper context;
    
    public AlertParams(final ContextThemeWrapper context) {
        // -1 leaves every list item unchecked. cancelable starts true, and the inflater comes from
        // the wrapper's "layout_inflater" system service.
        this.checkedItem = -1;
        this.context = context;
        this.cancelable = true;
        this.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
    }
}
