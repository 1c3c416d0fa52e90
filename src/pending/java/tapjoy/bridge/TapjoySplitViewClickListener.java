/*
 * Click listener that forwards each clicked view to one of five methods on a stored
 * TJSplitWebView, chosen by mode. Modes 0 to 3 map to a, b, c and d. Any other value, negatives
 * included, falls to e.
 */
package tapjoy.bridge;

import android.view.View;

import com.tapjoy.TJSplitWebView;

public final class TapjoySplitViewClickListener implements android.view.View.OnClickListener {

    public final int mode;
    public final TJSplitWebView view;


    public TapjoySplitViewClickListener(TJSplitWebView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        switch (mode){
            case 0:
                 // The field is the split web view; the parameter view, which shadows it, is the
                 // view that was clicked.
                 this.view.a(view);
                 break;
            case 1:
                this.view.b(view);
                break;
            case 2:
                this.view.c(view);
                break;
            case 3:
                this.view.d(view);
                break;
            default:
                this.view.e(view);
        }
    }
}
