/*
 * Dialog click handler that dispatches by mode. Modes 0 and 1 pass a geolocation permission
 * callback and its String to za_2.a or za_2.b. Any other mode passes a password dialog fragment
 * and its EditText to the fragment's static click handler. The dialog and button index are passed
 * along in every case.
 */
package app.tasks;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;
import android.widget.EditText;

import com.inmobi.media.za_2;

import de.ixvetix.openvpn.core.PasswordDialogFragment;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    /**
     * Must be a GeolocationPermissions.Callback for modes 0 and 1, and a PasswordDialogFragment
     * for any other mode.
     */
    public final Object target;
    /**
     * Despite its name, this is a String only for modes 0 and 1; other modes expect an EditText
     * here.
     */
    public final Object text;

    public PermissionDialogClickListener(int mode, Object target, Object text) {
        this.mode = mode;
        this.target = target;
        this.text = text;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                za_2.a((GeolocationPermissions.Callback) this.target, (String) this.text, dialog, which);
                break;
            case 1:
                za_2.b((GeolocationPermissions.Callback) this.target, (String) this.text, dialog, which);
                break;
            default:
                PasswordDialogFragment.onPasswordDialogClick((PasswordDialogFragment) this.target, (EditText) this.text, dialog, which);
                break;
        }
    }
}
