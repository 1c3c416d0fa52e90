/*
 * Remote callback registry for a Room multi-instance invalidation service that drops a client once
 * its process dies.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteCallbackList;

import androidx.room.MultiInstanceInvalidationService;

public final class InvalidationCallbackList extends RemoteCallbackList {
    public final MultiInstanceInvalidationService service;

    public InvalidationCallbackList(MultiInstanceInvalidationService multiInstanceInvalidationService) {
        this.service = multiInstanceInvalidationService;
    }

    @Override
    public final void onCallbackDied(IInterface iInterface, Object obj) {
        CustomTabsCallbackHandle callback = (CustomTabsCallbackHandle) iInterface;
        // The cast and null check on the callback still run even though only the cookie is used
        // afterwards.
        callback.getClass();
        // The cookie registered with each callback is its Integer client id, and that id is
        // removed from the service when the callback dies.
        int clientId = ((Integer) obj).intValue();
        this.service.d.remove(Integer.valueOf(clientId));
    }
}
