/*
 * Handles a click on a geolocation permission dialog by forwarding the stored callback, the
 * origin, the dialog and the clicked button index to one of two static handlers. The mode byte
 * fixed at construction picks the handler: 0 goes to a, and any other value goes to b. All three
 * fields are final, so one listener always routes the same way for the same origin.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

public final class GeoPermissionClickListener implements DialogInterface.OnClickListener {
    public final byte mode;
    public final GeolocationPermissions.Callback permissionCallback;
    public final String origin;

    public GeoPermissionClickListener(GeolocationPermissions.Callback callback, String str, byte b) {
        this.mode = b;
        this.permissionCallback = callback;
        this.origin = str;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        byte b = this.mode;
        String str = this.origin;
        GeolocationPermissions.Callback callback = this.permissionCallback;
        // Mode 0 is the only value with its own case, so every nonzero byte, negative ones
        // included, falls through to b.
        switch (b) {
            case 0:
                com.inmobi.media.f60.a(callback, str, dialogInterface, i);
                return;
            default:
                com.inmobi.media.f60.b(callback, str, dialogInterface, i);
                return;
        }
    }
}
