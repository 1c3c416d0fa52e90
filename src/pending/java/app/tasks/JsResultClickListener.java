/*
 * Dialog button handler that passes the stored JsResult, the dialog and the clicked button index
 * to one of three static za_2 methods chosen by mode.
 */
package app.tasks;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.za_2;

public final class JsResultClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final JsResult result;

    public JsResultClickListener(JsResult result, int mode) {
        this.mode = mode;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Mode 0 maps to a, mode 1 to b, and any other value to c. The button index is passed on
        // without being checked here.
        switch (this.mode) {
            case 0:
                za_2.a(this.result, dialog, which);
                break;
            case 1:
                za_2.b(this.result, dialog, which);
                break;
            default:
                za_2.c(this.result, dialog, which);
                break;
        }
    }
}
