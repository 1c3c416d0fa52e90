/*
 * Callback interface that receives an Activity when it is created; it declares a single method.
 */
package unnamed;

import android.app.Activity;

public interface ActivityCallback {
    void onActivityCreated(Activity activity);
}
