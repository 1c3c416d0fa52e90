/*
 * Declares the binder interface of a Custom Tabs service: session creation, warm-up, URL prefetch
 * hints, message posting, launch preparation, relationship checks and visual updates, each called
 * across processes and able to throw RemoteException.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface CustomTabsServiceInterface extends IInterface {
    /**
     * Replacing each '$' with '.' gives the dotted interface name used as the binder descriptor
     * token.
     */
    String DESCRIPTOR = "android$support$customtabs$ICustomTabsService".replace('$', '.');

    boolean newSession(ub2 callback) throws RemoteException;

    boolean warmup() throws RemoteException;

    boolean newSessionWithBinder(mn4 sessionToken, IBinder callbackBinder, Bundle extras) throws RemoteException;

    boolean mayLaunchUrl(mn4 sessionToken, Uri url, Bundle extras) throws RemoteException;

    int postMessage(mn4 sessionToken, String message, Bundle extras) throws RemoteException;

    boolean prepareLaunch(mn4 sessionToken, Uri url) throws RemoteException;

    boolean validateRelationship(mn4 sessionToken, Uri url, Bundle extras, List postMessagePayload) throws RemoteException;

    boolean updateVisuals(mn4 sessionToken, Bundle extras) throws RemoteException;
}
