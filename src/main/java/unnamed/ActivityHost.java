/*
 * Gives callers the hosting activity, a registry of callbacks looked up by request class and type,
 * and result-returning activity launches.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

public interface ActivityHost {
    void registerCallback(String callbackType, ActivityCallback callback);

    ActivityCallback resolveCallback(Class requestType, String callbackType);

    Activity getActivity();

    void startActivityForResult(Intent intent, int requestCode);
}
